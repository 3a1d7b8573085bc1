package com.symetia.sdk2

import android.app.Application

/**
 * 应用程序持有者对象
 *
 * 提供全局访问应用程序实例的单例。
 *
 * 使用示例:
 * ```
 * // 初始化应用程序实例
 * ApplicationHolder.application = this
 *
 * // 获取应用程序实例
 * val app = ApplicationHolder.application
 * ```
 */
object ApplicationHolder {

    /**
     * 应用程序实例
     *
     * 未设置时为null。
     */
    var application: Application? = null
}
