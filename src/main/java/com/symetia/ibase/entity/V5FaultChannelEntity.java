/*
 * Holds the two long values M and C of a V5 fault report's channel part, as public fields that
 * Gson sets directly.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 故障上报channel实体类
 * @param M  包含视频掉线的channel信息
 * @param C  包含视频丢线的channel信息
 *
 */

public class V5FaultChannelEntity {

    @SerializedName("M")
    public long channelMask;
    @SerializedName("C")
    public long channelBit;

    @Override
    public String toString() {
        return "V5FaultChannelEntity [channelMask=" + channelMask
                + ", channelBit=" + channelBit + "]";
    }
}
