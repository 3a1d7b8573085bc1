/*
 * A mutable bean for one day of the calendar, filled and read only through its accessors, with no
 * checks or conversions.
 */
package com.symetia.ibase.entity;

/**
 * One day of a month calendar search: the day, its record property (hex bits: 1 alarm, 2 normal,
 * 0x40 buffer) and the per-channel record states.
 */
public class DayOfMonthData {
    private int day;
    private int property;
    private int[] channelsRecordStates;
    private int channelBits;
    private int channelNums;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        // The property bits can combine; for example, 3 means both alarm and normal recordings.
        this.property = property;
    }

    public int[] getChannelsRecordStates() {
        return channelsRecordStates;
    }

    public void setChannelsRecordStates(int[] channelsRecordStates) {
        // The caller's array itself is stored and the getter returns that same array, so later
        // writes by either side show through.
        this.channelsRecordStates = channelsRecordStates;
    }

    public int getChannelBits() {
        return channelBits;
    }

    public void setChannelBits(int channelBits) {
        this.channelBits = channelBits;
    }

    public int getChannelNums() {
        return channelNums;
    }

    public void setChannelNums(int channelNums) {
        this.channelNums = channelNums;
    }
}
