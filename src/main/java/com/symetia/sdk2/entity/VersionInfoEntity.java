/*
 * Holds version strings for a device and its parts, each read by Gson from an upper-case JSON key
 * such as "APPVERSION" or "KERNEL". Any key missing from the JSON leaves its field null. Eight
 * fields (appVersion, kernel, manVersion, mcu, protocolVersion, rootfs, uBoot, rwatch) have only
 * getters and can be filled only by parsing. bluetooth, printer, cp4, gds and soundLightAlarm also
 * have setters, so callers can fill or override them after parsing.
 */
package com.symetia.sdk2.entity;

import com.google.gson.annotations.SerializedName;

public class VersionInfoEntity {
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

    @SerializedName("RWV")
    private String rwatch;
    @SerializedName("GDS")
    private String gds;
    @SerializedName("BT")
    private String bluetooth;
    @SerializedName("SPV")
    private String printer;
    @SerializedName("CP4")
    private String cp4;

    @SerializedName("SLAV")
    private String soundLightAlarm;

    /**
     * The value comes from the "SLAV" key and stays null when that key is absent.
     */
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

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The value comes from "RWV"; with no setter, it can only be filled by parsing.
     */
    public String getRwatch() {
        return rwatch;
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

    public void setCp4(String cp4) {
        this.cp4 = cp4;
    }

    public String getGds() {
        return gds;
    }

    public void setGds(String gds) {
        this.gds = gds;
    }

    @Override
    public String toString() {
        // The text includes nine fields and leaves out rwatch, bluetooth, printer and
        // soundLightAlarm, so log output never shows them; null fields print as "null".
        return "VersionInfoEntity [appVersion=" + appVersion + ", kernel=" + kernel + ", manVersion=" + manVersion
                + ", mcu=" + mcu + ", protocolVersion=" + protocolVersion + ", rootfs=" + rootfs + ", uBoot=" + uBoot
                + ", cp4=" + cp4 + ", gds=" + gds + "]";
    }

}
