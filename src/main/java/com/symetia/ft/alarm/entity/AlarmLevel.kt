/*
 * An alarm type entry for filters; isAddFilter defaults to true.
 */
package com.symetia.ft.alarm.entity

import java.io.Serializable

class AlarmLevel:Serializable {
    /**
     * 报警类型
     */
    var alarmType: Int = 0
    var alarmTypeName: String = ""
    var isAddFilter : Boolean = true
}
