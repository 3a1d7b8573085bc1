package com.symetia.ibase;

import com.symetia.ibase.entity.VideoParam;

/**
 * Live preview functions. The constants are the keys used for image parameters.
 */
public interface IPreview {
	/* acutance */
	public static final String ACUTACE = "acutance";
	/* luminance */
	public static final String LUMINANCE = "luminance";
	/* contrast */
	public static final String CONTRAST = "contrast";
	/* chroma */
	public static final String CHROMA = "chroma";
	/* saturation */
	public static final String SATURATION = "saturation";
	/* result value */
	public static final String RESULT = "result";

	/*
	 *功能： 注册取流状态回调
	 * */
	void registerStreamMsgCallback(int channel, Object callback);

	/*
	 *功能： 注销取流状态回调
	 * */
    void unRegisterStreamMsgCallback(int channel, Object id);

	/*
	 *功能： 打开视频
	 * */
	int openVideo(int index, Object surface, Object callback, int fps, boolean allNoShow);

	/*
	 *功能： 关闭视频
	 * */
    int closeVideo(int index);

	/*
	 * 功能： 设置参数
	 */
    int setVideoParam(VideoParam params);

	/* 获取参数
	 * */
    VideoParam getParams(int index);

	/*
	 * 功能： 切换码流
	 */
    int switchStream(int dataType, Object surface);

	/*
	 * 功能： 暂停/开启 预览
	 */
	int pauseStream(int dataType, boolean enable);

	/**
	 * 重新加载流
	 */
	void resetSampleRate(int ch);

	/*
	 * 功能： 打开音频
	 */
    void openSound(int param);

	/*
	 * 功能： 关闭音频
	 */
    void closeSound();

	/*
	 * 功能： 全部静音
	 */
    void setMute(boolean enable);

	/*
	 * 功能： 切换surface
	 */
	int switchSurface(int cp4, Object chn, Object stream, int index, boolean surface);

	/**
	 * 下发语音数据
	 * 
	 * @param v_data
	 *            数据缓冲区
	 * @param v_datalength
	 *            数据长度
	 */
    void writeVoiceData(byte[] v_data, int v_datalength);

	/**
	 * 司机信息注册
	 */
	int driverInfoRegist(String owner, String property, Object[] currentFace);

	/**
	 * 获取远程人脸
	 */
	Object getRemoteFace(int channel, String count);

}
