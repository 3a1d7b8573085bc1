/*
 * Gson fills the field from the JSON key chipCode by reflection; if the key is absent, the field
 * stays null.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 设备故障，按芯片编码归入维修工单
 */
public class DeviceFault {
    @SerializedName("chipCode")
    private String chipCode;

    public String getChipCode() {
        return chipCode;
    }

    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
    }
}
