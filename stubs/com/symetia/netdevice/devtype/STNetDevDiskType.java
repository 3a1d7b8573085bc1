// Stand-in for the vendor device SDK (not served): storage a backup or size query reads; null means the disk.
package com.symetia.netdevice.devtype;

public enum STNetDevDiskType {DISK, SDCARD}
