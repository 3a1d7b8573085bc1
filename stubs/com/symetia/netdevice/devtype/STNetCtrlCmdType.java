// Stand-in for the vendor device SDK (not served): control commands for SetControlDevCmd.
package com.symetia.netdevice.devtype;

public enum STNetCtrlCmdType {REBOOT, AWAIT, CLOSE, TIMING_REBOOT, SLEEP_3G, AWAKEN}
