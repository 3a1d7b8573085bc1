// Stand-in for the vendor device SDK (not served): parameter files moved to or from another device.
package com.symetia.netdevice.devtype;

public enum STRemoteParamFileType {GDS}
