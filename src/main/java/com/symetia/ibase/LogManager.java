/*
 * Wraps android.util.Log in static methods that drop every message while the public isDebug flag
 * is false. The flag is read on each call, so changing it takes effect at once. The one-argument
 * forms log under a fixed tag, and the two-argument i, d, e and v forms pass the caller's tag.
 */
package com.symetia.ibase;

import android.util.Log;

/**
 * 设置isDebug=false将不会显示Log
 * 
 * 这个类用于输出调试信息
 */

public class LogManager {
	/**
	 * true to print all the LOG infomation, else to close all the LOG.
	 */
	public static boolean isDebug = true;
	private static final String TAG = "SlidingMenu";

	// 下面四个是默认tag的函数
	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void v(String msg) {
		if (isDebug)
			Log.v(TAG, msg);
	}

	// 下面是传入自定义tag的函数
	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void c(String tag, String msg) {
		if (isDebug)
			Log.i("customtag", msg);
	}
	
	/**
	 * The private constructor throws, so even reflective instantiation fails, and the class is
	 * used only through its static methods.
	 */
	private LogManager() {
		/* cannot be instantiated */
		throw new UnsupportedOperationException("cannot be instantiated");
	}

}
