/*
 * Holds a recorder's platform-connection state, filled by Gson from the short JSON keys CMSN, CS,
 * ADD, CPT, M and E. Apart from the count cmsn, every field is an array. Nothing here checks that
 * the arrays are non-null or share a length, so a caller reading them side by side by index must
 * check both itself.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ServerState implements Serializable {
    /** 录像机接入国标平台的数量 **/
    @SerializedName("CMSN")
    private int cmsn = 0;

    /** 保持与平台的连接状态 **/
    @SerializedName("CS")
    private int[] cs;

    /** 录像机接入的平台地址 **/
    @SerializedName("ADD")
    private String[] add;

    /** 连接剩余时间（分配最大值1200秒），-2表示不需要主动注册，-1表示失败状态 **/
    @SerializedName("CPT")
    private int[] cpt;

    /** 平台对应类型 {0:保留,1:国标平台,2:SymeTia V5平台,3:SymeTia V4平台} **/
    @SerializedName("M")
    private int[] m;

    /** 表示是否配置平台 {0：未启用,1：已启用} **/
    @SerializedName("E")
    private int[] enables;

    /**
     * Stays 0 when the JSON has no CMSN key.
     */
    public int getCmsn() {
        return cmsn;
    }

    /**
     * Returns the internal array, not a copy, so writes through it change this object; the same
     * holds for every array getter and setter here.
     */
    public int[] getCpt() {
        return cpt;
    }

    public int[] getCs() {
        return cs;
    }

    public String[] getAdd() {
        return add;
    }

    public int[] getM() {
        return m;
    }

    public int[] getEnables() {
        return enables;
    }

    public void setCmsn(int cmsn) {
        this.cmsn = cmsn;
    }

    public void setCpt(int[] cpt) {
        this.cpt = cpt;
    }

    public void setCs(int[] cs) {
        this.cs = cs;
    }

    public void setAdd(String[] add) {
        this.add = add;
    }

    public void setM(int[] m) {
        this.m = m;
    }

    public void setEnables(int[] enables) {
        this.enables = enables;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a missing array as null and a present one as its element list, so
        // the output is readable whether or not each key was sent.
        return "ServerState{" +
                "cmsn=" + cmsn +
                ", cpt=" + Arrays.toString(cpt) +
                ", cs=" + Arrays.toString(cs) +
                ", add=" + Arrays.toString(add) +
                ", m=" + Arrays.toString(m) +
                ", enables=" + Arrays.toString(enables) +
                '}';
    }
}
