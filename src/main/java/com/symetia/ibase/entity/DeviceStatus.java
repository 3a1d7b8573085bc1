/*
 * Live device readings and vehicle state as Gson maps them from JSON: device and cabin
 * temperature, speed and its unit, battery and vehicle voltage, and a list of per-battery entries.
 * The annotated string fields default to an empty string, so a missing key yields "" rather than
 * null. temperature, voltageStr and isDeviceLocked carry no key annotation, so Gson matches them
 * under their Java names, and setters let code fill them.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 代表设备的实时状态和车辆状态
 *
 */
public class DeviceStatus {
    /**
     * 温度
     * TD: 设备温度
     * TC: 车内温度
     */
    private String temperature;
    /**
     * Starts as "" so callers reading the device temperature see an empty string, not null, when
     * TD is missing.
     */
    @SerializedName("TD")
    private String deviceTemp = "";
    @SerializedName("TC")
    private String carTemp = "";

    /**
     * 速度
     */
    @SerializedName("S")
    private String speed = "";

    /**
     *  速度单位
     */
    @SerializedName("SU")
    private String speedUnit = "";

    private boolean isDeviceLocked;

    /**
     * 电池电压
     * ("BV":"7.4V");
     */
    @SerializedName("BV")
    private String batteryVoltage = "";

    /**
     * 车辆电压
     */
    @SerializedName("V")
    private double voltage;

    /**
     * Text form of the voltage, kept apart from the numeric V value and filled through
     * setVoltageStr or a voltageStr key.
     */
    private String voltageStr;

    /**
     * 电池状态
     */
    @SerializedName("BTYINFO")
    public List<BatteryInfo> mBatteryInfoList;

    /**
     * Numeric vehicle voltage from V; 0.0 when the key is absent.
     */
    public double getVoltage() {
        return voltage;
    }

    public String getVoltageStr() {
        return voltageStr;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getSpeed() {
        return speed;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public boolean isDeviceLocked() {
        return isDeviceLocked;
    }

    public String getDeviceTemp() {
        return deviceTemp;
    }

    public String getCarTemp() {
        return carTemp;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public void setVoltageStr(String voltageStr) {
        this.voltageStr = voltageStr;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setDeviceLocked(boolean deviceLocked) {
        isDeviceLocked = deviceLocked;
    }

    public void setDeviceTemp(String deviceTemp) {
        this.deviceTemp = deviceTemp;
    }

    public void setCarTemp(String carTemp) {
        this.carTemp = carTemp;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public List<BatteryInfo> getBatteryInfoList() {
        return mBatteryInfoList;
    }

    public void setBatteryInfoList(List<BatteryInfo> batteryInfoList) {
        mBatteryInfoList = batteryInfoList;
    }

    /**
     * One battery entry from the BTYINFO list. As a static nested class with an implicit no-arg
     * constructor, Gson keeps the status default of 1 when STAT is missing. Voltage and capacity
     * are integers from VOLT and QUAN.
     */
    public static class BatteryInfo{

        /**
         * 电池编号
         */
        @SerializedName("SN")
        int batteryIndex;

        /**
         * 电池状态 (1, 正常, 2: 异常, 3: 未激活)
         */
        @SerializedName("STAT")
        int status = 1;

        /**
         * 电池电压
         */
        @SerializedName("VOLT")
        int deviceVoltage;

        /**
         * 电池电量
         */
        @SerializedName("QUAN")
        int batteryCapacity;

        public void setBatteryIndex(int batteryIndex) {
            this.batteryIndex = batteryIndex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDeviceVoltage(int deviceVoltage) {
            this.deviceVoltage = deviceVoltage;
        }

        public void setBatteryCapacity(int batteryCapacity) {
            this.batteryCapacity = batteryCapacity;
        }

        public int getBatteryIndex() {
            return batteryIndex;
        }

        public int getStatus() {
            return status;
        }

        public int getDeviceVoltage() {
            return deviceVoltage;
        }

        public int getBatteryCapacity() {
            return batteryCapacity;
        }
    }
}
