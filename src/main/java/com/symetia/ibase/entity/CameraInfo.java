/*
 * Gson mapping whose PCA key holds an array of MdvrInfo entries; null when PCA is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class CameraInfo {

    @SerializedName("PCA")
    private MdvrInfo[] mdvrInfos;

    public MdvrInfo[] getMdvrInfos() {
        return mdvrInfos;
    }

    public void setMdvrInfos(MdvrInfo[] mdvrInfos) {
        this.mdvrInfos = mdvrInfos;
    }
}
