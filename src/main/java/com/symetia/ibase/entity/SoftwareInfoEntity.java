/*
 * Holds the MCU and MPU version strings read from the MCUV and MPUV keys; with no setters, the
 * values come from Gson.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 软件信息
 * 
 * @param MCUV
 *            MCU版本号
 * @param MPUV
 *            MPU版本号
 * 
 */
public class SoftwareInfoEntity {
    /** MCU版本号 **/
    @SerializedName("MCUV")
    private String mcnv;

    /** MPU版本号 **/
    @SerializedName("MPUV")
    private String mpuv;

    public String getMcnv() {
        return mcnv;
    }

    public String getMpuv() {
        return mpuv;
    }

    @Override
    public String toString() {
        // Log output is labeled SWIEntity, not the class name.
        return "SWIEntity [mcnv=" + mcnv + ", mpuv=" + mpuv + "]";
    }

}
