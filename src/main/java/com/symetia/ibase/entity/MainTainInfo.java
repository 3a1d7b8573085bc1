/*
 * Groups maintenance data, namely a FaultInfo list, storage and record info and a last-maintenance
 * time string, which callers fill through setters. It also nests a UtcEntity that Gson reads from
 * keys Z and CURT.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainTainInfo {
    private List<FaultInfo> standardFaultInfos;
    private StorageInfo storageInfo;
    private RecordInfo recordInfo;
    private String mainTainLastTime;

    public List<FaultInfo> getStandardFaultInfos() {
        return standardFaultInfos;
    }

    public void setStandardFaultInfos(List<FaultInfo> standardFaultInfos) {
        this.standardFaultInfos = standardFaultInfos;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public String getMainTainLastTime() {
        return mainTainLastTime;
    }

    public void setMainTainLastTime(String mainTainLastTime) {
        this.mainTainLastTime = mainTainLastTime;
    }


    public StorageInfo getStorageInfo() {
        return storageInfo;
    }


    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }


    /**
     * Static nested, so it can be created without an enclosing MainTainInfo; it is read-only, with
     * the time zone as a string under Z and the current time as an int under CURT.
     */
    public static class UtcEntity {
        @SerializedName("Z")
        private String utcZone;
        @SerializedName("CURT")
        private int currentTime;

        public int getCurrentTime() {
            return currentTime;
        }

        public String getUtcZone() {
            return utcZone;
        }
    }
}
