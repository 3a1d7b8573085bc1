package com.symetia.ft.alarm.entity

import java.io.Serializable

/**
 * 用于筛选报警的实体
 */
class AlarmFilter : Serializable,Cloneable{

    var startTime:String = ""

    var endTime:String = ""

    var alarmLevelList = ArrayList<AlarmLevel>()

    var isAllChecked:Boolean = true

    var timeRange: TimeRange = TimeRange.WEEK

    public override fun clone(): AlarmFilter {
        // super.clone already copies every field, so the assignments below leave the values
        // unchanged.
        val alarmFilter = super.clone() as AlarmFilter
        alarmFilter.startTime = startTime
        alarmFilter.endTime = endTime
        // The list and its levels are copied, so toggling levels on the clone leaves the original
        // filter unchanged (a cancelled filter dialog keeps the old selection).
        alarmFilter.alarmLevelList = ArrayList(alarmLevelList.map { l -> AlarmLevel().apply { alarmType = l.alarmType; alarmTypeName = l.alarmTypeName; isAddFilter = l.isAddFilter } })
        alarmFilter.isAllChecked = isAllChecked
        alarmFilter.timeRange = timeRange
        return alarmFilter
    }
}
