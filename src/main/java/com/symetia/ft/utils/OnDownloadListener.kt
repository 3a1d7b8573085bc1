/*
 * Callbacks a download reports through: final size on success, progress with size, or failure.
 */
package com.symetia.ft.utils

interface OnDownloadListener {

    /**
     * 下载成功的回调
     */
    fun onDownloadSuccess(fileSize : Long)

    /**
     * 下载进度
     */
    fun onDownloading(progress: Int,fileSize : Long)

    /**
     * 下载失败
     */
    fun onDownloadFailed()
}
