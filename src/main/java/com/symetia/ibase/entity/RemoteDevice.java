package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 外联设备
 * 
 * @param DT
 *            设备类型 1 DSM 2 ADAS 3 BSD
 * @param CH
 *            通道号
 * @param DM
 *            标定方式 0 手动标定 1 自动标定 2 冷启动标定
 * @param CS
 *            标定状态 0 未标定 1 已标定
 * @param LS
 *            连接状态 0-断开 1-连接
 * 
 */
public class RemoteDevice {
    /** 设备类型 **/
    @SerializedName("DT")
    private int deviceType;
    /** 通道号 **/
    @SerializedName("CH")
    private int channel;
    /** 标定方式 **/
    @SerializedName("DM")
    private int calibrationMode;
    /** 标定状态 **/
    @SerializedName("CS")
    private int calibrationState;
    /** 连接状态 **/
    @SerializedName("LS")
    private int onlineState;

    /**
     * Holds 0 until Gson fills it from "CH". There is no setter, so only deserialization sets
     * these fields.
     */
    public int getChannel() {
        return channel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getCalibrationMode(){
        return calibrationMode;
    }

    public int getOnlineState(){
        return onlineState;
    }

    public int getCalibrationState() {
        return calibrationState;
    }
}
