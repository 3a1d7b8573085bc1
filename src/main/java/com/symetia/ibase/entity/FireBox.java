/*
 * Reads the single integer under JSON key "MS"; there is no setter, so only deserialization fills
 * it.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FireBox implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("MS")
    private int ms;

    public int getMs() {
        return ms;
    }
}
