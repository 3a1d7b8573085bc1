// Stand-in for the vendor device SDK (not served): disk format kind (no constant is used by the app).
package com.symetia.netdevice.devtype;

public enum STNetDevFormatType {
}
