// Stand-in for the vendor device SDK (not served): hardware table operation (no constant is used by the app).
package com.symetia.netdevice.devtype;

public enum STNetDevHWCtrlType {
}
