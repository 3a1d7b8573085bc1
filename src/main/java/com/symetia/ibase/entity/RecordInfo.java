/*
 * Read-only once Gson has parsed it: the keys ONL, RNO and TS fill three ints, each 0 when its key
 * is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 运维检查的录像信息 ("R" object)
 */
public class RecordInfo {
    @SerializedName("ONL")
    private int onl;
    @SerializedName("RNO")
    private int rno;
    @SerializedName("TS")
    private int ts;

    public int getOnl() {
        return onl;
    }

    public int getRno() {
        return rno;
    }

    public int getTs() {
        return ts;
    }
}
