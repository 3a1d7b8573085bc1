/*
 * Shows a bottom dialog for downloading an alarm's media file. The dialog reads the media URL, the
 * video flag and the alarm entity from the AlarmViewModel, which is scoped to the host activity,
 * so the activity must fill them in before showing the dialog. A name hint is built as
 * vehicle-type-id, and the rename box gets a character filter and a length cap. On confirm, the
 * code builds a file name from the alarm's start and end times, creates the file, closes the
 * dialog, and posts an event carrying the URL, name and folder.
 */
package com.symetia.ft.alarm

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.alarm.entity.AlarmEntity
import com.symetia.ft.alarm.viewmodel.AlarmViewModel
import com.symetia.ft.base.BaseDialogFragment
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ibase.utils.StringUtils
import org.greenrobot.eventbus.EventBus

class TaskDialogFragment : BaseDialogFragment() {
    private var mediaUrl = "http://vjs.zencdn.net/v/oceans.mp4"
    private var isVideo = false
    private lateinit var alarmViewModel: AlarmViewModel
    /**
     * Assigned in initViews and read again in downLoadComfirm. Both fields are lateinit, so
     * confirm works only after the views are set up.
     */
    private lateinit var alarmEntity: AlarmEntity

    override fun bindLayout(): Int = R.layout.dialog_task

    override fun initViews(v: View?) {
        // activity!! and alarmEntity!! throw if the dialog is detached or no alarm has been set on
        // the view model.
        alarmViewModel = ViewModelProvider(activity!!).get(AlarmViewModel::class.java)
        mediaUrl = alarmViewModel.mediaUrl
        isVideo = alarmViewModel.isVideo
        alarmEntity = alarmViewModel.alarmEntity!!
        // The label comes first from the shared language map. If that has no entry, the entity's
        // own type name is used, and if that is empty, the view model's name map is tried. For
        // example, vehicle "A1", type "Speed" and id 7 give the hint "A1-Speed-7".
        var alarmtype: String? = if (DeviceConstant.mAlarmLanguageMap[alarmEntity.alarmType] == null) {
            alarmEntity.alarmTypeName
        } else {
            DeviceConstant.mAlarmLanguageMap[alarmEntity.alarmType]
        }
        mBaseView?.findViewById<EditText>(R.id.et_download_rename)?.hint =
                String.format("%s-%s-%s",
                alarmEntity.vehicleNumber,
                if (StringUtils.isEmpty(alarmtype)) {
                    alarmViewModel.mAlarmNameMap[alarmEntity.alarmType]
                } else {
                    alarmtype
                },
                alarmEntity.alarmId
        )
        // DownloadNameFilter removes invalid characters first, then the length filter caps the
        // name at 50 characters.
        mBaseView?.findViewById<EditText>(R.id.et_download_rename)?.filters =
                arrayOf(DownloadNameFilter, InputFilter.LengthFilter(50))
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        val windowWidth = displayMetrics.widthPixels
        // Sizing is done in onStart because the dialog window exists by then. This makes the
        // dialog a full-width panel at the bottom of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @OnClick(R.id.cb_download_rename)
    fun enableRename(v: View) {
        // The rename box is editable only while the checkbox is ticked.
        val isChecked: Boolean = mBaseView?.findViewById<CheckBox>(R.id.cb_download_rename)?.isChecked ?: false
        mBaseView?.findViewById<EditText>(R.id.et_download_rename)?.isEnabled = isChecked
    }

    @OnClick(R.id.btn_download_comfirm)
    fun downLoadComfirm(v: View) {
        // With no URL, the click only logs, and the dialog stays open.
        if (StringUtils.isEmpty(mediaUrl)) {
            LogManager.d("downLoadComfirm", "mediaUrl == null")
            return
        }
        val context = getString(R.string.task_file_added_download_tip)
        showToast(context)
        //历史视频下载文件夹
        val path = FileUtils.VIDEO_PATH
        //默认下载文件名
        val default_startime: String = DateUtils.longToString(alarmEntity.startTime * 1000, "yyyyMMddHHmmss").toString()
        val default_endtime: String = if (alarmEntity.endTime.toInt() == 0) {
            default_startime
        } else {
            DateUtils.longToString(alarmEntity.endTime * 1000, "yyyyMMddHHmmss").toString()
        }
        // Both the typed text and the hint are passed on, and assembleDownloadFileName decides the
        // final name.
        val renameText: String = mBaseView?.findViewById<EditText>(R.id.et_download_rename)?.text.toString()
        val suffix: String = if (isVideo) "mp4" else "jpg"
        val file_name = mBaseView?.findViewById<EditText>(R.id.et_download_rename)?.hint

        val fileName: String = FileUtils.assembleDownloadFileName(
                renameText,
                0,
                default_startime,
                default_endtime,
                suffix,
                file_name.toString(),
                "0",
                FileUtils.FileStreamType.main)
        val filePath: String = "$path/$fileName"
        // The file is created, and the dialog closed, before the download event is posted.
        FileUtils.createFile(filePath)
        dismiss()
        EventBus.getDefault().post(MsgEvent.CreateDownLoadTask(mediaUrl, fileName, path))
    }

    /**
     * Hides the loading overlay as well, so cancel, confirm and any other dismiss path all clear
     * it.
     */
    override fun dismiss() {
        super.dismiss()
        dismissLoadingProgress()
    }

    @OnClick(R.id.btn_download_cancel)
    fun downLoadCancel(view: View) {
        dismiss()
    }

    fun showLoadingProgress() {
        mBaseView?.findViewById<View>(R.id.include_task_loading)?.visibility = View.VISIBLE
    }

    fun dismissLoadingProgress() {
        mBaseView?.findViewById<View>(R.id.include_task_loading)?.visibility = View.GONE
    }
}
