package com.symetia.ft.calibrate

import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType

// Device message callback used at login; messages are ignored
internal object LoginDeviceCallback : STNetDeviceCallback {
    /**
     * Device messages received during login are deliberately discarded.
     */
    override fun deviceMsgCallback(
        devMsgType: STNetDevMsgType?,
        data: ByteArray?,
        size: Int,
        userData: Int
    ) {
    }
}
