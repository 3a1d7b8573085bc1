/*
 * Collects cellular modem status that Gson fills from short upper-case keys: identifiers, network
 * type, operator, signal, network and dial state, IP, SIM card state, interface, module and
 * software version. Most fields are read-only. Only the version, the SIM card status and the dial
 * status have setters, so only those can be overwritten after parsing.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 3g信号
 * 
 * @param IMEI
 *            3G唯一标识
 * @param NT
 *            网络类型 --4G(104),LTE(103),EVDO(5),EVDOA(7),HSPA(0),TDSCDMA(9),CDMA(2),WCDMA(1),
 *            EDGE(3),1xRTT(4),HSDPA(8),Unknown(6)
 * @param NM
 *            网络运营商
 * @param SIM
 *            SIM卡信息
 * @param SI
 *            信号强度 [0,3]
 * @param ST
 *            网络状态 --Connected(0),ConnectedImpl(2),Connecting(3),Disconnected(1)
 * 
 */

public class ThreeGEntity {

    /** 3g唯一标识 **/
    @SerializedName("IMEI")
    private String imei;

    /** 网络类型 **/
    @SerializedName("NT")
    private int nt;

    /** 网络运营商 **/
    @SerializedName("NM")
    private int nm;

    /** SIM卡信息 **/
    @SerializedName("SIM")
    private String sim;

    /** 信号强度 **/
    @SerializedName("SI")
    private int si;

    /** 网络状态 **/
    @SerializedName("ST")
    private int st;

    /** 连接状态 **/
    @SerializedName("BS")
    private int dialStatus;

    /** ip **/
    @SerializedName("IP")
    private String ip;

    /** SIM卡 状态 **/
    @SerializedName("SS")
    private int simCardStatus;

    /** 接口信息 **/
    @SerializedName("IF")
    private String interfaceInfo;

    /** 外联模块 **/
    @SerializedName("MN")
    private int moduleName;

    /**
     * Subscriber identity from the IMSI key; this class has no getter for it.
     */
    @SerializedName("IMSI")
    private String imsi;

    /**
     * Module software version from the SVER key, the only string field here with a setter.
     */
    @SerializedName("SVER")
    private String versioninfo;

    public int getModuleName() {
        return moduleName;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(String versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getImei() {
        return imei;
    }

    public int getNt() {
        return nt;
    }

    /**
     * The operator is held as an int code, not a name.
     */
    public int getNm() {
        return nm;
    }

    public String getSim() {
        return sim;
    }

    /**
     * Returned as parsed; the 0 to 3 range in the class note is not enforced.
     */
    public int getSi() {
        return si;
    }

    public int getSt() {
        return st;
    }

    public String getIp() {
        return ip;
    }

    public int getSimCardStatus() {
        return simCardStatus;
    }

    public void setSimCardStatus(int simCardStatus) {
        this.simCardStatus = simCardStatus;
    }

    public int getDialStatus() {
        return dialStatus;
    }

    public void setDialStatus(int dialStatus) {
        this.dialStatus = dialStatus;
    }

    public String getInterfaceInfo() {
        return interfaceInfo;
    }

    @Override
    public String toString() {
        // Logs only imei, nt, nm, sim, st and si under the label G3Entity; dial status, IP, SIM
        // card state and the other fields are left out.
        return "G3Entity [imei=" + imei + ", nt=" + nt + ", nm=" + nm + ", sim=" + sim + ", st=" + st + ", si=" + si
                + "]";
    }
}
