// Stand-in for the vendor device SDK (not served): pan-tilt command (no constant is used by the app).
package com.symetia.netdevice.devtype;

public enum YuntaiCommand {
}
