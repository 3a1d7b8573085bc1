package com.symetia.rmbasemap.entity

import java.io.Serializable

/**
 * Serializable so a whole record, with its nested point, can go through Java serialization. Every
 * field has a default.
 */
class RmGpsData(
    /** vehicle id */
    var vehicleId: Int = 0,

    /** auth id */
    var authId: String = "",

    /** vehicle number */
    var vehicleNumber: String = "",

    /** vehicle status */
    var status: Int = 0,

    /** vehicle speed */
    var speed: String = "",

    /** gps point */
    var rmGpsPoint: RmGpsPoint? = null
) : Serializable
