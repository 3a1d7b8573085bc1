/*
 * Settings of one video channel, mapped by Gson from short JSON keys such as CH, BR, FR and RE,
 * with a getter and setter for each. getResolutionString turns a numeric resolution code into a
 * display label. Every field except quality starts at 0 until deserialization or a setter changes
 * it.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 通道信息实体类
 */
public class ChannelInfo {

    /**
     * 码流类型(0=主码流，1=子码流)
     */
    @SerializedName("TYPE")
    private int type;

    /**
     * 当前预览哪个通道[对应编码器SDK  0-11号通道   DeviceSDk需要+1]
     */
    @SerializedName("CH")
    private int curChannel;

    /**
     * 录像时间长度
     */
    @SerializedName("RL")
    private int recordLen;

    /**
     * 码率
     */
    @SerializedName("BR")
    private int bitRate;

    /**
     * 帧率
     */
    @SerializedName("FR")
    private int fps;

    /**
     * 图像质量
     * （0=最佳，1=极好，2=好，3=中，4=稍差，5=差）
     */
    @SerializedName("QA")
    private int quality = 1;

    /**
     * 分辨率
     */
    @SerializedName("RE")
    private int resolution;

    /**
     * 主码流为0（未连接不显示录，否则显示正在录像）
     * 子码流为1（该通道未连接不显示联网图标，未录像显示联网图标，正在录像显示录像图标）
     */
    @SerializedName("MD")
    private int md;

    /**
     * 是否支持网络协议自适应:
     * prot = 1;
     */
    @SerializedName("PROT")
    private int prot;

    public int getCurChannel() {
        return curChannel;
    }

    public void setCurChannel(int curChannel) {
        this.curChannel = curChannel;
    }

    public int getRecordLen() {
        return recordLen;
    }

    public void setRecordLen(int recordLen) {
        this.recordLen = recordLen;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Returns 1 when QA was missing from the JSON, because Gson builds this class through its
     * implicit no-arg constructor, which runs the field initializer.
     */
    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getMd() {
        return md;
    }

    public void setMd(int md) {
        this.md = md;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProt() {
        return prot;
    }

    public void setProt(int prot) {
        this.prot = prot;
    }

    /**
     * The parameter type shadows the stream-type field, so the label comes only from the argument;
     * neither the type nor the resolution field is read. Known codes map to fixed labels, for
     * example 6 gives "720P" and 23 gives "4K". Any code without a case falls to the default and
     * gives "1080P", including 7, negative values and anything above 24.
     */
    public String getResolutionString(int type) {
        switch(type) {
            case 0:
                return "CIF";
            case 1:
                return "HD1";
            case 2:
                return "D1";
            case 3:
                return "QCIF";
            case 4:
                return "QVGA";
            case 5:
                return "VGA";
            case 6:
                return "720P";
            case 8:
                return "3MP";
            case 9:
                return "5MP";
            case 10:
                return "WQCIF";
            case 11:
                return "WCIF";
            case 12:
                return "WHD1";
            case 13:
                return "WD1";
            case 14:
                return "960P";
            case 15:
                return "Q1080P";
            case 16:
                return "SVGA";
            case 17:
                return "XGA";
            case 18:
                return "4M";
            case 19:
                return "D4M";
            case 20:
                return "DVGA";
            case 21:
                return "D1080P";
            case 22:
                return "DCIF";
            case 23:
                return "4K";
            case 24:
                return "800P";
            default:
                return "1080P";
        }
    }

}
