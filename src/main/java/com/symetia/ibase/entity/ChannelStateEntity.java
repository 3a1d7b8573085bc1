package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 *@description  摄像头状态信息
 */
public class ChannelStateEntity {
    /**
     * cs = '{"C":0, "CAS":1, "S":1}', //音视频采集通道事项
     * c : 摄像头编号
     * CAS : 状态 0 = 不存在   1 = 存在
     * S : 连接状态 0 = 未连接  1 = 已连接
     */
    @SerializedName("C")
    private int c;

    /**
     * 0 means the camera does not exist, 1 means it does; see the class comment.
     */
    @SerializedName("CAS")
    private int cas;

    /**
     * Connection state: 0 not connected, 1 connected.
     */
    @SerializedName("S")
    private int s;

    public int getC() {
        return c;
    }

    public int getCas() {
        return cas;
    }

    public int getS() {
        return s;
    }

    @Override
    public String toString() {
        return "CSEntity [c=" + c + ", cas=" + cas + ", s=" + s + "]";
    }
}
