/*
 * Carries server connection settings that Gson reads from short JSON keys: network type, media and
 * command server addresses and ports, main and backup UDP ports, an enable flag and a protocol
 * type. Fields are package-private and have plain getters and setters. Only the enable flag is
 * converted on read, into a boolean. Ports and type codes are stored exactly as given, with no
 * range or validity check, so any int, including zero or negative values, passes through
 * unchanged.
 */
package com.symetia.sdk2.entity;

import com.google.gson.annotations.SerializedName;

public class ServerParam {

    /**
     * 当前网络类型.
     */
    @SerializedName("NWT")
    int networkType;
    /**
     * 多媒体服务器Ip.
     */
    @SerializedName("MS")
    String mediaServerIp;
    /**
     * 指令服务Ip.
     */
    @SerializedName("CS")
    String centerServerIp;
    /**
     * 指令服务端口.
     */
    @SerializedName("CPORT")
    int centerServerPort;
    /**
     * 多媒体服务的端口值.
     */
    @SerializedName("MPORT")
    int mediaServerPort;
    /**
     * 主UDP通道端口.
     */
    @SerializedName("CUPORT")
    int mainServerUDPport;
    /**
     * 备份UDP通道端口.
     */
    @SerializedName("MUPORT")
    int backupServerUDPport;
    /**
     * 为1表示启动.
     */
    @SerializedName("EN")
    int isEnable;
    /**
     * 协议类型.
     */
    @SerializedName("CP")
    int protocolType;

    /**
     * Tests for exactly 1, so any other value reads as disabled; for example, after setIsEnable(2)
     * this returns false, and a JSON object without "EN" leaves 0, which is false.
     */
    public boolean getIsEnable() {
        return isEnable == 1;
    }

    /**
     * Takes the raw int rather than a boolean, so callers must pass 1 to enable; the getter and
     * setter do not mirror each other's types.
     */
    public void setIsEnable(int isEnable) {
        this.isEnable =  isEnable;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public String getMediaServerIp() {
        return mediaServerIp;
    }

    public void setMediaServerIp(String mediaServerIp) {
        this.mediaServerIp = mediaServerIp;
    }

    /**
     * The port comes from "CPORT" and is kept as an int with no check that it lies in 0–65535.
     */
    public int getCenterServerPort() {
        return centerServerPort;
    }

    public void setCenterServerPort(int centerServerPort) {
        this.centerServerPort = centerServerPort;
    }

    public int getMediaServerPort() {
        return mediaServerPort;
    }

    public void setMediaServerPort(int mediaServerPort) {
        this.mediaServerPort = mediaServerPort;
    }

    /**
     * The port comes from "CUPORT"; the backup UDP port is a separate value read from "MUPORT".
     */
    public int getMainServerUDPport() {
        return mainServerUDPport;
    }

    public void setMainServerUDPport(int mainServerUDPport) {
        this.mainServerUDPport = mainServerUDPport;
    }

    public int getBackupServerUDPport() {
        return backupServerUDPport;
    }

    public void setBackupServerUDPport(int backupServerUDPport) {
        this.backupServerUDPport = backupServerUDPport;
    }

    public String getCenterServerIp() {
        return centerServerIp;
    }

    public void setCenterServerIp(String centerServerIp) {
        this.centerServerIp = centerServerIp;
    }
}
