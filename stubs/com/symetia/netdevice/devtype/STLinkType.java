// Stand-in for the vendor device SDK (not served): link protocol of a login.
package com.symetia.netdevice.devtype;

public enum STLinkType {LINK_N9M}
