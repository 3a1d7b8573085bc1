package com.symetia.ft.mine.device_manager

/**
 * State defaults to 0 and the text fields to empty strings.
 */
class DeviceManagerEntity {
    //设备状态
    var state = 0
    //设备名称
    var name = ""
    //设备型号
    var model = ""
    //设备编号
    var code = ""
    //设备版本
    var version = ""
}
