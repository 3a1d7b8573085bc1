/*
 * startDownload names and creates the target file, posts progress 0 and a reload event, then runs
 * the recorder backup on a new thread that polls it every 500 ms. Every progress event reuses one
 * TaskEntity through postProgress. On success the file is renamed with its real size. On failure
 * the message also reaches livedata_error and a toast. cancelDownload only sets a volatile flag
 * that the polling loop reads, and DeviceConstant.isLocalPlaybackDownloading stays true for the
 * whole run.
 */
package com.symetia.ft.utils

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.symetia.common.STEnumType
import com.symetia.common.STResponseData
import com.symetia.common.STSearchDiskType
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.local_playback.TaskEntity
import com.symetia.ibase.entity.ExportDataType
import com.symetia.netdevice.devtype.STNetDevDiskType
import com.symetia.sdk2.biz.PlayBackImpl

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.io.File

/**
 * Copies a recording from the Wi-Fi-connected recorder into FileUtils.VIDEO_PATH as a .264, through
 * the recorder's backup task. The file is named like the remote downloads and carries "_ing" while
 * running, then "_finish" or "_error"; progress goes out as TaskEntity events, as in DownLoadService.
 */
class DownloadRecordToLocalManager(app: Application) : AndroidViewModel(app) {

    /**
     * Set from the download thread with postValue, so observers get it on the main thread. It
     * carries the failure text and is never set on cancel.
     */
    val livedata_error = MutableLiveData<String?>()

    private val playBackImpl: PlayBackImpl = PlayBackImpl.getInstance()
    /**
     * One instance is reused for every event, so a subscriber that keeps it sees later changes.
     * errorCode keeps the last failure's result until the next start resets it.
     */
    private val taskEntity = TaskEntity()
    @Volatile
    private var isCancel = false

    /**
     * channelBit holds the one chosen channel's bit; start and end are yyyyMMddHHmmss.
     */
    fun startDownload(channelBit: Long, start: String, end: String, customName: String) {
        // The name's channel number is the 1-based index of the lowest set bit, so channelBit
        // 0b100 gives channel 3. Without a car name, the device serial number is used instead.
        val carName = DeviceConstant.loginResult?.carName
        // Read once here, so the file name and the backup request use the same stream type even if
        // the setting changes during the download.
        val streamType = DeviceConstant.playbackStreamType
        // The size is not known yet; "size0" is replaced by the file's length when it finishes.
        val fileName = FileUtils.assembleDownloadFileName(
            customName,
            java.lang.Long.numberOfTrailingZeros(channelBit) + 1,
            start, end, "264",
            if (carName.isNullOrEmpty()) DeviceConstant.devSeriNumber else carName,
            "0",
            if (streamType == STEnumType.STStreamType.MAIN) FileUtils.FileStreamType.main else FileUtils.FileStreamType.sub
        )
        val filePath = FileUtils.VIDEO_PATH + "/" + fileName
        // Only an SD-card search maps to the SD card; every other storage type backs up from the
        // disk.
        val diskType = if (DeviceConstant.playbackStorageType == STSearchDiskType.SDCARD) STNetDevDiskType.SDCARD else STNetDevDiskType.DISK
        // Reset before the thread starts, so a cancel left from an earlier run does not stop this
        // one at once.
        isCancel = false
        taskEntity.errorCode = 0
        DeviceConstant.isLocalPlaybackDownloading = true
        // Created up front, so the file exists under its running name when the reload event goes
        // out.
        FileUtils.createFile(filePath)
        postProgress(fileName, filePath, 0)
        EventBus.getDefault().postSticky(MsgEvent.ReLoadAllDownLoadFiles())

        Thread {
            // The time range goes as "start,end". A non-zero result from starting the backup skips
            // the loop and goes straight to the failure branch.
            var result = playBackImpl.backup(channelBit, streamType, filePath, "$start,$end", IntArray(0), ExportDataType.VIDEO_POOL, diskType)
            var progress = 0
            // Ends on any error, at 100 percent or on cancel. There is no time limit, so polling
            // goes on as long as the recorder reports no error below 100.
            while (result == 0 && progress < 100 && !isCancel) {
                Thread.sleep(500)
                // process.error is the poll's own result, and a non-zero value ends the loop as a
                // failure.
                val process = playBackImpl.backupRecordFileProcess as STResponseData
                result = process.error
                // A body that is not JSON or has no RESPONSE gives null. That keeps the old
                // progress and state instead of failing.
                val response = if (result == 0) runCatching { JSONObject(process.responseStr).optJSONObject("RESPONSE") }.getOrNull() else null
                // RESPONSE.PROCESS is the percentage done; STATE 2 is finished, 3 failed, 4 stopped.
                var newProgress = response?.optInt("PROCESS", progress) ?: progress
                // STATE defaults to 1 when absent, which matches neither branch. For example,
                // PROCESS 40 with STATE 1 posts 40. STATE 2 forces 100 and ends the loop, and
                // STATE 3 fails even with PROCESS 100.
                when (response?.optInt("STATE", 1)) {
                    2 -> newProgress = 100
                    3, 4 -> result = -1
                }
                // Only changes are posted, so repeated polls at the same percentage send no event.
                if (result == 0 && newProgress != progress) {
                    progress = newProgress
                    postProgress(fileName, filePath, progress)
                }
            }
            // A cancel that lands after the last poll still takes the cancel path, even at 100
            // percent.
            if (result == 0 && !isCancel) {
                // The length is read before the rename. For example, a 1048576-byte file turns
                // _size0_ into _size1048576_ and _ing. into _finish.
                val finishName = fileName.replace("_size0_", "_size" + File(filePath).length() + "_").replace("_ing.", "_finish.")
                FileUtils.changeFileName(filePath, finishName)
                // The last event carries the new name and path, so subscribers can find the
                // renamed file.
                postProgress(finishName, FileUtils.VIDEO_PATH + "/" + finishName, 100)
            } else {
                // On cancel the recorder's backup is stopped and no message is shown.
                if (isCancel) playBackImpl.cancelBackup()
                else getApplication<Application>().getString(R.string.download_manage_failed).let { msg ->
                    livedata_error.postValue(msg)
                    // The service's manager is not the one the (already dismissed) download dialog
                    // observes, so the user is told here, as DownLoadService does for remote downloads.
                    Handler(Looper.getMainLooper()).post { ToastUtils.get()?.showToast(getApplication(), msg) }
                }
                // Holds the backup's error code, or -1 when STATE reported failure or stop. On
                // cancel it can still be 0.
                taskEntity.errorCode = result
                // The partial file keeps its data under the _error name, and no progress event is
                // posted for it; only the reload event below follows.
                FileUtils.changeFileName(filePath, fileName.replace("_ing.", "_error."))
            }
            // Cleared on both paths before the reload event.
            DeviceConstant.isLocalPlaybackDownloading = false
            EventBus.getDefault().postSticky(MsgEvent.ReLoadAllDownLoadFiles())
        }.start()
    }

    /**
     * Stops the running download; its file is marked "_error" by the download thread.
     */
    fun cancelDownload() {
        // Takes effect at the next poll, up to 500 ms later. The thread then calls cancelBackup
        // and renames the file.
        isCancel = true
    }

    /**
     * Mutates and reposts the shared taskEntity as a plain, non-sticky event. Calls come from both
     * the caller's thread and the download thread.
     */
    private fun postProgress(fileName: String, fullPath: String, progress: Int) {
        taskEntity.fileName = fileName
        taskEntity.downloadFullPath = fullPath
        taskEntity.progress = progress
        EventBus.getDefault().post(taskEntity)
    }
}
