/*
 * Holds one download list row's display state; size text, image flag and progress visibility are
 * computed on each read from fileSize, filePath and isDownloading.
 */
package com.symetia.ft.mine.download_manage

import com.symetia.ft.DeviceConstant

class DownloadManageEntity {

    //缩略图路径
    var thumbnailPath = ""

    //视频名称
    var title = ""

    //视频开始录制后格式化后的时间
    var startTimeFormated = ""
    var endTimeFormated = ""
    //视频名称
    var fileName = ""

    //文件的大小，byte
    var fileSize: Long = 0

    var fileSizeFormatedString: String = ""
        get() {
            // Formats fileSize and falls back to "0M" when the formatter returns null.
            val fileSizeFormated = DeviceConstant.getFormetFileSize(fileSize)
            return fileSizeFormated ?: "0M"
        }
        private set


    //视频的下载进度，如 30%
    var percentString = ""


    var percentInt = 0


    //存放下载视频的绝对路径
    var filePath: String = ""

    /**
     * 是否正在下载
     * 当isDownloading = false的时候，说明是本地视频文件
     */
    var isDownloading: Boolean = false


    var isImage: Boolean = false
        get() = this.filePath.endsWith(".bmp") || this.filePath.endsWith(".jpg") || this.filePath.endsWith(".png")
        private set

    //是否显示多选框
    var showCheckBox: Boolean = false

    //是否选中
    var isChecked: Boolean = false


    /**
     * 图片用不到
     */
    var showProgress: Boolean = true
        get() = if (isImage) {
            // Images never show progress, and the getter ignores any value assigned.
            false
        } else {
            isDownloading
        }

    enum class DownloadSate {
        DownloadIng, Error, Finished
    }

    var downloadState = DownloadSate.DownloadIng

}
