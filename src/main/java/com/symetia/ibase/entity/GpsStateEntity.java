/*
 * Maps a GPS status message: three top-level integers under keys N, S and SI, and a nested "G"
 * object read into the inner GPS class. GPS carries location state, longitude and latitude as
 * strings, speed, angle and time. Every field is read-only once Gson has filled it.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class GpsStateEntity {
    @SerializedName("N")
    private int n;
    @SerializedName("S")
    private int s;
    @SerializedName("SI")
    private int si;
    @SerializedName("G")
    private GPS gpsDetail;

    public int getN() {
        return n;
    }

    public int getS() {
        return s;
    }

    public int getSi() {
        return si;
    }

    public GPS getGpsDetail() {
        return gpsDetail;
    }

    /**
     * Leaves out gpsDetail, so logged output shows only the three integers, and its label reads
     * GpsEntity rather than the class name.
     */
    @Override
    public String toString() {
        return "GpsEntity [n=" + n + ", s=" + s + ", si=" + si + "]";
    }

    public class GPS {
        @SerializedName("V")
        private int locationState;
        @SerializedName("J")
        private String longitude;
        @SerializedName("W")
        private String latitude;
        @SerializedName("S")
        private int speed;
        @SerializedName("C")
        private int angle;
        @SerializedName("T")
        private String time;

        public int getLocationState() {
            return locationState;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getSpeed() {
            return speed;
        }

        public int getAngle() {
            return angle;
        }

        public String getTime() {
            return time;
        }
    }
}
