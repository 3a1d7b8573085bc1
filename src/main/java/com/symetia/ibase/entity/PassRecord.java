/*
 * Holds one storage device's status, read from JSON keys SID through PH into public fields that
 * also have getters and setters, and turns the type, storage-status and health codes into
 * localized text. Each text method switches on its code and loads the matching string resource
 * through the given Activity, so it needs a non-null Activity. Codes outside the listed range fall
 * back to a fixed string.
 */
package com.symetia.ibase.entity;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.symetia.ibase.R;

public class PassRecord {
    @SerializedName("SID")
    public String storgeId;

    @SerializedName("SN")
    public String storgeNum;

    @SerializedName("ST")
    public int storgeType;

    @SerializedName("MS")
    public int memeoryStatus;

    @SerializedName("HS")
    public int healthStatus;

    @SerializedName("PC")
    public int powerCount;

    @SerializedName("PH")
    public int powerTime;

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public int getMemeoryStatus() {
        return memeoryStatus;
    }

    public void setMemeoryStatus(int memeoryStatus) {
        this.memeoryStatus = memeoryStatus;
    }

    public int getPowerCount() {
        return powerCount;
    }

    public void setPowerCount(int powerCount) {
        this.powerCount = powerCount;
    }

    public int getPowerTime() {
        return powerTime;
    }

    public void setPowerTime(int powerTime) {
        this.powerTime = powerTime;
    }

    public String getStorgeId() {
        return storgeId;
    }

    public void setStorgeId(String storgeId) {
        this.storgeId = storgeId;
    }

    public String getStorgeNum() {
        return storgeNum;
    }

    public void setStorgeNum(String storgeNum) {
        this.storgeNum = storgeNum;
    }

    /**
     * Returns the raw code; the overload taking an Activity returns its display text instead.
     */
    public int getStorgeType() {
        return storgeType;
    }

    public void setStorgeType(int storgeType) {
        this.storgeType = storgeType;
    }

    /**
     * Codes 0 to 4 each have their own text; 5 and every unknown code, such as -1 or 9, give the
     * same operations_other string.
     */
    public String getStorgeType(Activity activity) {
        switch (storgeType) {
            case 0:
                // getResources().getString throws Resources.NotFoundException if the id cannot be
                // found among the app's resources.
                return activity.getResources().getString(R.string.operations_hard_disk);
            case 1:
                return activity.getResources().getString(R.string.operations_sd_card);
            case 2:
                return activity.getResources().getString(R.string.operations_u_disk);
            case 3:
                return activity.getResources().getString(R.string.operations_esate);
            case 4:
                return activity.getResources().getString(R.string.operations_array_equipment);
            case 5:
                return activity.getResources().getString(R.string.operations_other);
            default:
                return activity.getResources().getString(R.string.operations_other);

        }
    }

    /**
     * Codes 0 to 9 each map to one resource, for example 6 to opertaions_recording; any other code
     * returns the same text as 0, so an unknown status reads as no storage device.
     */
    public String getStorgeStatus(Activity activity) {
        switch (memeoryStatus) {
            case 0:
                return activity.getResources().getString(R.string.opertaions_no_storage_device);
            case 1:
                return activity.getResources().getString(R.string.opertaions_unformatted);
            case 2:
                return activity.getResources().getString(R.string.opertaions_faormatting);
            case 3:
                return activity.getResources().getString(R.string.opertaions_not_mounted);
            case 4:
                return activity.getResources().getString(R.string.opertaions_storage_device_full);
            case 5:
                return activity.getResources().getString(R.string.opertaions_storage_device_normal);
            case 6:
                return activity.getResources().getString(R.string.opertaions_recording);
            case 7:
                return activity.getResources().getString(R.string.opertaions_test_storage_device);
            case 8:
                return activity.getResources().getString(R.string.opertaions_write_error);
            case 9:
                return activity.getResources().getString(R.string.opertaions_partition_error);
            default:
                return activity.getResources().getString(R.string.opertaions_no_storage_device);

        }
    }

    /**
     * Codes 0 to 3 map to health levels; 4 and any other value, such as 7 or -1, give
     * operations_invalid.
     */
    public String getHealthStatus(Activity activity) {
        switch (healthStatus) {
            case 0:
                return activity.getResources().getString(R.string.operations_health);
            case 1:
                return activity.getResources().getString(R.string.operations_mildly_damaged);
            case 2:
                return activity.getResources().getString(R.string.operations_damaged_severely);
            case 3:
                return activity.getResources().getString(R.string.operations_unavailable);
            case 4:
                return activity.getResources().getString(R.string.operations_invalid);
            default:
                return activity.getResources().getString(R.string.operations_invalid);
        }
    }
}
