/*
 * A Serializable holder for one download task's state: maintenance time, finished flag, progress
 * value, user, two URLs and a local file path, all read and written through plain accessors.
 */
package com.symetia.ibase.entity;

import java.io.Serializable;

/**
 * 所有下载任务文件集合
 * 
 */
public class TaskInfo implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks deserialization of saved instances.
	 */
	private static final long serialVersionUID = 1L;
	private String mainTainTime;

	/**
	 * New tasks start unfinished, and only setFinish changes that.
	 */
	private boolean isFinish = false;

	/**
	 * Defaults to 0; no range is enforced here.
	 */
	private int schedule;

	private String userName;

	private String mOneUrl;

	private String mTwoUrl;

	private String filePath;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMainTainTime() {
		return mainTainTime;
	}

	public void setMainTainTime(String mainTainTime) {
		this.mainTainTime = mainTainTime;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getmOneUrl() {
		return mOneUrl;
	}

	public void setmOneUrl(String mOneUrl) {
		this.mOneUrl = mOneUrl;
	}

	public String getmTwoUrl() {
		return mTwoUrl;
	}

	public void setmTwoUrl(String mTwoUrl) {
		this.mTwoUrl = mTwoUrl;
	}
}
