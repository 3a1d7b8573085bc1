/*
 * Maps a record status reply: the channel count under CH and one ChannelStateEntity per entry of
 * the CS array.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class RecordSateEntity {

    @SerializedName("CH")
    private int ch;
    @SerializedName("CS")
    private ChannelStateEntity[] mChannelStateEntities;

    public int getCh() {
        return ch;
    }

    public ChannelStateEntity[] getChannelStateEntities() {
        return mChannelStateEntities;
    }

    /**
     * Arrays.toString prints "null" when CS was absent, and otherwise each element's own toString.
     */
    @Override
    public String toString() {
        return "REntity [ch=" + ch + ", csEntities=" + Arrays.toString(mChannelStateEntities) + "]";
    }
}
