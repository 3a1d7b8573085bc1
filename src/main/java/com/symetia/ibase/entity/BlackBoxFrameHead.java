/*
 * Header of one black-box data frame: a date-and-time stamp, the number of items in the frame and
 * the frame's length. The constructor sets all three together, and there is no no-arg constructor.
 * Setters allow each value to be replaced afterwards.
 */
package com.symetia.ibase.entity;

public class BlackBoxFrameHead {


    /**
     * 此位置的DateTimeEntity只有时间部分，即年月日时分秒
     */
    DateTimeEntity dateTimeEntity;

    long itemCount;

    long frameLength;


    public BlackBoxFrameHead(DateTimeEntity dateTimeEntity, long itemCount, long frameLength){
        this.dateTimeEntity = dateTimeEntity;
        this.itemCount = itemCount;
        this.frameLength = frameLength;
    }

    public DateTimeEntity getDateTimeEntity() {
        return dateTimeEntity;
    }

    public void setDateTimeEntity(DateTimeEntity dateTimeEntity) {
        this.dateTimeEntity = dateTimeEntity;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public long getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(long frameLength) {
        this.frameLength = frameLength;
    }
}
