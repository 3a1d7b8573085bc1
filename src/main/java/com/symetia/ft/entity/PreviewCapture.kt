/*
 * Screenshot request that Gson maps to the JSON keys CH and PICNAME.
 */
package com.symetia.ft.entity

import com.google.gson.annotations.SerializedName

/**
 * 截图请求
 */
class PreviewCapture {
    @SerializedName("CH")
    var channel = 0

    @SerializedName("PICNAME")
    var picName: String? = null
}
