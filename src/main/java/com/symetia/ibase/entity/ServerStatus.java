/*
 * Describes one server's runtime status as a Serializable bean that Gson fills from JSON: name,
 * run state, run time, CPU, disk and memory use, connection count and port. The JSON keys
 * serviceName, cpuOccupy, diskUse and memoryUse differ from the Java field names. platformName,
 * operateStatus, operateTime, connNum and serverPort use keys equal to their field names.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器查询状态
 * 
 */
public class ServerStatus implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 服务名
	 */
	@SerializedName("serviceName")
	private String serverName;

	/*
	 * 运行状态
	 */
	private String operateStatus;

	/*
	 * 运行时间
	 */
	private String operateTime;

	/*
	 * cpu占用
	 */
	@SerializedName("cpuOccupy")
	private double cpuShare;

	/*
	 * 平台名
	 */
	@SerializedName("platformName")
	private String platformName;

	/*
	 * 磁盘使用率
	 */
	@SerializedName("diskUse")
	private double diskSpace;

	/*
	 * 内存使用率
	 */
	@SerializedName("memoryUse")
	private int takeUpMemory;

	/*
	 * 连接数
	 */
	private int connNum;
	/*
	 * 服务端口号
	 */
	private int serverPort;

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	/**
	 * The accessors use the Java name serverName, while the JSON key is serviceName.
	 */
	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getOperateStatus() {
		return operateStatus;
	}

	public void setOperateStatus(String operateStatus) {
		this.operateStatus = operateStatus;
	}

	public double getCpuShare() {
		return cpuShare;
	}

	public void setCpuShare(double cpuShare) {
		this.cpuShare = cpuShare;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * Memory use is an int while CPU and disk use are doubles, so a memoryUse value with a
	 * fraction, such as 12.5, makes Gson reject the input.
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
