/*
 * Describes one storage unit read from JSON (id from "ID", description from "ST", type from "T")
 * plus a sorting position. The position has no annotation, so Gson matches it by the field name
 * "postion"; otherwise callers set it through setPostion.
 */
package com.symetia.sdk2.entity;

import com.google.gson.annotations.SerializedName;
import com.symetia.ibase.entity.StorageDescriptionEntity;

public class StorageStateEntity {


    @SerializedName("ID")
    private int Id;
    @SerializedName("ST")
    private StorageDescriptionEntity mStorageDescriptionEntity;
    /**
     * 存储类型.
     */
    @SerializedName("T")
    private int t;
    /**
     * 排序位置.
     */
    private int postion;


    public int getId() {
        return Id;
    }

    public StorageDescriptionEntity getStorageDescriptionEntity() {
        return mStorageDescriptionEntity;
    }

    public int getT() {
        return t;
    }


    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public String toString() {
        // The text leaves out postion, so two entities that differ only in position print the
        // same.
        return "SEntity [id=" + Id + ", stEntity=" + mStorageDescriptionEntity + ", t=" + t + "]";
    }

}
