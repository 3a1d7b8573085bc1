/*
 * One fault reported by a device, mapped by Gson from keys DT, FCM, FFM, SN, SNAME, SW and BID. It
 * can also hold a list of further FaultInfo entries and an isHashFault flag, both of which have no
 * key annotation. The descriptive fields are public and also have getters and setters, so direct
 * access and accessors reach the same values.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description  故障信息
 */

public class FaultInfo {


    /**
     * 故障发生时间
     */
    @SerializedName("DT")
    public String faultTime;


    /**
     * 故障模块描述
     */
    @SerializedName("FCM")
    public String fcm;

    /**
     * 故障问题描述
     */
    @SerializedName("FFM")
    public String ffm;

    /**
     * 模块SN号
     */
    @SerializedName("SN")
    public String sntring;

    /**
     * 故障模块名称
     */
    @SerializedName("SNAME")
    public String sName;

    /**
     * 故障接口
     */
    @SerializedName("SW")
    public int serialException;

    /**
     * Because this has no key annotation, Gson reads it from a faultInfosList key. Each element
     * has this same shape, so entries can nest. It stays null unless that key is present or the
     * setter is called.
     */
    private List<FaultInfo> faultInfosList;

    /**
     * Integer from BID; 0 when the key is absent.
     */
    @SerializedName("BID")
    private int bid;

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getFfm() {
        return ffm;
    }

    public void setFfm(String ffm) {
        this.ffm = ffm;
    }

    public String getSntring() {
        return sntring;
    }

    public void setSntring(String sntring) {
        this.sntring = sntring;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getSerialException() {
        return serialException;
    }

    public void setSerialException(int serialException) {
        this.serialException = serialException;
    }

    public List<FaultInfo> getFaultInfosList() {
        return faultInfosList;
    }

    public void setFaultInfosList(List<FaultInfo> faultInfosList) {
        this.faultInfosList = faultInfosList;
    }


    /**
     * Starts false and changes only through setHashFault or an isHashFault key in the JSON.
     */
    private boolean isHashFault;

    public boolean isHashFault() {
        return isHashFault;
    }

    public void setHashFault(boolean hashFault) {
        isHashFault = hashFault;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }
}
