/*
 * Holds chroma, brightness, contrast and saturation as four int arrays read from the CHORMA,
 * BRIGHT, CONTRAST and SATURA keys, with getters only.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/***
 * 视频效果信息类
 */
public class VideoQuality {

	/** 色度 **/
	@SerializedName("CHORMA")
	private int[] chorms;

	/** 亮度 **/
	@SerializedName("BRIGHT")
	private int[] brights;

	/** 对比度 **/
	@SerializedName("CONTRAST")
	private int[] contrasts;

	/** 饱和度 **/
	@SerializedName("SATURA")
	private int[] saturas;

	/**
	 * Returns the parsed array itself, not a copy.
	 */
	public int[] getBrights() {
		return brights;
	}

	public int[] getChorms() {
		return chorms;
	}

	public int[] getContrasts() {
		return contrasts;
	}

	public int[] getSaturas() {
		return saturas;
	}

}
