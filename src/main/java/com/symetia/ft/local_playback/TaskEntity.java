/*
 * Holds the state of one download task as a mutable serializable bean (id, progress, error code,
 * cancel flag, target path and file name), each field read and written through its own getter and
 * setter.
 */
package com.symetia.ft.local_playback;

import java.io.Serializable;

/**
 * 描述：下载任务实体
 */
public class TaskEntity implements Serializable {
    private int taskId;
    private int progress;
    private int errorCode;
    private boolean isCancelTask;
    private String downloadFullPath;
    private String fileName;

    public TaskEntity() {
    }

    /**
     * Leaves the cancel flag false and the path and file name null, so callers that need those
     * must set them afterwards.
     */
    public TaskEntity(int taskId, int progress, int errorCode) {
        this.taskId = taskId;
        this.progress = progress;
        this.errorCode = errorCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDownloadFullPath() {
        return downloadFullPath;
    }

    public void setDownloadFullPath(String downloadFullPath) {
        this.downloadFullPath = downloadFullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCancelTask() {
        return isCancelTask;
    }

    public void setCancelTask(boolean cancelTask) {
        isCancelTask = cancelTask;
    }

    @Override
    public String toString() {
        // Only the id, progress and error code are printed, so two tasks that differ only in path,
        // file name or cancel flag give the same text.
        return "TaskEntity [taskId=" + taskId + ", progress=" + progress + ", errorCode=" + errorCode + "]";
    }
}
