/*
 * Groups the nested detail of one V5 fault: an array of storage entries under S and channel data
 * under CH. Either stays null when its key is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 *
 * 存放V5故障上报中内层故障或告警类型相关信息的实体类
 * @param S  存放V5故障上报中存储错误或告警子类型的实体类
 * @param CH  存放V5故障上报故中视频相关错误或告警子类型的实体类
 *
 */

public class V5FaultChildEntity {

    @SerializedName("S")
    public V5FaultStorageEntity[] v5FaultStorageEntityArray;
    @SerializedName("CH")
    public V5FaultChannelEntity v5FaultChannelEntity;

    @Override
    public String toString() {
        return "V5FaultChildEntity [v5FaultStorageEntityArray=" + Arrays.toString(v5FaultStorageEntityArray)
                + ", v5FaultChannelEntity=" + v5FaultChannelEntity + "]";
    }

}
