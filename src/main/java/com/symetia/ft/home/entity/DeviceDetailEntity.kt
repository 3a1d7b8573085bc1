/*
 * Serializable bean holding one vehicle's device details: ids, numbers, status, color and authId.
 */
package com.symetia.ft.home.entity

import java.io.Serializable

/**
 * 设备详情数据bean
 */
class DeviceDetailEntity : Serializable {
    /*车辆id*/
    var vehicleId = 0
    var vehicleNumber = ""
    var devId = 0
    var devNo = ""
    var status = 0
    var vehicleColor = 0
    var authId = ""
}
