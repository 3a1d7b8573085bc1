/*
 * Holds a date string together with alarm and blackbox flag values.
 */
package com.symetia.ft.remote.entity

class CalendarEntity {
    var existsDate: String = ""
    var alarmFlag = 0
    var blackboxFlag = 0
}
