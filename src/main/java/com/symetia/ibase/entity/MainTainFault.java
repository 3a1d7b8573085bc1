/*
 * Holds the result of a maintenance fault check: a list of FaultInfo entries, storage and record
 * info, whether recording is normal, and a verified flag. It has no JSON annotations, so callers
 * fill it through setters. Both booleans read false until they are set.
 */
package com.symetia.ibase.entity;

import java.util.List;

public class MainTainFault {

    private List<FaultInfo> standardFaultInfos;
    private boolean isRecordNormal;
    private StorageInfo storageInfo;
    private RecordInfo recordInfo;

    private boolean isVerify = false;

    public List<FaultInfo> getStandardFaultInfos() {
        return standardFaultInfos;
    }

    public void setStandardFaultInfos(List<FaultInfo> standardFaultInfos) {
        this.standardFaultInfos = standardFaultInfos;
    }

    public boolean isRecordNormal() {
        return isRecordNormal;
    }

    public void setRecordNormal(boolean isRecordNormal) {
        this.isRecordNormal = isRecordNormal;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

}
