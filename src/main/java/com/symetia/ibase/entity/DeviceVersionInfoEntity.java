/*
 * Version strings a device reports for its software and attached peripherals, filled by Gson from
 * one JSON reply that also carries ERRORCODE and ERRORCAUSE. Most fields have getters only. The
 * cell module array, Bluetooth, printer, sound-light alarm, GPS, rwatch, rwatch2 and the error
 * code also have setters, so they can be filled in code. The temperature panel's firmware and
 * algorithm versions arrive as a nested PTMV object.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class DeviceVersionInfoEntity {

    @SerializedName("ERRORCAUSE")
    private String errorCause;
    /**
     * Compare with BaseConstant.DEVICE_ERRORCODE (7), which BaseConstant documents as the code a
     * device returns for no error when device info is read.
     */
    @SerializedName("ERRORCODE")
    private int errorCode;
    @SerializedName("APPVERSION")
    private String appVersion;
    @SerializedName("KERNEL")
    private String kernel;
    @SerializedName("MANVERSION")
    private String manVersion;
    @SerializedName("MCU")
    private String mcu;
    @SerializedName("PROTOCOLVERSION")
    private String protocolVersion;
    @SerializedName("ROOTFS")
    private String rootfs;
    @SerializedName("UBOOT")
    private String uBoot;
    @SerializedName("CP4")
    private String cp4;
    @SerializedName("GDS")
    private String gds;
    @SerializedName("RWV")
    private String rwatch;
    /**
     * Has no key annotation, so Gson matches it only under the name rwatch2; otherwise it is
     * filled through setRwatch2.
     */
    private String rwatch2;
    /**
     * 蓝牙版本号
     */
    @SerializedName("BT")
    private String bluetooth;
    /**
     * 打印机版本号
     */
    @SerializedName("SPV")
    private String printer;
    /**
     * 声光报警器版本
     */
    @SerializedName("SLAV")
    private String soundLightAlarm;
    /**
     * 左侧灯版本
     */
    @SerializedName("SLAVL")
    private String leftSoundLightAlarm;
    /**
     * 右侧灯版本
     */
    @SerializedName("SLAVR")
    private String rightSoundLightAlarm;
    /**
     * 四合一GPS版本
     */
    @SerializedName("GPSV")
    private String gpsVersion;
    /**
     * 消防控制器版本
     */
    @SerializedName("SEC")
    private String controlBoxVersion;
    /**
     * 4g模块版本号
     */
    @SerializedName("WMV")
    private String[] cellModule;

    /**
     * 温度面板返回版本信息
     */
    @SerializedName("PTMV")
    private ThermometerPanelVersion temperaturePanelVersion;

    /**
     * Null when the reply has no PTMV object.
     */
    public ThermometerPanelVersion getTemperaturePanelVersion() {
        return temperaturePanelVersion;
    }

    /**
     * One string per entry under WMV; null if the key was absent.
     */
    public String[] getCellModule() {
        return cellModule;
    }

    public void setCellModule(String[] gms) {
        this.cellModule = gms;
    }

    public String getSoundLightAlarm() {
        return soundLightAlarm;
    }

    public void setSoundLightAlarm(String soundLightAlarm) {
        this.soundLightAlarm = soundLightAlarm;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public String getPrinter() {
        return printer;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode () {
        return errorCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getKernel() {
        return kernel;
    }

    public String getManVersion() {
        return manVersion;
    }

    public String getMcu() {
        return mcu;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getRootfs() {
        return rootfs;
    }

    public String getuBoot() {
        return uBoot;
    }

    public String getCp4() {
        return cp4;
    }

    public String getGds() {
        return gds;
    }

    public String getRwatch() {
        return rwatch;
    }

    public String getGpsVersion() {
        return gpsVersion;
    }

    public void setGpsVersion(String gpsVersion) {
        this.gpsVersion = gpsVersion;
    }

    public String getLeftSoundLightAlarm() {
        return leftSoundLightAlarm;
    }

    public String getRightSoundLightAlarm() {
        return rightSoundLightAlarm;
    }

    public String getControlBoxVersion() {
        return controlBoxVersion;
    }
    public void setRwatch(String rwatch){
        this.rwatch = rwatch;
    }

    public void setRwatch2(String rwatch2){
        this.rwatch2 = rwatch2;
    }
    public String getRwatch2() {
        return rwatch2;
    }

    /**
     * rwatch2 and temperaturePanelVersion are not printed. cellModule goes through Arrays.toString
     * so its entries appear instead of the array's identity.
     */
    @Override
    public String toString() {
        return "DeviceVersionInfoEntity{" +
                "errorCause='" + errorCause + '\'' +
                ", errorCode=" + errorCode +
                ", appVersion='" + appVersion + '\'' +
                ", kernel='" + kernel + '\'' +
                ", manVersion='" + manVersion + '\'' +
                ", mcu='" + mcu + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", rootfs='" + rootfs + '\'' +
                ", uBoot='" + uBoot + '\'' +
                ", cp4='" + cp4 + '\'' +
                ", gds='" + gds + '\'' +
                ", rwatch='" + rwatch + '\'' +
                ", bluetooth='" + bluetooth + '\'' +
                ", printer='" + printer + '\'' +
                ", soundLightAlarm='" + soundLightAlarm + '\'' +
                ", gpsVersion='" + gpsVersion + '\'' +
                ", controlBoxVersion='" + controlBoxVersion + '\'' +
                ", cellModule=" + Arrays.toString(cellModule) +
                ", leftSoundLightAlarm='" + leftSoundLightAlarm + '\'' +
                ", rightSoundLightAlarm='" + rightSoundLightAlarm + '\'' +
                '}';
    }

    /**
     * Inner, non-static class mapping the PTMV object: MVER gives the firmware version and AVER
     * the algorithm library version. Both are exposed through getters only.
     */
    public class ThermometerPanelVersion {

        /**
         * 固件版本号
         */
        @SerializedName("MVER")
        private String firmwareVersion;

        /**
         * 算法库版本号
         */
        @SerializedName("AVER")
        private String algorithmVersion;

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getAlgorithmVersion() {
            return algorithmVersion;
        }
    }
}
