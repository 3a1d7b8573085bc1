/*
 * Holds one saved device connection. The stored fields match the nine columns that
 * DeviceConnectHistoryEntityDao writes and reads, in the same order. The @Transient flags carry
 * list-screen state that greenDAO never stores, so they come back false on every load. Both
 * constructors are @Keep, so greenDAO uses them as written, and readEntity passes column values in
 * the order of the nine-argument one. getImgResourceId turns mainType into a list picture.
 */
package com.symetia.ft.calibrate.history_calibrate;

import com.symetia.ft.R;
import com.symetia.ft.mine.device_manager.DeviceMainType;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;

/**
 * 设备连接历史记录. One row per Wi-Fi name: wifiName is unique, so insertOrReplace replaces the
 * row of the same network.
 */
@Entity
public class DeviceConnectHistoryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    private Long id;
    /**
     * The UNIQUE column makes a plain insert of a second row with the same wifiName fail. SQLite
     * still allows several rows whose wifiName is null.
     */
    @Unique
    private String wifiName;
    private String carNumber;
    private String deviceModel;
    /**
     * Compared with DeviceMainType values in getImgResourceId and stored in a NOT NULL INTEGER
     * column.
     */
    private int mainType;
    private int subType;
    private boolean rememberPassword;
    private String userName;
    private String password;

    /** Screen state only, not stored. */
    @Transient
    private boolean isConnected;
    /**
     * Like isConnected, this is kept out of the table only. Java serialization still writes these
     * flags, because they carry greenDAO's annotation and not the transient keyword.
     */
    @Transient
    private boolean isChecked;
    @Transient
    private boolean showCheckBox;

    @Keep
    public DeviceConnectHistoryEntity(Long id, String wifiName, String carNumber,
            String deviceModel, int mainType, int subType, boolean rememberPassword,
            String userName, String password) {
        this.id = id;
        this.wifiName = wifiName;
        this.carNumber = carNumber;
        this.deviceModel = deviceModel;
        this.mainType = mainType;
        this.subType = subType;
        this.rememberPassword = rememberPassword;
        this.userName = userName;
        this.password = password;
    }

    @Keep
    public DeviceConnectHistoryEntity() {
    }

    /**
     * Device picture by main type; types without their own picture use the C6DAI one.
     */
    public int getImgResourceId() {
        // When no DeviceMainType has this value, type matches no case and the switch falls to the
        // default picture.
        String type = "";
        // Linear search by numeric value. The first constant whose getValue equals mainType wins,
        // and its enum name picks the picture below.
        for (DeviceMainType t : DeviceMainType.values()) {
            if (t.getValue() == mainType) {
                type = t.name();
                break;
            }
        }
        // Matching is on constant names, so renaming a DeviceMainType constant moves it to the
        // default picture without any error. For example, a mainType whose constant is X1N gives
        // img_list_x1n, while C6DAI30 and _928_VB share img_list_c6d3.
        switch (type) {
            case "C6DAI30":
            case "_928_VB":
                return R.drawable.img_list_c6d3;
            case "X1_SE":
                return R.drawable.img_list_m1n;
            case "X1N":
                return R.drawable.img_list_x1n;
            case "D5X":
                return R.drawable.img_list_d5x_xr;
            case "X3N":
                return R.drawable.img_list_x3n;
            case "ADPRO":
                return R.drawable.img_list_adpro;
            case "ADPLUS":
                return R.drawable.img_list_adplus;
            default:
                return R.drawable.img_list_c6dai;
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWifiName() {
        return this.wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getCarNumber() {
        return this.carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getMainType() {
        return this.mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean getRememberPassword() {
        return this.rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getIsConnected() {
        return this.isConnected;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getShowCheckBox() {
        return this.showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
