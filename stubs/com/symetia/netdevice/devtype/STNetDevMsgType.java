// Stand-in for the vendor device SDK (not served): kind of a device or stream message; value is its number.
package com.symetia.netdevice.devtype;

public enum STNetDevMsgType {
    DEVICE_LOGIN(1), DEVICE_LOGOUT(2), VIDEO_PROPERTY(3);

    private final int value;

    STNetDevMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
