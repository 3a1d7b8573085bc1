/*
 * Wraps a device's storage count and its list of PassRecord entries from the SNO and SS keys, and
 * judges overall storage health from that list.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StorageInfo {

    /** 存储设备个数 **/
    @SerializedName("SNO")
    private int storNum;
    /** 存储设备列表信息 **/
    @SerializedName("SS")
    private List<PassRecord> passRecords;

    public int getStorNum() {
        return storNum;
    }

    public void setStorNum(int storNum) {
        this.storNum = storNum;
    }

    public List<PassRecord> getPassRecords() {
        return passRecords;
    }

    public void setPassRecords(List<PassRecord> passRecords) {
        this.passRecords = passRecords;
    }

    /**
     * 判断设备存储信息的正常性
     * 
     * @return true：正常 false：故障
     */
    public boolean isNormal() {
        // The result starts as true and stays true when the list is null or empty.
        boolean flag = true;
        if (passRecords != null) {
            for (PassRecord passRecord : passRecords) {
                // An entry fails when its health status is 2 or more and its storage type is not
                // 1. For example, health 3 with type 0 gives false, while health 3 with type 1 is
                // passed over.
                if (passRecord.getHealthStatus() >= 2 && passRecord.getStorgeType() != 1) {
                    flag = false;
                    // One failing entry decides the result, so the loop stops there.
                    break;
                }
            }
        }
        return flag;
    }

}
