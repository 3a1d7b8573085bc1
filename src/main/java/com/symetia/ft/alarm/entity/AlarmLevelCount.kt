/*
 * Pairs an alarm level id and name with a number of alarms.
 */
package com.symetia.ft.alarm.entity

/**
 * 报警级别对应的报警数量
 */
class AlarmLevelCount {
    var levelId: String = ""
    var levelName: String = ""
    var count: Int = 0

    /**
     * Known level id strings; the first, second and third levels are one, two and three.
     */
    companion object {
        //其他
        const val ALARM_LEVEL_OTHER = "other"
        //一级
        const val ALARM_LEVEL_HIGH = "one"
        //二级
        const val ALARM_LEVEL_MIDDLE = "two"
        //三级
        const val ALARM_LEVEL_LOW = "three"
    }
}
