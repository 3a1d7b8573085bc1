/*
 * Holds a status snapshot for one server: platform and server names, port, operation status and
 * time, CPU, memory and disk usage, and connection count. Gson annotations map several fields to
 * differently named JSON keys. The class is Serializable so instances can go through Java
 * serialization.
 */
package com.symetia.sdk2.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerStatus implements Serializable {

    /**
     * A fixed id stops Java serialization from computing one from the class shape, so adding a
     * field does not by itself make older serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 平台名字.
     */
    @SerializedName("platformName")
    private String platformName;
    /**
     * 服务器名字.
     */
    @SerializedName("serviceName")
    private String serverName;

    /**
     * 通信端口.
     */
    private int serverPort;
    /***
     * 服务器操作的状态.
     */
    private String operateStatus;
    /**
     * CPU的占有率.
     */
    @SerializedName("cpuOccupy")
    private double cpuShare;
    /**
     * 服务器的最近操作时间.
     */
    private String operateTime;
    /**
     * 内存使用情况.
     */
    @SerializedName("memoryUse")
    private int takeUpMemory;
    /**
     * 磁盘使用情况.
     */
    @SerializedName("diskUse")
    private double diskSpace;
    /**
     * 连接数.
     */
    private int connNum;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * The value comes from the JSON key "serviceName", not "serverName", so JSON using the field's
     * own name would leave this null.
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * serverPort, operateStatus, operateTime and connNum have no annotation, so Gson matches them
     * by their Java field names.
     */
    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    /**
     * The value is read from "cpuOccupy" as a double and stored as given, with no bound on its
     * range.
     */
    public double getCpuShare() {
        return cpuShare;
    }

    public void setCpuShare(double cpuShare) {
        this.cpuShare = cpuShare;
    }

    /**
     * The time is kept as a raw string; no format is parsed or enforced.
     */
    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * The value is read from "memoryUse" into an int, while CPU and disk use are doubles; Gson
     * rejects a non-integral JSON number for this field.
     */
    public int getTakeUpMemory() {
        return takeUpMemory;
    }

    public void setTakeUpMemory(int takeUpMemory) {
        this.takeUpMemory = takeUpMemory;
    }

    public double getDiskSpace() {
        return diskSpace;
    }

    public void setDiskSpace(double diskSpace) {
        this.diskSpace = diskSpace;
    }

    public int getConnNum() {
        return connNum;
    }

    public void setConnNum(int connNum) {
        this.connNum = connNum;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
}
