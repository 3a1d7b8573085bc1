/*
 * Repair work order for one device, mapped by Gson under keys matching the Java field names: chip
 * code, repair state, licence plate, appointment time, fault identifier and user name. It is
 * Serializable so it can be passed whole through Java serialization.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *@description  设备维修工单
 */
public class DeviceTask implements Serializable {
    /**
     * Fixing the version stops Java serialization from deriving one from the class shape; changing
     * it makes previously serialized orders unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 芯片编码
     */
    @SerializedName("chipCode")
    private String chipCode;

    /**
     * repairState : 0 = 正常   1 = 维修中
     */
    @SerializedName("repairState")
    private int repairState;

    /**
     * 车牌号
     */
    @SerializedName("carLicense")
    private String carLicense;

    /**
     * 预约时间
     */
    @SerializedName("appointTime")
    private String appointTime;

    /**
     * 故障信息
     */
    @SerializedName("beforeFaultId")
    private String beforeFaultId;

    /**
     * 用户名
     */
    @SerializedName("userName")
    private String userName;

    public String getChipCode() {
        return chipCode;
    }

    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getBeforeFaultId() {
        return beforeFaultId;
    }

    public void setBeforeFaultId(String beforeFaultId) {
        this.beforeFaultId = beforeFaultId;
    }

    /**
     * The accessor is named Username while the field and JSON key are userName, so code must use
     * getUsername and setUsername.
     */
    public String getUsername() {
        return userName;
    }

    public void setUsername(String username) {
        this.userName = username;
    }

    public int getRepairState() {
        return repairState;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }
}
