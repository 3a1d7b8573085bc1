/*
 * Shows a bottom-anchored calendar dialog that marks the days of a month having recordings and
 * lets the user pick one for playback. Its state is shared with the host activity through
 * PlayBackViewModel. Each month query starts at DISK with the MAIN stream. An empty result moves
 * the search on through DISK+SUB, SDCARD+MAIN and SDCARD+SUB, re-querying each time, until days
 * are found or SDCARD+SUB has been tried. Picking a marked day writes the selection into the view
 * model, posts it and closes the dialog.
 */
package com.symetia.ft.remote

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symetia.common.STEnumType
import com.symetia.common.STSearchDiskType
import com.symetia.ft.BaseDialogFragemnt
import com.symetia.ft.R
import com.symetia.ft.databinding.PlaybackCalendarDialogBinding
import com.symetia.ft.remote.entity.CalendarEntity
import com.symetia.ft.utils.LogManager
import com.symetia.ft.view.FtCalendarView
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap

class RemoteCalendarDialog : BaseDialogFragemnt() {

    companion object {
        private val TAG = RemoteCalendarDialog::class.java.simpleName
    }

    var binding: PlaybackCalendarDialogBinding? = null

    private lateinit var viewModel : PlayBackViewModel

    // Year and month (from 0) currently shown in the calendar, which may differ from the selected day.
    private var shownYear = GregorianCalendar()[Calendar.YEAR]
    private var shownMonthFrom0 = GregorianCalendar()[Calendar.MONTH]

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog)
        binding = PlaybackCalendarDialogBinding.inflate(LayoutInflater.from(context))
        val win = dialog.window!!
        val params = win.attributes
        val winWd = resources.displayMetrics.widthPixels
        val winHei = resources.displayMetrics.heightPixels
        params.width = winWd
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Full screen width and content height, pinned to the bottom edge, make the dialog appear
        // as a bottom sheet.
        params.gravity = Gravity.BOTTOM
        dialog.window!!.attributes = params
        dialog.setContentView(binding!!.root)
        dialog.setCanceledOnTouchOutside(true)
        // Scoped to the activity, so the selection written here stays readable after the dialog is
        // gone.
        viewModel = ViewModelProvider(activity!!).get(PlayBackViewModel::class.java)
        binding?.ftCalendarView?.mOnCalendarListener = object : FtCalendarView.OnCalendarListener {
            /**
             * 日历日期点击
             */
            override fun onDayClick(year: Int, month: Int, day: Int, hasTargetCode: Boolean) {
                // Days without a target code are ignored, and the dialog stays open.
                if(hasTargetCode) {
                    viewModel.selectedPlaybackDay = day
                    viewModel.selectedPlaybackMonthFrom0 = month
                    viewModel.selectedPlaybackYear = year
                    // Resets the playback position to the start of the newly chosen day.
                    viewModel.currentTimeSecond = 0
                    viewModel.livedata_PlaybackDayChange.postValue(Triple(year, month, day))
                    dismiss()
                }
            }

            override fun onMonthChanged(year: Int, month: Int) {
                shownYear = year
                shownMonthFrom0 = month
                // Each month's search starts again at DISK+MAIN, as on opening.
                viewModel.stStreamType = STEnumType.STStreamType.MAIN
                viewModel.stStorageType = STSearchDiskType.DISK
                // The month is zero-based here, so index 0 is sent with a -01 suffix.
                viewModel.getCalendar(String.format("%04d-%02d", year, month + 1))
            }

        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val nowDateTime = GregorianCalendar()
        viewModel.mCalendarLiveData.observe(this, Observer {
            // Clearing the value to null after handling triggers this observer again, and this
            // check stops that second call.
            if (viewModel.mCalendarLiveData.value == null){
                return@Observer
            }
            dismissLoadingProgress()
            // An empty list is only taken as final once SUB on SDCARD, the last combination, has
            // been searched.
            if(it.isEmpty() && !(viewModel.stStreamType == STEnumType.STStreamType.SUB
                            && viewModel.stStorageType == STSearchDiskType.SDCARD)){
                looperSearchFromStorageAndStream()
                // Each step of the fallback changes the view model's storage and stream first, so
                // this same month is searched again with the next pair.
                viewModel.getCalendar(String.format("%04d-%02d", shownYear, shownMonthFrom0 + 1))
            }else {
                fillCalendar(it)
            }
            // Clearing the value stops a later observer from being handed this result a second
            // time.
            viewModel.mCalendarLiveData.value = null
        })

        viewModel.mErrorCodeLiveData.observe(this, Observer {
            if (viewModel.mErrorCodeLiveData.value == null){
                return@Observer
            }
            LogManager.e("mErrorCodeLiveData", "err == ${it}")
            dismissLoadingProgress()
            // An empty list clears any day marks left from the previous query.
            fillCalendar(mutableListOf())
            // A null or empty error text falls back to the generic network message.
            showToast(if(it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else "$it")
            viewModel.mErrorCodeLiveData.value = null
        })
        val year = nowDateTime.get(Calendar.YEAR)
        val month = nowDateTime.get(Calendar.MONTH)
        binding?.ftCalendarView?.setDefaultDate(year, month, 1)
        // Drops any result left from an earlier dialog, so the first one shown belongs to this
        // query.
        viewModel.mCalendarLiveData.value = null
        viewModel.stStreamType = STEnumType.STStreamType.MAIN
        viewModel.stStorageType = STSearchDiskType.DISK
        viewModel.getCalendar(String.format("%04d-%02d", year, month + 1))
    }

    /**
     * SD/HDD及主/子码流之间切换
     */
    private fun looperSearchFromStorageAndStream(){
        if(viewModel.stStorageType == STSearchDiskType.DISK && viewModel.stStreamType == STEnumType.STStreamType.MAIN){
            viewModel.stStreamType = STEnumType.STStreamType.SUB
        }else if(viewModel.stStorageType == STSearchDiskType.DISK && viewModel.stStreamType == STEnumType.STStreamType.SUB){
            viewModel.stStreamType = STEnumType.STStreamType.MAIN
            viewModel.stStorageType = STSearchDiskType.SDCARD
        }else {
            viewModel.stStreamType = STEnumType.STStreamType.SUB
            viewModel.stStorageType = STSearchDiskType.SDCARD
        }
        LogManager.d(TAG, "looperSearchFromStorageAndStream storage = ${viewModel.stStorageType} , streamType = ${viewModel.stStreamType}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingProgress()
        // After this point, fillCalendar's safe calls make late results do nothing.
        binding = null
    }

    /**
     * 填充日历
     */
    private fun fillCalendar(result : List<CalendarEntity>) {
        // Each key is a day of the month, and duplicates collapse into one entry. A string whose
        // third dash-separated part is 07 marks day 7.
        val stateMap = HashMap<Int, Boolean>()
        result.forEach {
            var dateStrArr = it.existsDate.split("-")
            // Entries with fewer than three dash-separated parts are skipped.
            if (dateStrArr.size < 3) return@forEach
            var day = dateStrArr[2].toInt()
            if (!stateMap.contains(day)) {
                stateMap.put(day, true)
            }
        }
        binding?.ftCalendarView?.setDayMap(stateMap)
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared so that a stale result isn't delivered when the dialog is opened again.
        viewModel.mCalendarLiveData.value = null
    }

}
