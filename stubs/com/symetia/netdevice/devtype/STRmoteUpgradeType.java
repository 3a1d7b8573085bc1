// Stand-in for the vendor device SDK (not served): remote upgrade targets ("Rmote" is the SDK's spelling).
package com.symetia.netdevice.devtype;

public enum STRmoteUpgradeType {GDS, OBD}
