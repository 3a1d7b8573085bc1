/*
 * Names the vehicle status codes 0, 1 and 2 as states.
 */
package com.symetia.ft.entity

/**
 * Describe    : 车辆在线状态 (the vehicle's status value, as FtUtils.getOnLineState reads it)
 */
enum class OnlineState(var value: Int) {
    OFFLINE(0),

    ONLINE(1),

    DORMANCY(2)
}
