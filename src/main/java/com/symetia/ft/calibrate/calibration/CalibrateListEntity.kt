/*
 * Holds one channel's calibration row data; spinnerSelectedPosition stays -1 until a usage is
 * picked, then stores the popup index.
 */
package com.symetia.ft.calibrate.calibration

public class CalibrateListEntity {
    /**
     * 通道号
     */
    var channelIndex: Int = 0

    /**
     * 通道类型
     */
    var channelCameraType: Int = 0

    /**
     * 通道预览截图本地路径
     */
    var channelPreviewImgPath: String = ""

    /**
     * 通道名称
     */
    var channelName: String=""

    /** 通道下拉框选中位置
     * 0-ADAS，1-DMS
     */
    var spinnerSelectedPosition = -1

    /**
     * 设备的型号
     */
    var deviceModel: Int = 0
}
