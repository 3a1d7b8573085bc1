// Stand-in for the vendor device SDK (not served): AHD channel operation (no constant is used by the app).
package com.symetia.netdevice.devtype;

public enum STAHDOprType {
}
