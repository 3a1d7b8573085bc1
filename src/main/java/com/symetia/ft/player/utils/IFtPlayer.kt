package com.symetia.ft.player.utils

import com.symetia.common.STEnumType
import com.symetia.common.STResponseData
import com.symetia.sdk2.biz.IBaseBiz

import org.json.JSONException

interface IFtPlayer: IBaseBiz {
    /**
     * 初始化播放器
     * @param channelCount 分屏数量
     * @param mediaUrl 播放路径
     */
    fun initializePlayer(channelCount: Int = 4, mediaUrl: String = "")
    /**
     * Like the other methods, channel here defaults to 0, the first channel of
     * initializePlayer.
     */
    fun startPlay(channel: Int = 0, streamType: STEnumType.STStreamType = STEnumType.STStreamType.SUB, videoSurfaces: Any? = null, startTime: String = "", endTime: String = "")
    fun pausePlay(channel: Int = 0, isPause: Boolean = false)
    fun stopPlay(channel: Int = 0)
    /**
     * Callers must handle JSONException, declared so Java callers see it as a checked exception.
     */
    @Throws(JSONException::class)
    fun capture(channel: Int = 0, dirPath: String, fileName: String): STResponseData?
    fun openVoice(channel: Int = 0)
    fun closeVoice(channel: Int = 0)
    fun openTalk()
    fun closeTalk()
    fun switchStream(channel: Int, streamType: STEnumType.STStreamType)
    /**
     * 更新播放窗口：之后的 startPlay 未传 videoSurfaces 时画到此窗口
     */
    fun updatePlayerWindow(channel: Int, videoSurface: Any?)
}
