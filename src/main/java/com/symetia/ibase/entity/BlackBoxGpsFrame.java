/*
 * Holds one black-box GPS sample as a speed, its unit and an hour-minute-second time. Nested
 * BlackBoxPro is a Gson mapping for a reply with a KEY string and a RESPONSE object carrying
 * GETSIZE and TOTALSIZE integer arrays.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlackBoxGpsFrame implements Serializable {


    /**
     * 速度
     */
    public int speed;
    public int hour;
    public int minute;
    public int second;

    public BlackBoxGpsItem.SpeedUnit mSpeedUnit;


    /**
     * mSpeedUnit is left out, so two frames that differ only in unit print the same.
     */
    @Override
    public String toString() {
        return "BlackBoxGpsFrame{" +
                "speed=" + speed +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }

    public static class BlackBoxPro{
        @SerializedName("KEY")
        public String key;

        @SerializedName("RESPONSE")
        public Response response;

        public static class Response{
            @SerializedName("GETSIZE")
            public int[] getSize;

            @SerializedName("TOTALSIZE")
            public int[] totalSize;

        }
    }
}
