// Stand-in for the vendor device SDK (not served): storage a search or playback reads from.
package com.symetia.common;

public enum STSearchDiskType {DISK, SDCARD}
