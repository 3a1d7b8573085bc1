/*
 * Holds OBD readings from JSON; three private fields have getters, while the rest are public
 * fields read directly.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class OBDInfo {

    private static final String TAG = "OBDInfo";

    /**
     * Starts at -1, which stays when the OS key is absent and Gson builds the object through its
     * no-arg constructor; turnDirection, batteryVoltage and coolantTemp keep their 0 defaults the
     * same way.
     */
    @SerializedName("OS")
    private int obdConnectStatus = -1;
    @SerializedName("TURN")
    private int turnDirection = 0;
    @SerializedName("ETV")
    private int runtime;

    @SerializedName("BV")
    public int batteryVoltage = 0;
    @SerializedName("A")
    public int A;
    @SerializedName("B")
    public int B;
    @SerializedName("S")
    public int S;
    @SerializedName("TY")
    public int TY;
    @SerializedName("R")
    public int R;
    @SerializedName("CT")
    public int coolantTemp = 0;
    @SerializedName("WT")
    public int WT;
    @SerializedName("T")
    public int T;
    @SerializedName("DY")
    public int DY;
    @SerializedName("DL")
    public int DL;

    public int getObdConnectStatus() {
        return obdConnectStatus;
    }

    public int getRuntime() {
        return runtime;
    }

    public int getTurnDirection() {
        return turnDirection;
    }
}
