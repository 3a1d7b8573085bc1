/*
 * Nests event message classes with no behaviour of their own. Each is either an empty marker,
 * where the type alone is the message, or a holder of mutable fields set through its constructor.
 * The outer class holds no state, so a sender and a receiver tell events apart only by the nested
 * type.
 */
package com.symetia.ft.entity

import com.symetia.common.STEnumType
import com.symetia.rmbasemap.entity.RmGpsData

/**
 * MsgEvent class
 * Use:event message
 */
class MsgEvent {
    /**
     * mp4加载完成
     */
    class Mp4Prepared(var duration: Long)

    /**
     * 下载回放
     */
    class StartDownloadLocalPlayback(var channelBit: Long, var startTime: String, var endTime: String, var customName: String)
    /**
     * Names the media directly by URL, file name and path, rather than by vehicle, channels and
     * time range as the server variant below does.
     */
    class CreateDownLoadTask(var mediaUrl: String, var fileName: String, var mediaPath: String)
    /**
     * The times here are Long, while StartDownloadLocalPlayback carries them as String. Channels
     * is an Int here, whereas the local variant uses a Long channelBit.
     */
    class CreateDownLoadTaskToServer(var vehicleId: Int, var channels: Int, var startTime: Long, var endTime: Long, var stStreamType: STEnumType.STStreamType, var taskName: String, var customName: String)

    /**
     * This and SurfaceDestroyed carry no fields, so each one signals only by its type.
     */
    class SurfaceCreated
    class SurfaceDestroyed

    /**
     * 更新下载列表
     */
    class ReLoadAllDownLoadFiles

    /**
     * 取消本地下载
     */
    class CancelLocalDownload

    /**
     * 取消远程下载
     */
    class CancelRemoteDownload

    /**
     * file 删除成功通知
     */
    class FileDeletedSuccess

    /**
     * 网络变化通知
     */
    class ObserveNetworkConnected(var isAvailable: Boolean)

    /**
     * 账号是否销毁、停用
     */
    class AccountInvalidation

    /**
     * 获取编辑按钮状态
     */
    class EditBtnCheckSate(check: Boolean){
        /**
         * Set once from the constructor argument but left mutable, so a receiver can change it
         * after the event is built.
         */
        var isChecked: Boolean = check;
    }

    /**
     * 获取mp4加载的进度
     */
    class Mp4LoadCompleted(var pro:Int)

    /**
     * 注销登录
     */
    class Logout

    /**
     * 添加后台车辆tab
     */
    class AddManagerTab

    /**
     * 刷新地图车辆展示
     */
    class RefreshVehicleInMap

    /**
     * 视频播放完成
     */
    class VideoCompleted


    /**
     * 详情跳转到指挥对讲指定车辆上
     */
    class DetailTalk(var rmGpsData: RmGpsData?)

    //首页点击车辆列表详情
    class EnterDetail(var rmGpsData: RmGpsData?)

}
