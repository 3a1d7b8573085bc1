/*
 * Holds one channel's chroma, brightness, contrast and saturation, fixed at construction. An error
 * code and a marker status are set afterward through setters.
 */
package com.symetia.ibase.entity;

/**
 * 该类为视频参数响应内容的POJO类
 */

public class VideoParam {
    /**
     * 查询视频参数标志
     */
    public static final int GET_VIDEO_PARAM = 0;
    /**
     * 设置视频参数标志
     */
    public static final int SET_VIDEO_PARAM = 1;
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 参数返回类型
     */
    private int markerStatus;
    /**
     * 通道
     */
    private int channel;
    /**
     * 色度 0-255
     */
    private int chorma;
    /**
     * 亮度 0-255
     */
    private int bright;
    /**
     * 对比度 0-127
     */
    private int contrast;
    /**
     * 饱和度 0-127
     */
    private int satura;


    /**
     * Stores the values unchecked, so a brightness of 300, outside the noted 0-255 range, is kept
     * as is. The channel and picture values have no setters, so changing one needs a new instance.
     */
    public VideoParam(int channel,int chorma, int bright, int contrast , int satura) {
        this.channel=channel;
        this.chorma=chorma;
        this.bright=bright;
        this.contrast=contrast;
        this.satura=satura;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {

        return errorCode;
    }

    public void setMarkerStatus(int markerStatus) {
        this.markerStatus = markerStatus;
    }

    public int getMarkerStatus() {

        return markerStatus;
    }

    public int getChannel() {
        return channel;
    }

    public int getChorma() {
        return chorma;
    }

    public int getBright() {
        return bright;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSatura() {
        return satura;
    }
}
