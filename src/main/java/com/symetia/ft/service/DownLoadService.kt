/*
 * Runs a bound Android service that handles video downloads driven by EventBus events. It can
 * download a file by URL, ask a server to build a recording and poll until that recording is
 * ready, or start a device-side playback download through DownloadRecordToLocalManager. One shared
 * TaskEntity holds the download state; it is changed and posted again on each progress, success or
 * failure, and file names carry status suffixes "_ing", "_finish" or "_error" plus a "size0"
 * marker. A server download runs createDownLoadTaskToServer, then a 30-second timer, then
 * searchTaskDetail polling, then serverDownloadSuccessAndStartDownload, then a CreateDownLoadTask
 * event, then startDownLoadTask. stopDownLoadTask cancels all of this and is reached from
 * failures, remote cancel and onDestroy.
 */
package com.symetia.ft.service

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.google.gson.Gson
import com.socks.library.KLog
import com.symetia.common.STEnumType
import com.symetia.ft.DeviceConstant
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.entity.ErrorCode
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.entity.MsgEvent.AccountInvalidation
import com.symetia.ft.entity.MsgEvent.CancelLocalDownload
import com.symetia.ft.entity.MsgEvent.CancelRemoteDownload
import com.symetia.ft.entity.MsgEvent.CreateDownLoadTask
import com.symetia.ft.entity.MsgEvent.CreateDownLoadTaskToServer
import com.symetia.ft.entity.MsgEvent.ReLoadAllDownLoadFiles
import com.symetia.ft.local_playback.TaskEntity
import com.symetia.ft.network.CommonResult
import com.symetia.ft.network.HttpApi
import com.symetia.ft.task.entity.TaskDetail
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.DownloadRecordToLocalManager
import com.symetia.ft.utils.DownloadUtil
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.utils.OnDownloadListener
import com.symetia.ft.utils.ToastUtils
import com.symetia.ibase.LogManager
import com.symetia.ibase.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FilenameFilter
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownLoadService : Service() {

    companion object {
        val TAG = DownLoadService::class.simpleName
    }

    /**
     * Assigned in onCreate and replaced each time a local playback download starts, so
     * cancelLocalDownload and onDestroy cancel only the most recent instance.
     */
    lateinit var localManager: DownloadRecordToLocalManager

    private val mBinder: IBinder = LocalBinder()
    /**
     * Null until onCreate; every use goes through ?. so calls made earlier do nothing.
     */
    private var downloadUtil: DownloadUtil? = null
    /**
     * Holds the 30-second delay before polling starts; it is disposed before a new one is
     * assigned, so only one delayed check is pending.
     */
    internal var mTimerDisposable: Disposable? = null
    /**
     * One instance is shared by every download and posted to EventBus as is, so subscribers keep a
     * reference that later updates change; a non-zero taskId means a server task exists that
     * stopDownLoadTask will delete.
     */
    internal val taskEntity = TaskEntity()
    /**
     * Name after the "size0" marker was replaced with the real size; empty until the first
     * progress callback, and success and failure fall back to the original name while it is empty.
     */
    private var globalLastFileName = ""
    /**
     * Set when polling first reports state 3 and cleared on download success or failure, so
     * repeated state 3 replies cannot post a second CreateDownLoadTask.
     */
    private var isExistTask = false
    /**
     * Subscription for the 10-second task-detail polling loop.
     */
    private var mLooperTaskDetailDisposable: Disposable? = null

    //json转换
    private val gson = Gson()

    /**
     * Gives bound clients nothing beyond what Binder itself provides.
     */
    class LocalBinder : Binder() {
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    /**
     * Stale "_ing" files are renamed before registerEvent, so sticky events delivered on
     * registration cannot start a download whose new file is then marked as error.
     */
    override fun onCreate() {
        super.onCreate()
        KLog.e("ai", "下载服务创建")
        downloadUtil = DownloadUtil()
        localManager = DownloadRecordToLocalManager(FTVersionApp.getInstance() as Application)
        changeAllDownloadingToErrorState()
        registerEvent()
    }

    /**
     * Unregistering first stops new events from arriving while the running download and local
     * download are torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.e("ai", "下载服务销毁")
        unRegisterEvent()
        stopDownLoadTask()
        localManager.cancelDownload()
    }

    private fun registerEvent() {
        LogManager.d(TAG, "registerEvent")
        // EventBus throws when an object registers twice, so the check keeps repeated calls
        // harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            return
        }
        EventBus.getDefault().register(this)
    }

    private fun unRegisterEvent() {
        LogManager.d(TAG, "unRegisterEvent")
        if (!EventBus.getDefault().isRegistered(this)) {
            return
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createDownLoadTask(createDownLoadTask: CreateDownLoadTask) {
        startDownLoadTask(
            createDownLoadTask.mediaUrl,
            createDownLoadTask.mediaPath,
            createDownLoadTask.fileName
        )
    }

    /**
     * Resets the per-download state (errorCode, last name, cancel flag) because taskEntity and
     * globalLastFileName are reused across downloads.
     */
    private fun startDownLoadTask(mediaUrl: String, mediaPath: String, fileName: String) {
        taskEntity.errorCode = 0
        DeviceConstant.currentDownLoadTaskSet.add(fileName)
        LogManager.d(TAG, "add Task name = $fileName")
        globalLastFileName = ""
        // Cleared here because stopDownLoadTask sets it, and onDownloadFailed stays silent while
        // it is true.
        taskEntity.isCancelTask = false
        downloadUtil?.download(mediaUrl, mediaPath, fileName, object :
            OnDownloadListener {
            override fun onDownloadSuccess(fileSize: Long) {
                DeviceConstant.currentDownLoadTaskSet.remove(fileName)
                LogManager.d(TAG, "remove Task name = $fileName")
                isExistTask = false
                taskEntity.progress = 100
                //修改文件名
                val lastFullName = globalLastFileName.ifEmpty { fileName }
                val finishName = lastFullName.replace("_ing", "_finish")
                FileUtils.changeFileName("$mediaPath/$lastFullName", finishName)
                taskEntity.fileName = finishName
                taskEntity.downloadFullPath = "$mediaPath/$finishName"
                EventBus.getDefault().post(taskEntity)
                LogManager.d(
                    "startDownLoadTask",
                    "mediaPath == $mediaPath, fileName == $lastFullName, finishName == $finishName"
                )
                LogManager.d("startDownLoadTask", "onDownloadSuccess")
                // Zeroed after the post so that a later stopDownLoadTask does not send a delete
                // request for a server task whose file already downloaded.
                taskEntity.taskId = 0
            }

            override fun onDownloading(progress: Int, fileSize: Long) {
                taskEntity.progress = progress
                //修改大小
                var needReload = false
                // Recomputed only on the first callback or while the name still has "size0"; for
                // example fileSize 5000 turns "size0" into "size5000", while a size of 0 keeps the
                // marker so the next callback tries again.
                if (StringUtils.isEmpty(globalLastFileName) || globalLastFileName.contains("size0")) {
                    val startFileName = fileName.replace("size0", "size$fileSize")
                    globalLastFileName = startFileName
                    needReload = true
                }
                taskEntity.fileName = globalLastFileName
                taskEntity.downloadFullPath = mediaPath + "/" + globalLastFileName
                // Renames the file on disk from the name it was created with to the sized name
                // held in globalLastFileName.
                FileUtils.changeFileName("$mediaPath/$fileName", globalLastFileName)
                EventBus.getDefault().post(taskEntity)
                // The sticky reload is posted only when the name changed, so file lists rescan
                // once rather than on every progress tick.
                if (needReload) EventBus.getDefault().postSticky(ReLoadAllDownLoadFiles())
                LogManager.d("startDownLoadTask", "onDownloading progress = $progress")
            }

            override fun onDownloadFailed() {
                isExistTask = false
                taskEntity.taskId = 0
                // stopDownLoadTask sets isCancelTask before cancelling, so a failure caused by
                // cancellation is not reported as an error or renamed to "_error".
                if (taskEntity.isCancelTask) return
                sendDownLoadFailed(globalLastFileName.ifEmpty { fileName }, mediaPath)
                LogManager.d("startDownLoadTask", "onDownloadFailed")
            }

        })
    }

    /**
     * Removes the name from the active set, shows a failure toast, renames "_ing" to "_error",
     * asks lists to reload, and then stops everything through stopDownLoadTask, which also clears
     * the whole task set.
     */
    internal fun sendDownLoadFailed(fileName: String, mediaPath: String) {
        DeviceConstant.currentDownLoadTaskSet.remove(fileName)
        LogManager.d(TAG, "remove Task name = $fileName")
        // subscribeOn(mainThread) runs the toast callable on the Android main thread whichever
        // thread called this method.
        Observable.fromCallable {
            ToastUtils.get()
                ?.showToast(
                    FTVersionApp.getInstance(),
                    applicationContext.resources.getString(R.string.download_manage_failed)
                )
        }.subscribeOn(AndroidSchedulers.mainThread())

            .subscribe()

        //修改文件名
        val lastDownLoadFileName = fileName.replace("_ing", "_error")
        FileUtils.changeFileName("$mediaPath/$fileName", lastDownLoadFileName)
        EventBus.getDefault().postSticky(ReLoadAllDownLoadFiles())
        // Callers zero taskId only after this returns, so stopDownLoadTask still sees the server
        // task id and sends its delete request.
        stopDownLoadTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelRemoteDownload(cancelRemoteDownload: CancelRemoteDownload) {
        stopDownLoadTask()
    }

    private fun stopDownLoadTask() {
        LogManager.d(TAG, "stopDownLoadTask start")
        // Set first so that the failure callback triggered by cancelTask below is ignored.
        taskEntity.isCancelTask = true
        if (mTimerDisposable != null && mTimerDisposable != null && !mTimerDisposable!!.isDisposed) {
            mTimerDisposable?.dispose()
            LogManager.d(TAG, "stopDownLoadTask mTimerDisposable")
        }
        DeviceConstant.currentDownLoadTaskSet.clear()
        LogManager.d(TAG, "remove all Task")
        // The delete request is sent without waiting on the io scheduler and taskId is zeroed
        // right away, so a repeated stop does not send it again.
        if (taskEntity.taskId != 0) {
            HttpApi.getInstance().createCommon()
                .deleteTask(taskEntity.taskId.toString())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    LogManager.d(
                        "stopDownLoadTask",
                        "isDelete == ${result.data}"
                    )
                }, { throwable ->
                    LogManager.e("stopDownLoadTask", "isDelete == ${throwable.localizedMessage}")
                })
            taskEntity.taskId = 0
        }
        downloadUtil?.cancelTask()
        // Ends polling as well, so a pending server task cannot start a new download after a stop.
        mLooperTaskDetailDisposable?.dispose()
        LogManager.d(TAG, "stopDownLoadTask end")
    }

    //region 多路回放开始下载本地录像
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun startDownloadLocalPlaybackVideo(localPlaybackMsg: MsgEvent.StartDownloadLocalPlayback) {
        // The event is sticky, so a request posted before the service registered is still
        // delivered, and removing it afterwards keeps it from replaying on a later registration.
        KLog.e("ai", "下载服务 开始执行下载")
        // A new manager replaces the old one without cancelling it first.
        localManager = DownloadRecordToLocalManager(FTVersionApp.getInstance() as Application)
        localManager.startDownload(
            localPlaybackMsg.channelBit,
            localPlaybackMsg.startTime,
            localPlaybackMsg.endTime,
            localPlaybackMsg.customName
        )
        EventBus.getDefault().removeStickyEvent(localPlaybackMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelLocalDownload(cancelLocalDownload: CancelLocalDownload) {
        localManager.cancelDownload()
    }

    /**
     * 应用未调用onDestroy时被强杀
     * 导致本地文件中有未下载完成的，后缀名为_ing
     * 如果存在后缀名为_ing的文件则改名为_error
     * **/
    private fun changeAllDownloadingToErrorState() {
        // Example: "a_b_ing.mp4" splits on "_" into [a, b, ing.mp4]; the last part contains "ing",
        // becomes "error.mp4", and the file is renamed "a_b_error.mp4". Only the last part is
        // checked, and every "ing" in it is replaced.
        val videoFolder = File(FileUtils.VIDEO_PATH)
        val files = videoFolder.listFiles(FilenameFilter { _, name ->
            name.endsWith(".264") || name.endsWith(".mp4")
        })
        // listFiles returns null when the folder is missing or unreadable, and the method then
        // returns without renaming anything.
        for (f in files ?: return) {
            val fileName = f.name
            if (!fileName.isNullOrEmpty()) {
                val fileArray = fileName.split("_")
                var final = fileArray[fileArray.size - 1]
                if (final.contains("ing")) {
                    //下载被打断，应该转移到error状态
                    final = final.replace("ing", "error")
                    val sb = StringBuilder()
                    fileArray.subList(0, fileArray.size - 1).forEach {
                        sb.append(it)
                        sb.append("_")
                    }
                    sb.append(final)
                    f.renameTo(File(f.parentFile, sb.toString()))
                }
            }
        }
    }

    //region 服务器转发
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createDownLoadTaskToServer(
        createDownLoadTaskToServer: CreateDownLoadTaskToServer
    ) {
        // Request body fields; fileTypes is fixed at "1" and streamType is 1 for the main stream
        // and 2 otherwise.
        val map: HashMap<String, Any> = HashMap()
        map["vehicleId"] = createDownLoadTaskToServer.vehicleId
        map["fileTypes"] = "1"
        map["channels"] = createDownLoadTaskToServer.channels
        map["startTime"] = createDownLoadTaskToServer.startTime
        map["endTime"] = createDownLoadTaskToServer.endTime
        map["streamType"] = if (createDownLoadTaskToServer.stStreamType == STEnumType.STStreamType.MAIN) 1 else 2
        map["taskName"] = createDownLoadTaskToServer.taskName
        // The name is built with size "0", so it carries the "size0" marker that onDownloading
        // later replaces.
        val fileName = createDownLoadFileName(createDownLoadTaskToServer)
        //根据回放本身的下载逻辑
        taskEntity.errorCode = 0
        taskEntity.progress = 0
        taskEntity.fileName = fileName
        val lastName = FileUtils.VIDEO_PATH + "/" + fileName
        LogManager.d("createDownLoadTaskToServer", "lastName == $lastName")
        taskEntity.downloadFullPath = lastName
        // The placeholder file and the progress-0 post let file lists show the task before the
        // server replies.
        FileUtils.createFile(lastName)
        EventBus.getDefault().post(taskEntity)
        DeviceConstant.currentDownLoadTaskSet.add(fileName)
        LogManager.d(TAG, "add Task name = $fileName")
        HttpApi.getInstance().createCommon().createTaskFromDevice2Server(getRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success) {
                    if (mTimerDisposable != null && mTimerDisposable != null && !mTimerDisposable!!.isDisposed) {
                        mTimerDisposable?.dispose()
                    }
                    //使用定时器避免远程指令发给服务端之后立即检查文件
                    mTimerDisposable =
                        Observable.timer(30, TimeUnit.SECONDS).subscribe { _ ->
                            if (it.data != null)
                                searchTaskDetail(fileName, it.data!!)
                        }
                } else {
                    // A rejected request goes through the failure path, and its code is checked
                    // for account problems.
                    sendDownLoadFailed(fileName, FileUtils.VIDEO_PATH)
                    taskEntity.taskId = 0
                    LogManager.d(
                        "createDownLoadTaskToServer",
                        if(StringUtils.isEmpty(it.message)) getString(R.string.common_network_error_tip) else it.message
                    )
                    //账号失效
                    accountInvalidation(it.code)
                }
            }, {
                taskEntity.taskId = 0
                sendDownLoadFailed(fileName, FileUtils.VIDEO_PATH)
            })
    }

    /**
     * Posts AccountInvalidation when the code equals any of the listed ErrorCode values; all other
     * codes are ignored.
     */
    internal fun accountInvalidation(code:Int){
        if (code == ErrorCode.DEACTIVETION.value || code == ErrorCode.INVALIDATION.value ||
            code == ErrorCode.USER_TOKEN_EXPIRE.value || code == ErrorCode.ILLEGAL_USER.value ||
            code == ErrorCode.USER_TOKEN_ERR.value || code == ErrorCode.USER_LOCK_ERROR.value||
            code == ErrorCode.TENANT_LOCK_ERROR.value || code ==  ErrorCode.USER_UNLOGIN_ERROR.value||
            code == ErrorCode.APPLICATION_LOCK_ERROR.value || code == ErrorCode.APPLICATION_CLOSURE_ERROR.value||
            code == ErrorCode.APPLICATION_EXPIRE_ERROR.value
        ) {
            EventBus.getDefault().post(AccountInvalidation())
        }
    }

    internal fun searchTaskDetail(fileName: String, taskId: Int) {
        // Stored so that stopDownLoadTask can delete the server task; any earlier polling loop is
        // disposed so only one runs.
        this.taskEntity.taskId = taskId
        mLooperTaskDetailDisposable?.dispose()
        // interval emits first after 10 seconds and then every 10 seconds, and each tick sends a
        // new detail request, so replies can overlap if the server is slow.
        mLooperTaskDetailDisposable = Observable.interval(10 * 1000L, TimeUnit.MILLISECONDS).subscribe({
            HttpApi.getInstance().createCommon().searchTaskDetail(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.success && result.data != null) {
                        LogManager.d(
                            TAG, "searchTaskDetail state = " + state2Str(result.data?.state)
                        )
                        serverDownloadSuccessAndStartDownload(fileName, result)
                    } else {
                        // A failed reply or network error takes the failure path, whose
                        // stopDownLoadTask also disposes this polling loop.
                        sendDownLoadFailed(fileName, FileUtils.VIDEO_PATH)
                        taskEntity.taskId = 0
                        LogManager.d(
                            "createDownLoadTaskToServer",
                            if(StringUtils.isEmpty(result.message)) getString(R.string.common_network_error_tip) else result.message
                        )
                        //账号失效
                        accountInvalidation(result.code)
                    }
                }, {
                    sendDownLoadFailed(fileName, FileUtils.VIDEO_PATH)
                    taskEntity.taskId = 0
                })
        })
    }


    internal fun serverDownloadSuccessAndStartDownload(fileName: String, it: CommonResult<TaskDetail>){
        // State 3 starts the file download and state 2 fails the task; any other state leaves
        // polling running for the next tick.
        if (it.data != null && it.data?.state == 3) {
            LogManager.d(TAG, "serverDownloadSuccessAndStartDownload success...${it.data?.dlUrl}")
            val mediaUrl = (it.data?.dlUrl).toString()
            if (StringUtils.isEmpty(mediaUrl)) return
            // Posted on every state 3 reply, before the isExistTask check, so lists reload even
            // when a download is already running.
            EventBus.getDefault().postSticky(ReLoadAllDownLoadFiles())
            if (isExistTask) return
            isExistTask = true
            mLooperTaskDetailDisposable?.dispose()
            // Handled by createDownLoadTask on the main thread, which starts the actual file
            // download.
            EventBus.getDefault().post(
                CreateDownLoadTask(
                    mediaUrl,
                    fileName,
                    FileUtils.VIDEO_PATH
                )
            )
        } else if (it.data != null && it.data?.state == 2) {
            LogManager.d(TAG, "serverDownloadSuccessAndStartDownload failed...")
            mLooperTaskDetailDisposable?.dispose()
            sendDownLoadFailed(fileName, FileUtils.VIDEO_PATH)
        }
    }

    private fun createDownLoadFileName(createDownLoadTaskToServer: CreateDownLoadTaskToServer): String {
        // Start and end times are in seconds and are multiplied by 1000 for the millisecond
        // formatter, giving yyyyMMddHHmmss strings.
        val startTime = DateUtils.longToString(
            createDownLoadTaskToServer.startTime * 1000,
            "yyyyMMddHHmmss"
        ).toString()
        val endTime = DateUtils.longToString(
            createDownLoadTaskToServer.endTime * 1000,
            "yyyyMMddHHmmss"
        ).toString()
        // The "0" argument is the size that produces the "size0" marker later replaced during
        // download.
        val fileName = FileUtils.assembleDownloadFileName(
                createDownLoadTaskToServer.customName,
                createDownLoadTaskToServer.channels,
                startTime,
                endTime,"mp4",
                createDownLoadTaskToServer.taskName,
                "0",
                if (createDownLoadTaskToServer.stStreamType == STEnumType.STStreamType.MAIN) FileUtils.FileStreamType.main else FileUtils.FileStreamType.sub
        )
        LogManager.d("serverDownloadSuccessAndStartDownload", "fileName == $fileName")
        return fileName
    }

    /**
     * Maps server state codes 0 to 4 to Chinese log labels; null or any other code logs an unknown
     * state and returns an empty string.
     */
    internal fun state2Str(state: Int?): String {
        when (state) {
            0 -> {
                LogManager.d(TAG, "等待下载(上传)")
                return "等待下载(上传)"
            }
            1 -> {
                LogManager.d(TAG, "正在下载(上传)...")
                return "正在下载(上传)..."
            }
            2 -> {
                LogManager.d(TAG, "下载(上传)失败")
                return "下载(上传)失败"
            }
            3 -> {
                LogManager.d(TAG, "下载(上传)完成")
                return "下载(上传)完成"
            }
            4 -> {
                LogManager.d(TAG, "下载文件转码中")
                return "下载文件转码中"
            }
            else -> {
                LogManager.d(TAG, "下载未知状态")
                return ""
            }
        }
    }
//    endregion

    private fun getRequestBody(json: HashMap<String, Any>): RequestBody {
        // Serializes the map to JSON with Gson and sends it with a UTF-8 JSON media type through
        // the OkHttp 3 RequestBody.create(MediaType, String) form.
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            gson.toJson(json)
        )
    }
}
