/*
 * Holds one fault's reason and repair advice as three id/text pairs (fault, reason, advice) plus a
 * record id. Gson fills the fields from JSON keys that match the field names, and callers read and
 * change them through plain getters and setters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaultReason implements Serializable {

    /**
     * Java serialization compares this value with the one stored in a stream and rejects a
     * mismatch, so keep it unchanged while stored instances must stay readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each key equals its field name, so renaming a field keeps the JSON key only if the
     * annotation is left as it is.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("faultId")
    private String faultId;
    @SerializedName("faultName")
    private String faultName;
    @SerializedName("reasonId")
    private String reasonId;
    @SerializedName("faultReason")
    private String faultReason;
    @SerializedName("adviceId")
    private String adviceId;
    @SerializedName("repairAdvice")
    private String repairAdvice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public String getRepairAdvice() {
        return repairAdvice;
    }

    public void setRepairAdvice(String repairAdvice) {
        this.repairAdvice = repairAdvice;
    }
}
