package com.symetia.ibase;

import com.symetia.ibase.entity.ExportDataType;

/**
 * Playback, recording backup, black-box download and voice functions for remote recordings.
 */
public interface IPlayBack {

	/**
	 * 根据条件查询录像
	 * @param board_unique_id 单媒体板ID
	 * @param chn             通道号
	 * @param storeType       存储类型
	 * @param channelLength   通道掩码长度
	 * @param channelMask     通道掩码
	 */
    Object queryFileList(long board_unique_id, String chn, String storeType, Object channelLength, Object channelMask);

	/**
	 * 根据月查询
	 * @param board_unique_id 单媒体板ID
	 * @param chn             通道号
	 * @param storeType       存储类型
	 * @param channelLength   通道掩码长度
	 * @param channelMask     通道掩码
	 */
    Object queryByMonth(long board_unique_id, int chn, int storeType, Object channelLength, Object channelMask);

	/**
	 * 备份录像文件
	 * @param backup_file_path 备份文件路径
	 */
    int backup(long type, Object net_board_index, String backup_file_path, String file_mask, int[] mediasrc,
               ExportDataType data_type, Object exportUniqueID);

	/*
	 * 功能：取消备份录像文件
	 */
    int cancelBackup();

	/*
	 * 功能：查询备份录像文件过程
	 */
    Object getBackupRecordFileProcess();

	/*
	 * 功能： 注册回放回调对象
	 */
    void registerPlaybackCallback(Object pbCallback);

	/*
	 * 功能： 注销回放回调对象
	 */
    void unRegisterPlaybackCallback(Object pbCallback);

	/*
	 * 功能： 加载显示窗口
	 */
    void addStream(Object stream, Object objs, String dataType, int channel);

	/*
	 * 功能： 移除显示窗口
	 */
    void removeStream(Object stream, String paramTypeTag, int channel);

	/*
	 * 功能： 回放准备工作
	 */
    void openPlayback(long dataType, String index, String voideCallBack, Object callBack, Object object, Object object1, boolean play_type);

	/*
	 * 功能：回放定位
	 */
    int playSeek(String startTime);

	/*
	 *功能： 切换显示窗口
	 * */
    void switchSurface(int chn, Object surface, boolean enable);

    <T> int downloadBlackBoxData(String FileName, String SavePath, String IsAi, T fileLabel);

	/*
	 *功能： 下发语音数据
	 *参数说明： frame--缓冲区        v_datalength--数据长度
	 * */
    void writeVoiceData(byte[] frame, int v_datalength);

	/*
	 *功能： 打开声音
	 * */
	void openVoice(int index);

	/*
	 * 功能： 关闭声音
	 */
	void closeVoice();

	/*
	 * 功能: 回放倍速控制
	 */
	void setSpeed(int speed);

	/*
	 *    功能：判断是否暂停了
	 */
	boolean isPauseVideo();

	/*
	 *功能： 单帧播放
	 * */
	void framePlay();
	
	/**
	 * Exports a black-box file from the given address. Progress is read with getExportFileProcess.
	 */
	int exportBlackBoxFile(String ip, String pathName, Object callback);
	
	Object getExportFileProcess();

	/**
	 * 慢放
	 */
	void slowPlay();

	/**
	 * 快速回放
	 */
	void fastForward();

	/**
	 * Returns the progress of the downloadBlackBoxData transfer. The transfer is stopped with
	 * stopDownloadBlackBoxData.
	 */
	Object getDoloadProgress();

	void stopDownloadBlackBoxData();

	int getPlaySpeed();

	void stopRemotePlay();

    /**
     * Queries a black-box file's size and returns it as a long.
     */
    long queryBlackBoxFileSize(Object mPlayBack, String ip, String userId, long timeout,Object callBack);

	long queryVideoFileSize(Object queryPlayBack, String host, String password, long timeout, Object callback);

	int unlock(long userId, Object callback, String ipAddr, String param);

	void pausePlay(boolean enable);

	void remotePlayFrame(int value);

	int setUploadStateInfo(boolean param);

	/**
	 * Variant of openPlayback that takes two display surfaces.
	 */
	void openPlaybackEx(long dataType, String index, String voideCallBack, Object callBack, Object surface1, Object surface2);
	
	/**
	 * Backs up the videos for all alarms listed in nos in a single call.
	 */
	int backupALLAlarmVideo(long dataType, Object object, String index, String voideCallBack, int[] nos, ExportDataType dataType2, Object surface1);

}
