package com.symetia.sdk2.biz

import com.symetia.netdevice.STNetDeviceCallback

/**
 * 登录业务接口
 *
 * 定义与服务器登录和注销相关的功能方法
 */
interface ILoginBiz : IBaseBiz {
    /**
     * 登录服务器
     *
     * 通过设备ID、代理IP、代理端口和接入会话连接到服务器
     *
     * @param deviceId 设备ID
     * @param transmitIp 代理IP地址
     * @param transmitPort 代理端口
     * @param accessSession 接入会话令牌
     * @param stNetDeviceCallback 登录过程的回调接口
     * @return 登录操作的结果码
     */
    fun loginServer(
        deviceId: String?,
        transmitIp: String?,
        transmitPort: Int,
        accessSession: String,
        stNetDeviceCallback: STNetDeviceCallback?
    ): Int

    /**
     * 从服务器注销
     *
     * @param stNetDeviceCallback 注销过程的回调接口
     * @return 注销操作的结果码
     */
    fun logout(stNetDeviceCallback: STNetDeviceCallback?): Int
}
