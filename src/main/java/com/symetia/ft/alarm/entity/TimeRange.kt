/*
 * Serializable time window choices; the code argument is never stored.
 */
package com.symetia.ft.alarm.entity

import java.io.Serializable

enum class TimeRange(code: Int): Serializable {
    /**
     * 今日
     */
    TODAY(0),
    /**
     * 近一周
     */
    WEEK(1),

    /**
     * 自定义
     */
    CUSTOM(2)
}
