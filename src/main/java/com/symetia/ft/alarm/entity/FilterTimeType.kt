/*
 * Today, week or custom filter window; code is never stored.
 */
package com.symetia.ft.alarm.entity

enum class FilterTimeType(code: Int){
    TODAY(0),WEEK(1),CUSTOM(2)
}
