// Stand-in for the vendor device SDK (not served): backup format of recorded video.
package com.symetia.netdevice.devtype;

public enum STNetDevBackupType {ALL, AVI, MP4}
