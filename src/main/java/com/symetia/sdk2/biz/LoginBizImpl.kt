/*
 * Logs into a device server through a proxy. It fills a fresh connection info object, passes it to
 * the device handle shared through IBaseBiz, and reduces the response to one integer code. Logout
 * goes straight to the same shared handle. Each loginServer call replaces the stored info, so only
 * the last login's settings are kept.
 */
package com.symetia.sdk2.biz

import android.util.Log
import com.symetia.common.STResponseData
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.STNetDeviceInfo
import com.symetia.netdevice.devtype.STLinkType
import org.json.JSONException
import org.json.JSONObject

/**
 * 登录业务实现类
 *
 * 实现ILoginBiz接口，处理服务器登录和注销功能
 */
class LoginBizImpl : ILoginBiz {

    /**
     * Error 7 is the one code whose detailed cause is read from the response JSON.
     */
    companion object {
        // 设备错误码
        private var DEVICE_ERRORCODE: Int = 7

        private val TAG: String = LoginBizImpl::class.java.simpleName
    }

    /** 网络设备信息 */
    private var mNetDeviceInfo: STNetDeviceInfo? = null

    /**
     * 登录服务器
     *
     * @param deviceId 设备ID
     * @param transmitIp 代理IP地址
     * @param transmitPort 代理端口
     * @param accessSession 接入会话令牌
     * @param stNetDeviceCallback 登录过程的回调接口
     * @return 登录操作的结果码
     */
    override fun loginServer(
        deviceId: String?,
        transmitIp: String?,
        transmitPort: Int,
        accessSession: String,
        stNetDeviceCallback: STNetDeviceCallback?
    ): Int {
        mNetDeviceInfo = STNetDeviceInfo()
        // The deviceId argument is stored in the deviceIP field.
        mNetDeviceInfo?.deviceIP = deviceId
        mNetDeviceInfo?.proxyServerPort = transmitPort
        mNetDeviceInfo?.proxyServerIP = transmitIp
        mNetDeviceInfo?.username = ""
        mNetDeviceInfo?.password = ""
        mNetDeviceInfo?.linkType = STLinkType.LINK_N9M
        mNetDeviceInfo?.bProxy = true
        mNetDeviceInfo?.s17AccessSession = accessSession
        val rslt: STResponseData = IBaseBiz.mNetDevice.loginServer(mNetDeviceInfo, stNetDeviceCallback)
        return getLoginResult(rslt)
    }

    /**
     * 从服务器注销
     *
     * @param stNetDeviceCallback 注销过程的回调接口
     * @return 注销操作的结果码
     */
    override fun logout(stNetDeviceCallback: STNetDeviceCallback?): Int {
        return IBaseBiz.mNetDevice.logoutDevice(stNetDeviceCallback)
    }

    /**
     * 从响应数据中获取登录结果
     *
     * @param responseData 包含登录响应的STResponseData对象
     * @return 解析后的登录错误码
     */
    private fun getLoginResult(responseData: STResponseData): Int {
        // Any code other than 7 is returned as is, so error 3 gives 3.
        var result = responseData.error
        if (result != DEVICE_ERRORCODE) {
            return result
        }
        // For 7, {"RESPONSE":{"ERRORCODE":12}} gives 12 and JSON without RESPONSE gives -1.
        // Unparsable text, or a RESPONSE without an integer ERRORCODE, throws JSONException, which
        // is logged and leaves 7.
        try {
            val jsonObject: JSONObject = JSONObject(responseData.responseStr)
            if (jsonObject.has("RESPONSE")) {
                result = jsonObject.getJSONObject("RESPONSE")
                    .getInt("ERRORCODE")
            } else {
                result = -1
            }
        } catch (e: JSONException) {
            Log.e(TAG, "getLoginResult err = " + e.message)
        }

        return result
    }
}
