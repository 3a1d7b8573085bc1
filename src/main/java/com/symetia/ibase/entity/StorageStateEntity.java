/*
 * Describes one storage device from the ID, T and ST keys, nesting a StorageDescriptionEntity,
 * plus a position field.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 存储设备状态
 * 
 * @param ID
 *            设备ID
 * @param T
 *            存储类型 0 sd卡 1nas
 * @param ST
 *            存储描述
 * 
 */
public class StorageStateEntity {

    /** 设备ID **/
    @SerializedName("ID")
    private int id;

    /** 存储描述 **/
    @SerializedName("ST")
    private StorageDescriptionEntity mStorageDescriptionEntity;

    /** nas 存储类型 **/
    @SerializedName("T")
    private int type;
    /**
     * With no SerializedName, Gson maps this field from a key spelled postion; without that key it
     * stays 0 until setPostion is called.
     */
    private int postion;

    public int getId() {
        return id;
    }

    public StorageDescriptionEntity getStorageDescriptionEntity() {
        return mStorageDescriptionEntity;
    }

    public int getT() {
        return type;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public String toString() {
        return "SEntity [id=" + id + ", stEntity=" + mStorageDescriptionEntity + ", t=" + type + "]";
    }

}
