package com.symetia.ft.calibrate.adas

/**
 * The device's ADAS install config (MDVR.IAP), read and written as JSON with these field names.
 */
class AdasHeightEntity {
    /**
     * Camera height, in the unit below
     */
    var height: Int = 0
    /**
     * 0 cm, 1 inch
     */
    var heightUnit: Int = 0
    /**
     * -1 none, 0 left, 1 right
     */
    var driverPosition: Int = -1
}
