/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a month calendar that marks
 * the days that have playback recordings. onCreateDialog builds the window and wires the calendar
 * and the four checkboxes. onActivityCreated then gets the activity-scoped DeviceViewModel,
 * observes month search results and searches the current month. Each result reaches fillCalendar,
 * which marks recorded days. shownYear and shownMonthFrom0 track the displayed month so a stream
 * or storage change re-searches it, while DeviceConstant keeps those choices beyond this dialog.
 */
package com.symetia.ft.local_playback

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
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.PlaybackCalendarDialogBinding
import com.symetia.ft.view.FtCalendarView
import com.symetia.ibase.entity.DayOfMonthData
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap

/**
 * viewModel is lateinit and only assigned in onActivityCreated, so no listener may reach it before
 * that call.
 */
class PlaybackCalendarDialog : BaseDialogFragemnt() {

    lateinit var viewModel: DeviceViewModel

    var binding: PlaybackCalendarDialogBinding? = null

    // Year and month (from 0) currently shown in the calendar, which may differ from the selected day.
    private var shownYear = GregorianCalendar()[Calendar.YEAR]
    private var shownMonthFrom0 = GregorianCalendar()[Calendar.MONTH]

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog)
        binding = PlaybackCalendarDialogBinding.inflate(LayoutInflater.from(context))
        val p: WindowManager.LayoutParams = dialog.window!!.attributes
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        p.width = width
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        p.gravity = Gravity.BOTTOM
        dialog.window!!.attributes = p
        dialog.setContentView(binding!!.root)
        dialog.setCanceledOnTouchOutside(true)
        binding?.ftCalendarView?.mOnCalendarListener = object :
            FtCalendarView.OnCalendarListener {
            override fun onDayClick(year: Int, month: Int, day: Int, isClickInCurrentMonth: Boolean) {
                // Taps on days from the neighbouring months are ignored and leave the dialog open.
                if (isClickInCurrentMonth) {
                    viewModel.selectedPlaybackDay = day
                    viewModel.selectedPlaybackMonthFrom0 = month
                    viewModel.selectedPlaybackYear = year

                    // Observers receive the month counted from 0, matching the viewModel fields
                    // set just above.
                    viewModel.livedata_PlaybackDayChange.postValue(Triple(year, month, day))
                    dismiss()
                }
            }

            override fun onMonthChanged(year: Int, month: Int) {
                shownYear = year
                shownMonthFrom0 = month
                // searchPlaybackMonth takes the month counted from 1, so March, shown as 2, is
                // searched as 3.
                viewModel.searchPlaybackMonth(year, month + 1)
            }

        }


        binding?.apply {
            checkboxSmooth.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    // Setting the partner checkbox to the opposite state makes the pair act like a
                    // radio group.
                    checkboxHd.isChecked = !isChecked
                    DeviceConstant.playbackStreamType = STEnumType.STStreamType.SUB
                    viewModel.searchPlaybackMonth(
                        shownYear,
                        shownMonthFrom0 + 1
                    )
                }

            }
            checkboxHd.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    checkboxSmooth.isChecked = !isChecked
                    DeviceConstant.playbackStreamType = STEnumType.STStreamType.MAIN

                    viewModel.searchPlaybackMonth(
                        shownYear,
                        shownMonthFrom0 + 1
                    )
                }
            }

            // The sub-storage box maps to the SD card and the main-storage box to the disk.
            checkboxSubStorage.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    checkboxMainStorage.isChecked = !isChecked
                    DeviceConstant.playbackStorageType = STSearchDiskType.SDCARD
                    viewModel.searchPlaybackMonth(
                        shownYear,
                        shownMonthFrom0 + 1
                    )
                }

            }
            checkboxMainStorage.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    checkboxSubStorage.isChecked = !isChecked
                    DeviceConstant.playbackStorageType = STSearchDiskType.DISK
                    viewModel.searchPlaybackMonth(
                        shownYear,
                        shownMonthFrom0 + 1
                    )
                }
            }
            // Restores the last stream and storage choices from DeviceConstant each time the
            // dialog opens; isPressed is false here, so no search runs.
            if(DeviceConstant.playbackStreamType == STEnumType.STStreamType.MAIN){
                checkboxHd.isChecked = true
            }else{
                checkboxSmooth.isChecked = true
            }
            if(DeviceConstant.playbackStorageType == STSearchDiskType.DISK){
                checkboxMainStorage.isChecked = true
            }else{
                checkboxSubStorage.isChecked = true
            }

        }

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity shares one DeviceViewModel, with its selected day and LiveData,
        // with the screen that opened the dialog.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

        var currentDate = GregorianCalendar()

        binding?.ftCalendarView?.setDefaultDate(
            currentDate[Calendar.YEAR],
            currentDate[Calendar.MONTH],
            currentDate[Calendar.DAY_OF_MONTH]
        )
        // The observer is tied to the fragment, so results arriving after it is destroyed are not
        // delivered.
        viewModel.livedata_searchPlaybackMonth.observe(this, Observer {
            fillCalendar(it)
        })
        // This initial search matches the month set as default just above.
        viewModel?.searchPlaybackMonth(
            currentDate[Calendar.YEAR],
            currentDate[Calendar.MONTH] + 1
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; later calls through binding?. do nothing.
        binding = null
    }

    /**
     * Result keys are days counted from 1, so loop index i is looked up as i + 1.
     */
    fun fillCalendar(result: Map<Int, DayOfMonthData>) {
        val mapWithRecordDay: MutableMap<Int, Boolean> = HashMap()
        val mapWithRecordTypeHs = HashMap<Any, Any>()
        val mapWithRecordTypeBox = HashMap<Any, Any>()
        val isAllSelectedDayMap: MutableMap<Int, Boolean> = HashMap()
        // With no binding the count is 0 and no day is marked.
        val dayCount = binding?.ftCalendarView?.getDayCountOfCurrentMonth() ?: 0
        for (i in 0 until dayCount) {
            val dayData: DayOfMonthData? = result.get(i + 1)
            if (dayData != null) {
                // property is a hex string of record-type flags; bits 6, 1 and 0 mark a day with recordings
                val property = ("" + dayData.property).toInt(16)

                val isBuffer = property shr 6 and 1 == 1
                val isNormal = property shr 1 and 1 == 1
                val isAlarm = property and 1 == 1
                if (isAlarm || isNormal || isBuffer) {
                    // Days without recordings are left out of the map rather than stored as false.
                    mapWithRecordDay[i + 1] = true
                }
            }

            isAllSelectedDayMap[i + 1] = true
        }

        // Replaces the calendar's marks with the days of this result only.
        binding?.ftCalendarView?.setDayMap(mapWithRecordDay)


    }


}
