/*
 * Aggregates a device's operational status report, which Gson fills from one JSON object. Its
 * top-level keys 3G, 4G, GPS, BD, R, S, SWI, T, V, WIFI, BI and FIREBOX each map to a nested state
 * entity, to an array of storage states, or to the float voltage. The 3G and 4G entries share one
 * type, and the Beidou entry uses the GPS state shape through its subclass. Every part except
 * FIREBOX and BI has both a getter and a setter, so a report can also be assembled in code.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 *@description  设备状态信息
 */
public class DevOpsEntity {

    /**
     * 3g网络状态
     */
    @SerializedName("3G")
    private ThreeGEntity mThreeGEntity;

    /**
     *  4g网络状态
     */
    @SerializedName("4G")
    private ThreeGEntity m4GEntity;
    /**
     *  GPS信息
     */
    @SerializedName("GPS")
    private GpsStateEntity mGpsStateEntity;

    /**
     *  北斗信息
     */
    @SerializedName("BD")
    private BDStateEntity mBDStateEntity;
    /**
     *  录像状态
     */
    @SerializedName("R")
    private RecordSateEntity mRecordSateEntity;

    /**
     *  存储状态
     */
    @SerializedName("S")
    private StorageStateEntity[] mStorageStateEntities;

    /**
     * 软件版本
     */
    @SerializedName("SWI")
    private SoftwareInfoEntity mSoftwareInfoEntity;

    /**
     *  温度状态
     */
    @SerializedName("T")
    private TemperatureStateEntity mTemperatureStateEntity;

    /**
     * 电压
     */
    @SerializedName("V")
    private float mVoltageState;

    /**
     * Wi-Fi state comes from the WIFI key.
     */
    @SerializedName("WIFI")
    private WifiStateEntity mWifiStateEntity;

    /**
     *  基本信息
     */
    @SerializedName("BI")
    private BaseInfoEntity mBaseInfoEntity;

    /**
     * 消防控制
     */
    @SerializedName("FIREBOX")
    private FireBox mFireBox;

    /**
     * With this no-arg constructor, Gson creates the object normally. Any key absent from the JSON
     * leaves its field null, or 0.0 for the V voltage.
     */
    public DevOpsEntity(){

    }

    public ThreeGEntity getThreeGEntity() {
        return mThreeGEntity;
    }

    public void setThreeGEntity(ThreeGEntity threeGEntity) {
        mThreeGEntity = threeGEntity;
    }

    public GpsStateEntity getGpsStateEntity() {
        return mGpsStateEntity;
    }

    public void setGpsStateEntity(GpsStateEntity gpsStateEntity) {
        mGpsStateEntity = gpsStateEntity;
    }

    public BDStateEntity getBDStateEntity() {
        return mBDStateEntity;
    }

    public void setBDStateEntity(BDStateEntity BDStateEntity) {
        mBDStateEntity = BDStateEntity;
    }

    public RecordSateEntity getmRecordSateEntity() {
        return mRecordSateEntity;
    }

    public void setRecordSateEntity(RecordSateEntity recordSateEntity) {
        mRecordSateEntity = recordSateEntity;
    }

    /**
     * Holds one entry per storage state listed under S; null if the key was absent.
     */
    public StorageStateEntity[] getStorageStateEntities() {
        return mStorageStateEntities;
    }

    public void setmStorageStateEntities(StorageStateEntity[] storageStateEntities) {
        mStorageStateEntities = storageStateEntities;
    }

    public SoftwareInfoEntity getSoftwareInfoEntity() {
        return mSoftwareInfoEntity;
    }

    public void setSoftwareInfoEntity(SoftwareInfoEntity softwareInfoEntity) {
        mSoftwareInfoEntity = softwareInfoEntity;
    }

    public TemperatureStateEntity getTemperatureStateEntity() {
        return mTemperatureStateEntity;
    }

    public void setTemperatureStateEntity(TemperatureStateEntity temperatureStateEntity) {
        mTemperatureStateEntity = temperatureStateEntity;
    }

    /**
     * Voltage arrives as a bare number under V, not as an object.
     */
    public float getVoltageState() {
        return mVoltageState;
    }

    public void setVoltageState(float voltageState) {
        mVoltageState = voltageState;
    }

    public WifiStateEntity getWifiStateEntity() {
        return mWifiStateEntity;
    }

    public void setWifiStateEntity(WifiStateEntity wifiStateEntity) {
        mWifiStateEntity = wifiStateEntity;
    }

    /**
     * The 4G state reuses ThreeGEntity, so both network entries carry the same fields.
     */
    public ThreeGEntity get4GEntity() {
        return m4GEntity;
    }

    public void set4GEntity(ThreeGEntity threeGEntity) {
        m4GEntity = threeGEntity;
    }

    /**
     * No setter exists, so the fire box state is set only by deserialization.
     */
    public FireBox getFireBox() {
        return mFireBox;
    }

    /**
     * Storage states go through Arrays.toString so their contents print instead of the array's
     * identity. mBaseInfoEntity is printed here although it has no getter.
     */
    @Override
    public String toString() {
        return "DevOpsEntity [mThreeGEntity=" + mThreeGEntity
                + ", mBaseInfoEntity=" + mBaseInfoEntity
                + ", mGpsStateEntity=" + mGpsStateEntity
                + ", mBDStateEntity=" + mBDStateEntity
                + ", mRecordSateEntity=" + mRecordSateEntity
                + ", mStorageStateEntities=" + Arrays.toString(mStorageStateEntities)
                + ", mSoftwareInfoEntity=" + mSoftwareInfoEntity
                + ", mTemperatureStateEntity=" + mTemperatureStateEntity
                + ", mVoltageState=" + mVoltageState
                + ", mWifiStateEntity=" + mWifiStateEntity
                + ", m4GEntity=" + m4GEntity
                + ", mFireBox=" + mFireBox
                + "]";
    }
}
