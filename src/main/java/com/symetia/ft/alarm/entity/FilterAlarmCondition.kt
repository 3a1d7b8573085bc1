package com.symetia.ft.alarm.entity

/**
 * 筛选报警条件
 */
class FilterAlarmCondition(var filterTimeType: FilterTimeType,
                           /**
                            * 筛选的时间字符串
                            */
                           var timeStr: String,
                           var alarmMap: Map<String, Int>)
