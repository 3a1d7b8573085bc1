/*
 * Maps a module status message: a DeviceStatus under S, fan info under FAN, OBD data under OBD,
 * and three integer statuses under WATCH, SLALARM and SEC that start at -1.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class ModuleInfoEntity {

    @SerializedName("S")
    private DeviceStatus deviceStatus;
    @SerializedName("FAN")
    private Fan mFanInfo;
    @SerializedName("OBD")
    private OBDInfo mOBDInfo;

    /**
     * Returns -1 when the WATCH key was absent and the object was built through its no-arg
     * constructor, because the field initializer then stays in place.
     */
    public int getRwatchStatus() {
        return rwatchStatus;
    }

    public int getSoundLightAlarmStatus() {
        return soundLightAlarmStatus;
    }

    public OBDInfo getOBDInfo() {
        return mOBDInfo;
    }

    public Fan getFanInfo() {
        return mFanInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public int getControlBoxStatus() {
        return controlBoxStatus;
    }

    public class Fan {
        @SerializedName("SAT")
        int status = -1;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    // use -1 to be invalid.
    @SerializedName("WATCH")
    private int rwatchStatus = -1;

    // use -1 to be invalid.
    @SerializedName("SLALARM")
    private int soundLightAlarmStatus = -1;

    //-1 is not support
    @SerializedName("SEC")
    private int controlBoxStatus = -1;
}
