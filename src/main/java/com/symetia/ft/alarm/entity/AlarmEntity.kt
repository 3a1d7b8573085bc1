/*
 * Holds one alarm record as mutable properties with non-null defaults: its id, type and level,
 * start and end times, vehicle and driver, position, heading, speed and optional evidence.
 */
package com.symetia.ft.alarm.entity

import com.symetia.ft.evidence.entity.EvidenceEntity

/**
 * 报警实体
 */
class AlarmEntity {
    var alarmId: String = ""
    var alarmType: Int = 0
    var alarmTypeName: String = ""
    var alarmLevel: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var vehicleId: Int = 0
    var vehicleNumber: String = ""
    var driverId: Int = 0
    var driverName: String = ""
    var lng: Long = 0
    var lat: Long = 0
    var angle: Int = 0
    var speed: String = ""
    /**
     * Null when the alarm has no evidence; toString then prints evidenceInfo=null.
     */
    var evidenceInfo: EvidenceEntity? = null
    /**
     * Builds a one-line debug string of every field, quoting alarmTypeName, vehicleNumber and
     * driverName but not alarmId or speed.
     */
    override fun toString(): String {
        return "AlarmEntity(alarmId=$alarmId, " +
                "alarmType=$alarmType, " +
                "alarmTypeName='$alarmTypeName', " +
                "alarmLevel=$alarmLevel, " +
                "startTime=$startTime, " +
                "endTime=$endTime, " +
                "vehicleId=$vehicleId, " +
                "vehicleNumber='$vehicleNumber', " +
                "driverId=$driverId, " +
                "driverName='$driverName', " +
                "lng=$lng, " +
                "lat=$lat, " +
                "angle=$angle, " +
                "speed=$speed, " +
                "evidenceInfo=$evidenceInfo)"
    }


}
