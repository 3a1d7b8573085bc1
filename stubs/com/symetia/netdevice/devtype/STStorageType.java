// Stand-in for the vendor device SDK (not served): storage an export goes to.
package com.symetia.netdevice.devtype;

public enum STStorageType {DEFAULT}
