package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 温度状态
 *
 * @param I
 *            内部温度 -128->127
 * @param O
 *            外部温度
 *
 */

public class TemperatureStateEntity {
    /** 内部气温 **/
    @SerializedName("I")
    private float i;

    /** 外部温度 **/
    @SerializedName("O")
    private float o;

    public float getI() {
        return i;
    }

    public float getO() {
        return o;
    }

    @Override
    public String toString() {
        // Log output is labeled TEntity, not the class name.
        return "TEntity [i=" + i + ", o=" + o + "]";
    }

}
