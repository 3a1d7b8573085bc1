// Stand-in for the vendor device SDK (not served): messages of a device connection.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetDeviceCallback {
    void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int size, int userData);
}
