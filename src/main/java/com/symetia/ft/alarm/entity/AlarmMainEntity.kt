/*
 * Pairs a page number, 0 by default, with that page's alarms, an empty list by default.
 */
package com.symetia.ft.alarm.entity

/**
 * 报警列表分页数据
 */
class AlarmMainEntity {
    var page: Int = 0
    var list: List<AlarmEntity> = emptyList()
}
