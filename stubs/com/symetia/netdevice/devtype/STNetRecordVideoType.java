// Stand-in for the vendor device SDK (not served): which recordings a backup takes.
package com.symetia.netdevice.devtype;

public enum STNetRecordVideoType {ALARM_RECORD, ALL_TYPE_RECORD}
