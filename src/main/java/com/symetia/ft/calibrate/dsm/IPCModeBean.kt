package com.symetia.ft.calibrate.dsm

/**
 * One channel of the device's IPC config (MDVR.IPCCTR), read and written as JSON with these field
 * names.
 */
class IPCModeBean {
    /**
     * 0 normal, 2 calibration view
     */
    var opm: Int = 0
    /**
     * Camera install position: 1 front, 2 side, 0 none
     */
    var iat: Int = 0
}
