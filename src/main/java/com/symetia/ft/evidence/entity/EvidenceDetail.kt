/*
 * Mutable model of one piece of evidence. Its nested classes split the attached files into picture
 * and video lists, and each video into source segments with their durations.
 */
package com.symetia.ft.evidence.entity

import com.symetia.ft.alarm.entity.AlarmEntity
import com.symetia.ft.gps.entity.GpsInfo
import java.util.ArrayList

/**
 * 证据详情
 */
class EvidenceDetail {
    var driverId = 0
    var evidenceName = ""
    var id = 0
    /**
     * These begin and end times are Long, while the other numeric fields are Int.
     */
    var videoBeginTime:Long = 0
    var videoEndTime:Long = 0
    var driverName = ""
    var alarmInfo: AlarmEntity? = null
    var gpsInfo: List<GpsInfo>? = null
    var files: EvidenceFiles? = null

    class EvidenceFiles {
        var pic: List<EvidencePic>? = null
        var video: List<EvidenceVideo>? = null
    }

    class EvidenceVideo {
        var channel = 0
        var id = 0
        /**
         * Starts as an empty list rather than null, but it is nullable, so it can still be set to
         * null.
         */
        var srcs: ArrayList<Srcs>? = arrayListOf<Srcs>()
        var totalDuration = 0
    }

    class Srcs {
        var duration = 0
        var src = ""
    }

    class EvidencePic {
        var channel = 0
        var takeTime: Long = 0
        var dlUrl = ""
        var size = 0
    }
}
