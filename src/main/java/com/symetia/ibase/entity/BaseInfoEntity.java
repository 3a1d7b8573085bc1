/*
 * Gson mapping for a device's basic-info reply, whose top-level keys OBD, X6, P and S fill four
 * sub-objects. Fields are private with getters only, so values come only from deserialization, and
 * any key missing from the JSON leaves its getter returning null.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description: 基本信息获取包体
 */
public class BaseInfoEntity implements Serializable {


    @SerializedName("OBD")
    private OBDInfo obdInfo;

    @SerializedName("X6")
    private X6Info x6Info;

    @SerializedName("P")
    private GpsInfo gpsInfo;

    @SerializedName("S")
    private DeviceStatus deviceStatus;

    public OBDInfo getObdInfo() {
        return obdInfo;
    }

    public X6Info getX6Info() {
        return x6Info;
    }

    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public static class GpsInfo{

        /**
         * Key S here is read inside the P object, separate from the top-level S that fills
         * deviceStatus; speed stays 0.0 when absent.
         */
        @SerializedName("S")
        private double speed;

        public double getSpeed(){
            return speed;
        }
    }

    public static class MdvrInfo{

        @SerializedName("GSP")
        private GspInfo gspInfo;

        public GspInfo getGspInfo() {
            return gspInfo;
        }

        /**
         * Maps the object under GSP, whose TM key gives the temperature unit string.
         */
        public static class GspInfo{

            @SerializedName("TM")
            private String tempUnit;

            public String getTempUnit() {
                return tempUnit;
            }
        }
    }
}
