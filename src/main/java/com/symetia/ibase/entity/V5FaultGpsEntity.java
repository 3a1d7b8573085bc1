package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 故障发生时的gps属性信息
 * @param V  定位信号状态 0 无效 1 有效
 * @param J  经度
 * @param W  纬度
 * @param S  车速 单位 km/h
 * @param C  车头方向角度 0-360度
 * @param T  时间  例如 20141010163754  格式是 YYYYMMDDHHMMSS
 *
 */

public class V5FaultGpsEntity {

    @SerializedName("V")
    public int locationStatus;
    @SerializedName("J")
    public float lng;
    @SerializedName("W")
    public float lat;
    @SerializedName("S")
    public float speed;
    @SerializedName("C")
    public int angle;
    /**
     * Text in the YYYYMMDDHHMMSS format, for example 20141010163754.
     */
    @SerializedName("T")
    public String time;

    @Override
    public String toString() {
        return "V5FaultGpsEntity [locationStatus=" + locationStatus + ", lng=" + lng + ", lat=" + lat + ", speed=" + speed
                + ", angle=" + angle + ", time=" + time + "]";
    }
}
