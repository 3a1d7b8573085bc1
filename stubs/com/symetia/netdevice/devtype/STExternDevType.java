// Stand-in for the vendor device SDK (not served): external device for six-axis adjustment.
package com.symetia.netdevice.devtype;

public enum STExternDevType {GDS}
