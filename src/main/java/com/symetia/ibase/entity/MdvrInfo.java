/*
 * Describes a camera image setting (flip, mirror, rotation code and W) read from JSON and turned
 * into display values. The rotation code rt becomes an angle in degrees, and flip and mirror
 * become booleans in which any non-zero value counts as on.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MdvrInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These Expose annotations take effect only when Gson is built with
     * excludeFieldsWithoutExposeAnnotation; then cameraType is read from CTP but never written
     * back.
     */
    @Expose
    @SerializedName("F")
    private int flipStatus;
    @Expose
    @SerializedName("ISM")
    private int ism;
    @Expose
    @SerializedName("RT")
    private int rt;
    @Expose
    @SerializedName("W")
    private int w;
    @Expose(serialize = false)
    @SerializedName("CTP")
    private int cameraType;

    /**
     * Public and not final, so reassigning any of them changes what getAngle returns for every
     * instance.
     */
    public static int ZORE_ANGLE = 0;
    public static int POSITIVE_ANGLE = 90;
    public static int NEGATIVE_ANGLE = -90;

    public int getFlipStatus() {
        return flipStatus;
    }

    public int getIsm() {
        return ism;
    }

    /**
     * Maps rt 1 to -90 and rt 3 to 90; 0, 2 and any other code give 0, so the angle alone cannot
     * tell rt 0 from rt 2.
     */
    public int getAngle() {
        int angle;
        switch (rt) {
            case 0:
                angle = ZORE_ANGLE;
                break;
            case 1:
                angle = NEGATIVE_ANGLE;
                break;
            case 2:
                angle = ZORE_ANGLE;
                break;
            case 3:
                angle = POSITIVE_ANGLE;
                break;
            default:
                angle = ZORE_ANGLE;
        }

        return angle;
    }

    public boolean isOpenMirror() {
        return ism != 0;
    }

    public boolean isOpenFlipOver() {
        return flipStatus != 0;
    }

    public void setFlipStatus(int flipStatus) {
        this.flipStatus = flipStatus;
    }

    public void setIsm(int ism) {
        this.ism = ism;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getRt() {
        return rt;
    }

    public int getW() {
        return w;
    }

    public boolean isPositiveRotate() {
        return rt == 3;
    }

    public int getCameraType() {
        return cameraType;
    }

    @Override
    public String toString() {
        return "MdvrInfo{" +
                "flipStatus=" + flipStatus +
                ", ism=" + ism +
                ", rt=" + rt +
                ", w=" + w +
                '}';
    }
}
