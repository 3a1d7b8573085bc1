/*
 * Holds file-system helpers: the app's video directory, directory and file creation, the choice of
 * a base storage path by Android version, and building and changing download file names.
 * assembleDownloadFileName builds a name whose fields are joined by "&&" and "_" and which ends in
 * "_ing" before the extension. changeFileName renames a file within its own directory.
 */
package com.symetia.ft.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import com.symetia.ft.FTVersionApp
import java.io.File
import java.text.DecimalFormat

object FileUtils {
    /**
     * Read once when the object is first used, this is the app-specific external "video"
     * directory, or an empty string when that directory is unavailable.
     */
    var VIDEO_PATH = FTVersionApp.Factory.getInstance().getExternalFilesDir("video")?.absolutePath ?: ""

    /**
     * 创建文件目录
     */
    fun createFilePath(filePath: String) {
        val path = File(filePath)
        if (!path.exists()) {
            path.mkdirs()
        }
    }

    fun createFile(fileName: String) {
        val file = File(fileName)
        if (file.exists()) {
            return
        }
        // createNewFile throws IOException if the parent directory does not exist; createFilePath
        // can create it first.
        file.createNewFile()
    }

    fun getFileBasePath(context: Context): String? {

        return when {
            // On Android Q and later without legacy storage, the app's external cache is used when
            // storage is mounted or not removable, and the internal cache otherwise. Older or
            // legacy setups get the shared external storage root.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy() -> if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                context.externalCacheDir?.path
            } else {
                context.cacheDir.path
            }

            else -> Environment.getExternalStorageDirectory().path
        }
    }

    enum class FileStreamType { main, sub }


    /**
     * 组装下载文件名
     */
    fun assembleDownloadFileName(
        customName: String,
        channelStartFrom1: Int,
        startTime: String,
        endTime: String,
        postFix: String,
        carNumberOrSerialCode: String,
        fileSize: String,
        fileStreamType: FileStreamType
    ): String {

        val decimalFormat = DecimalFormat("00")

        // Example: empty customName, channel 3, car "ab_12", size "100", start "A", end "B", main,
        // "mp4" gives "default&&ab12_size100_ch03_A_B_main_ing.mp4".
        return decimalFormat.format(channelStartFrom1).run {
            (if (customName.isEmpty()) "default" else customName) +
                    "&&" + carNumberOrSerialCode.replace("_", "") + "_" +
                    "size" + fileSize + "_" +
                    "ch" + this + "_" +
                    startTime + "_" +
                    endTime + "_" +
                    fileStreamType.name + "_" +
                    "ing" + "." +
                    postFix
        }
    }

    /**
     * 改变文件名
     */
    fun changeFileName(filePath: String, reName: String) {
        val file = File(filePath)
        // Keeps everything up to the last "/". A path with no "/" gives an empty prefix, so the
        // new name is relative.
        val beforeSplash = filePath.substring(0, filePath.lastIndexOf("/") + 1)
        val newName = beforeSplash + reName
        file.renameTo(File(newName))
    }

}
