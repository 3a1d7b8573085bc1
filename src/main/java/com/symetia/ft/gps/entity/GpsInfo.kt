/*
 * Holds one vehicle GPS fix, with coordinates stored as scaled integers.
 */
package com.symetia.ft.gps.entity

import java.io.Serializable

/**
 *@Description: 经纬度
 */
class GpsInfo : Serializable {
    var gpsTime: Long = 0
    var lng: Long = 0
    var lat: Long = 0
    var angle = 0
    var speed = ""
    var vehicleId = 0
    /**
     * Converts microdegrees to degrees, for example 116397128 becomes 116.397128.
     */
    val realLng: Double
        get() = lng.toDouble() / 1000000.0

    val realLat: Double
        get() = lat.toDouble() / 1000000.0

    override fun toString(): String {
        return "GpsInfo(gpsTime=$gpsTime, lng=$lng, lat=$lat, angle=$angle, speed=$speed, vehicleId=$vehicleId)"
    }
}
