/*
 * Carries a per-disk storage report that Gson fills from upper-case keys: a disk count, an error
 * code and cause, and arrays for index, remaining size, total size, status, type, unit, position
 * and medium. Nothing here checks that these arrays share one length or match strorageCount.
 * Readers must therefore check the bounds of each array before using an index.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class StorageInfoEntity implements Serializable {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances serialized
     * before.
     */
    private static final long serialVersionUID = 1L;
    /** 磁盘个数 **/
    @SerializedName("STORAGECOUNT")
    private int strorageCount;
    /** 磁盘编号 **/
    @SerializedName("STORAGEINDEX")
    private int[] strorageIndex;
    /** 磁盘剩余容量 **/
    @SerializedName("STORAGELASTSIZE")
    private double[] storageLastSize;
    /** 磁盘状态 **/
    @SerializedName("STORAGESTATUS")
    private int[] storageStatus;
    /** Message type (error code) **/
    @SerializedName("ERRORCODE")
    private int errorCode;
    /** Failure reason **/
    @SerializedName("ERRORCAUSE")
    private String errorCause;
    /** 磁盘总容量 **/
    @SerializedName("STORAGETOTALSIZE")
    private double[] storageTotalSize;
    /** 磁盘设备类型 **/
    @SerializedName("STORAGETYPE")
    private int[] storageType;
    /** 磁盘单元 **/
    @SerializedName("STORAGEUNIT")
    private int[] storageUnit;
    /** 磁盘位置 **/
    @SerializedName("STORAGEPOSITION")
    private int[] storagePosition;
    /** 磁盘类型：写保护或循环覆盖 **/
    @SerializedName("STORAGEMEDIUM")
    private int[] storageMediumType;

    /**
     * Returns the internal array, so changes made through it are seen by every later reader of
     * this object.
     */
    public int[] getStorageMediumType() {
        return storageMediumType;
    }

    public int[] getStoragePosition() {
        return storagePosition;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The count is returned as sent and is not derived from any array length.
     */
    public int getStrorageCount() {
        return strorageCount;
    }

    public int[] getStrorageIndex() {
        return strorageIndex;
    }

    public double[] getStorageLastSize() {
        return storageLastSize;
    }

    public int[] getStorageStatus() {
        return storageStatus;
    }

    public double[] getStorageTotalSize() {
        return storageTotalSize;
    }

    public int[] getStorageType() {
        return storageType;
    }

    public int[] getStorageUnit() {
        return storageUnit;
    }

    @Override
    public String toString() {
        // Prints every array except storagePosition and storageMediumType; Arrays.toString shows a
        // missing array as null.
        return "StorageInfoEntity [errorCause=" + errorCause + ", errorCode=" + errorCode + ", strorageCount=" + strorageCount
                + ", strorageIndex=" + Arrays.toString(strorageIndex) + ", stroageLastSize=" + Arrays.toString(storageLastSize)
                + ", storageStatus=" + Arrays.toString(storageStatus) + ", storageTotalSize=" + Arrays.toString(storageTotalSize)
                + ", storageType=" + Arrays.toString(storageType) + ", storageUnit=" + Arrays.toString(storageUnit) + "]";
    }

}
