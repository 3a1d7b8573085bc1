/*
 * Mutable, serializable pair of latitude and longitude for one GPS position.
 */
package com.symetia.rmbasemap.entity

import java.io.Serializable

class RmGpsPoint(var lat: Double, var lng: Double): Serializable
