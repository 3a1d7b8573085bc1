/*
 * Gson fills both fields by reflection from the keys INDEX and V. There are no setters, so the
 * values stay as parsed: 0 and null when a key is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One element of RESPONSE.VERS: an IPC index and its version text.
 */
public class IPCVersionEntity {
    @SerializedName("INDEX")
    private int index;
    @SerializedName("V")
    private String version;

    public int getIndex() {
        return index;
    }

    public String getVersion() {
        return version;
    }
}
