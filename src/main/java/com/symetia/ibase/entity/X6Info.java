/*
 * Six public int fields that Gson fills from the keys X, Y, Z, AX, AY and AZ: peak and current
 * acceleration, peak deceleration, a turn angle, and the video seconds of the peaks.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 使用方向盘进行录像的实体
 *
 */

public class X6Info {
    /**
     * Static, so Gson neither reads nor writes it.
     */
    public static final String TAG = "X6Info";
    /**
     * 表示最大加速度
     */
    @SerializedName("X")
    public int X;
    /**
     * 表示当前的加速度数值
     */
    @SerializedName("Y")
    public int Y;
    /**
     * 表示最大减速度
     */
    @SerializedName("Z")
    public int Z;
    /**
     * 表示三轴数据综合算出来的角度数值，值为0正常，大于0向右打，小于0向左打
     */
    @SerializedName("AX")
    public int AX;
    /**
     * 表示最大加速度出现的时间，即加速度数据发生在视频哪一秒
     */
    @SerializedName("AY")
    public int AY;
    /**
     * 表示最大转向角度出现的时间，即转向角度数据发生在视频哪一秒
     */
    @SerializedName("AZ")
    public int AZ;
}
