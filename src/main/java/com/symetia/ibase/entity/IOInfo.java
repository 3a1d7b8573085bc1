/*
 * Holds one I/O entry read from JSON keys NSER, NAME, S and U into public fields with no
 * accessors.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class IOInfo {
    @SerializedName("NSER")
    public String nser;
    @SerializedName("NAME")
    public String name;
    @SerializedName("S")
    public int status;
    @SerializedName("U")
    public int use;
}
