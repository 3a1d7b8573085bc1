package com.symetia.rmbasemap.utils

import android.content.Context

/**
 * 地图SDK初始化接口
 *
 * 定义地图SDK的通用初始化接口。每个地图服务提供商的实现需要实现此接口，
 * 提供特定的初始化代码。
 */
interface MapSdkInitializer {
    /**
     * 初始化地图SDK
     *
     * 实现此方法以初始化特定的地图SDK
     *
     * @param context 应用程序上下文，用于初始化地图SDK
     */
    fun initialize(context: Context)
}
