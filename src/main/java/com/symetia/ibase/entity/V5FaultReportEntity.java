package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 *
 * 整个平台上报故障的实体类
 * @param SN  序列号
 * @param DEV 设备IMEI号
 * @param V  终端车牌
 * @param BV  绑定车牌号
 * @param DT  生成上报数据时的时间
 * @param VER  上报数据的版本信息
 * @param F  上报的故障详细信息
 *
 */

public class V5FaultReportEntity {

    @SerializedName("SN")
    public String serialNumber;
    @SerializedName("DEV")
    public String deviceNumber;
    @SerializedName("V")
    public String vehicle;
    @SerializedName("BV")
    public String vehicleNum;
    @SerializedName("DT")
    public String datetime;
    /**
     * Null when "F" is missing. toString then prints the text "null".
     */
    @SerializedName("F")
    public V5FaultEntity[] v5FaultArray;
    @SerializedName("VER")
    public String version;

    @Override
    public String toString() {
        return "V5FaultReportEntity [serialNumber=" + serialNumber + ", deviceNumber=" + deviceNumber + ", vehicle="
                + vehicle + ", vehicleNum=" + vehicleNum + ", datetime=" + datetime + ", v5FaultArray=" + Arrays.toString(v5FaultArray)
                + ", version=" + version + "]";
    }
}
