/*
 * Shared integer constants for device responses and operation results.
 */
package com.symetia.ibase.common;

public class BaseConstant {
    /**
     * 获取设备信息的时候，设备返回的errorCode（表示无错误）
     */
    public static final int DEVICE_ERRORCODE=7;

    public static final int OPERATE_OVERTIME = 9999;
}
