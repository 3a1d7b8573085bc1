/*
 * One fault entry in a V5 report: an int fault id, the GPS state when the fault happened, and
 * nested storage or channel detail, all as public fields that Gson sets from I, G and E.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 存放V5故障上报中最内层故障或告警类型的最小相关信息类
 * @param I  故障或告警类型
 * @param G  存放V5故障上报中故障或告警类型子类型的实体类
 * @param E  存放V5故障上报中故障或告警子类型的实体类
 *
 */

public class V5FaultEntity {

    @SerializedName("I")
    public int faultId;
    @SerializedName("G")
    public V5FaultGpsEntity v5FaultGpsEntity;
    @SerializedName("E")
    public V5FaultChildEntity v5FaultChildEntity;

    @Override
    public String toString() {
        return "V5FaultEntity [faultId=" + faultId + ", v5FaultGpsEntity=" + v5FaultGpsEntity
                + ", v5FaultChildEntity=" + v5FaultChildEntity + "]";
    }
}
