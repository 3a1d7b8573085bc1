package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 录像盘故障或者告警的相关信息实体类
 * @param I  录像盘的盘号
 * @param L  录像盘的故障或者告警子类型
 *
 */

public class V5FaultStorageEntity {

    /**
     * The disk number from "I", paired with its fault or alarm subtype from "L".
     */
    @SerializedName("I")
    public int index;
    @SerializedName("L")
    public int type;

    @Override
    public String toString() {
        return "V5FaultStorageEntity [index=" + index + ", type=" + type + "]";
    }
}
