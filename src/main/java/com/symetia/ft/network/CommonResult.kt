/*
 * Common envelope of platform API responses; data holds the typed payload.
 */
package com.symetia.ft.network

/**
 * 平台接口统一返回结构
 */
class CommonResult<T> {
    var success: Boolean = false
    var code: Int = 0
    var message: String = ""
    var langKey: String = ""
    var data: T? = null
}
