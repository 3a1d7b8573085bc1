/*
 * A mutable bean for one recorded file; the times stay as strings and are never parsed or checked
 * here.
 */
package com.symetia.ibase.entity;

/**
 * 远程录像文件信息，时间格式为 yyyyMMddHHmmss
 */
public class RemoteFileInfo {
    private int channel;
    /**
     * Two times in the full 14-digit form sort in time order under plain string comparison.
     */
    private String startTime;
    private String endTime;
    private int fileType;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
