/*
 * Holds only the SpeedUnit enum: kilometres or miles per hour.
 */
package com.symetia.ibase.entity;

/**
 * 黑匣子GPS数据项
 */
public class BlackBoxGpsItem {

    /**
     * 速度单位
     */
    public enum SpeedUnit {
        KMH, MPH
    }
}
