/*
 * Converts between the three coordinate systems with closed-form math on doubles and keeps no
 * state. Both public functions pass through GCJ-02: WGS-84 is shifted by offset, then GCJ-02 is
 * turned and nudged into BD-09, and the reverse path undoes these steps in the opposite order. The
 * country test guards only the WGS/GCJ step, so a point outside the box still receives the BD-09
 * shift.
 */
package com.symetia.rmbasemap.utils

import com.symetia.rmbasemap.entity.RmGpsPoint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Coordinate conversion: WGS-84 (GPS) <-> GCJ-02 (China) <-> BD-09 (Baidu).
 * Arguments are longitude first; results are RmGpsPoint(lat, lng). GCJ-02 applies only inside
 * China; outside it WGS-84 and GCJ-02 are the same.
 */
object PositionUtil {
    /** Krasovsky 1940 semi-major axis and eccentricity squared, as used by GCJ-02. */
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = PI * 3000.0 / 180.0

    fun gps84_to_Bd09(lng: Double, lat: Double): RmGpsPoint {
        val gcj = gps84_To_Gcj02(lng, lat)
        return gcj02_To_Bd09(gcj.lng, gcj.lat)
    }

    fun bd09_To_Gps84(lng: Double, lat: Double): RmGpsPoint {
        val gcj = bd09_To_Gcj02(lng, lat)
        return gcj02_To_Gps84(gcj.lng, gcj.lat)
    }

    private fun gps84_To_Gcj02(lng: Double, lat: Double): RmGpsPoint {
        if (outOfChina(lng, lat)) return RmGpsPoint(lat, lng)
        val offset = offset(lng, lat)
        return RmGpsPoint(lat + offset.lat, lng + offset.lng)
    }

    /** Inverse of gps84_To_Gcj02, taking the offset at the GCJ-02 point (error about a metre). */
    private fun gcj02_To_Gps84(lng: Double, lat: Double): RmGpsPoint {
        if (outOfChina(lng, lat)) return RmGpsPoint(lat, lng)
        val offset = offset(lng, lat)
        return RmGpsPoint(lat - offset.lat, lng - offset.lng)
    }

    private fun gcj02_To_Bd09(lng: Double, lat: Double): RmGpsPoint {
        // The point is treated as polar, with radius z and angle theta measured from the longitude
        // axis, and each is nudged slightly. It is then turned back into Cartesian form and
        // shifted by 0.0065 in longitude and 0.006 in latitude.
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        return RmGpsPoint(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }

    private fun bd09_To_Gcj02(lng: Double, lat: Double): RmGpsPoint {
        // The constant shift is removed first, then the nudges are subtracted as evaluated at the
        // shifted point, so a round trip comes close but is not exact.
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return RmGpsPoint(z * sin(theta), z * cos(theta))
    }

    /** GCJ-02 minus WGS-84 at a WGS-84 point, in degrees, as RmGpsPoint(dLat, dLng). */
    private fun offset(lng: Double, lat: Double): RmGpsPoint {
        // Both transforms take the point relative to longitude 105 and latitude 35; at that point
        // they reduce to their constants, -100 and 300.
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // The transform values become degrees by dividing by the meridian radius
        // a(1-e²)/(1-e²sin²φ)^1.5 and the parallel radius cos φ·a/√(1-e²sin²φ). At (105, 35) this
        // gives about -0.0009° of latitude and +0.0033° of longitude.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return RmGpsPoint(dLat, dLng)
    }

    /**
     * The test is a rectangle of longitude and latitude, so every point inside these bounds counts
     * as inside China.
     */
    private fun outOfChina(lng: Double, lat: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
