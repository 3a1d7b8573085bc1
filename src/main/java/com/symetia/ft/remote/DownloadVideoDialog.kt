/*
 * Shows a bottom-anchored dialog where the user picks a start and end time on the playback day,
 * one channel and an optional name, then posts a download-task event. It shares the
 * activity-scoped PlayBackViewModel, which supplies the date, current position, channels and
 * vehicle. Playback is paused when the dialog is created and resumed in onDestroyView. The time
 * pickers and channel checkboxes both call fillRenameText, which records the checked channel's
 * position in downloadChannelIndex. The confirm button reads that index to choose the channel.
 */
package com.symetia.ft.remote

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.symetia.ft.BaseDialogFragemnt
import com.symetia.ft.R
import com.symetia.ft.databinding.LayoutTimePickerBinding
import com.symetia.ft.databinding.StartDownloadDialogBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.InputMethodManagerUtils
import com.symetia.ft.view.WrapLinesLayout
import com.symetia.ibase.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.regex.Pattern

class DownloadVideoDialog(channel: Int) : BaseDialogFragemnt() {

    lateinit var viewModel: PlayBackViewModel
    /**
     * Starts as the constructor value, which initPopupChannels compares with each channelNo to
     * preselect a box. fillRenameText then overwrites it with the zero-based position of the
     * checked box, and confirm uses that position to index channelList.
     */
    var downloadChannelIndex = channel
    /**
     * The time fields must keep exactly this pattern, because the click handlers parse their text
     * back with it.
     */
    var dateTimesimpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var channelCheckboxList: ArrayList<CheckBox> = ArrayList()
    /**
     * Nullable so onDestroyView can release the views; later callers use safe calls.
     */
    var binding: StartDownloadDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog)
        binding = StartDownloadDialogBinding.inflate(LayoutInflater.from(context))
        val window = dialog.window!!
        val attributes = window.attributes
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        attributes.apply {
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        dialog.window!!.attributes = attributes
        dialog.setContentView(binding!!.root)
        dialog.setCanceledOnTouchOutside(true)
        // Scoped to the activity, so this dialog sees the same state as the playback screen that
        // opened it.
        viewModel = ViewModelProvider(activity!!).get(PlayBackViewModel::class.java)
        // Paired with pausePlay(false) in onDestroyView, so playback resumes however the dialog
        // closes.
        viewModel.playBackImpl.pausePlay(true)
        binding?.apply {
            // Only the date part of this calendar is formatted; its clock fields stay at the
            // current time and are ignored.
            var calendar = GregorianCalendar()
            calendar.set(GregorianCalendar.YEAR, viewModel.selectedPlaybackYear)
            calendar.set(GregorianCalendar.MONTH, viewModel.selectedPlaybackMonthFrom0)
            calendar.set(GregorianCalendar.DAY_OF_MONTH, viewModel.selectedPlaybackDay)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            textStartTime.setText(simpleDateFormat.format(calendar.time) + " " + DateUtils.getSecond2Timestamp(viewModel.currentTimeSecond, ":"))
            // The end field is seeded 360 seconds after the start, the longest span confirm
            // accepts. For example, currentTimeSecond 3600 gives an end of 3960 seconds.
            textEndTime.setText(simpleDateFormat.format(calendar.time) + " " + DateUtils.getSecond2Timestamp(viewModel.currentTimeSecond + 360, ":"))


            layoutStartTime.setOnClickListener {
                // Throws ParseException if the field text no longer matches
                // dateTimesimpleDateFormat.
                val date : Date = dateTimesimpleDateFormat.parse(textStartTime.text.toString())
                showTimePicker(textStartTime as TextView, date)
            }
            layoutEndTime.setOnClickListener {
                val date : Date = dateTimesimpleDateFormat.parse(textEndTime.text.toString())
                showTimePicker(textEndTime as TextView, date)
            }
            // The rename field is editable only while this box is checked, and the keyboard is
            // opened or closed to match.
            cbDownloadRename.setOnCheckedChangeListener { buttonView, isChecked ->
                etDownloadRename.isEnabled = isChecked
                if (isChecked) {
                    InputMethodManagerUtils.openInputMethod(context, etDownloadRename)
                } else {
                    InputMethodManagerUtils.closeInputMethod(context, etDownloadRename)
                }
            }
            btnDownloadCancel.setOnClickListener {
                dismiss()
            }
            btnDownloadComfirm.setOnClickListener {
                // download length must be between 5 and 360 seconds
                val startTime = DateUtils.dateStr2Timestamp(binding?.textStartTime?.text.toString()) / 1000
                val endTime = DateUtils.dateStr2Timestamp(binding?.textEndTime?.text.toString()) / 1000
                // Checked first, so during is at least 1 below. For example, 10:00:00 to 10:06:00
                // gives 360 and passes, but 10:06:01 gives 361 and is rejected.
                if (endTime <= startTime) {
                    showToast(getString(R.string.alarm_list_time_filter_tip_overend))
                    return@setOnClickListener
                }
                val during = endTime - startTime
                if (during < 5) {
                    showToast(getString(R.string.download_remote_min_tip))
                    return@setOnClickListener
                }
                if (during > 360) {
                    showToast(getString(R.string.download_remote_max_tip))
                    return@setOnClickListener
                }
                showToast(getString(R.string.task_file_added_download_tip))
                dismiss()
                // The event carries the channel number of the entry at downloadChannelIndex, plus
                // start and end in seconds and whatever text the rename field holds.
                EventBus.getDefault().post(
                    MsgEvent.CreateDownLoadTaskToServer(
                        viewModel.vehicleId,
                        viewModel.channelList!![downloadChannelIndex].channelNo,
                        startTime,
                        endTime,
                        viewModel.stStreamType,
                        viewModel.vehicleName,
                        binding?.etDownloadRename?.text.toString())
                )
            }

            // Builds the checkboxes before fillRenameText, so its loop can find the checked one.
            initPopupChannels(layoutChannels, viewModel.channelList)

            fillRenameText()
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.playBackImpl.pausePlay(false)
        binding = null
    }

    /**
     * Opens the time picker in a popup below the tapped field. Only when the popup closes is the
     * picked time written back to that field.
     */
    private fun showTimePicker(textView: TextView, date: Date) {
        val pickerCalendar = GregorianCalendar()
        pickerCalendar.time = date
        val popupBinding = LayoutTimePickerBinding.inflate(layoutInflater)
        popupBinding.timepicker.setIs24HourView(true)
        popupBinding.timepicker.currentHour = pickerCalendar.get(GregorianCalendar.HOUR_OF_DAY)
        popupBinding.timepicker.currentMinute = pickerCalendar.get(GregorianCalendar.MINUTE)
        // setCurrentSecond and currentSeconds are not on the platform TimePicker, so this
        // binding's picker type provides them.
        popupBinding.timepicker.setCurrentSecond(pickerCalendar.get(GregorianCalendar.SECOND))
        val root = popupBinding.root
        val popupWindow = PopupWindow(context)
        popupWindow.contentView = root
        // Focusable lets a tap outside close the popup, which fires the dismiss listener.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.elevation = 5f// 设置阴影
        popupWindow.showAsDropDown(textView)
        popupWindow.setOnDismissListener {
            val hour = popupBinding.timepicker.currentHour
            val min = popupBinding.timepicker.currentMinute
            val second = popupBinding.timepicker.currentSeconds

            // The date always comes from the view model, not from the parsed field, so the result
            // stays on the selected playback day.
            val calendar = GregorianCalendar()
            calendar.set(GregorianCalendar.YEAR, viewModel.selectedPlaybackYear)
            calendar.set(GregorianCalendar.MONTH, viewModel.selectedPlaybackMonthFrom0)
            calendar.set(GregorianCalendar.DAY_OF_MONTH, viewModel.selectedPlaybackDay)

            calendar.set(GregorianCalendar.HOUR_OF_DAY, hour)
            calendar.set(GregorianCalendar.MINUTE, min)
            calendar.set(GregorianCalendar.SECOND, second)
            // Milliseconds from the new calendar are dropped by the format pattern.
            val time = dateTimesimpleDateFormat.format(Date(calendar.timeInMillis))
            textView.text = time
            // Refreshes the channel index and the rename field after the time changes.
            fillRenameText()
        }
    }

    private fun fillRenameText() {
        // Removes spaces, dashes and colons, so the field text becomes a plain yyyyMMddHHmmss
        // digit string.
        val startSeconds: String = binding?.textStartTime?.text.toString().replace(" ", "").replace("-", "").replace(":", "")
        val endSeconds: String = binding?.textEndTime?.text.toString().replace(" ", "").replace("-", "").replace(":", "")
        val stringBuilder = StringBuilder()
        // Takes the first checked box as the download channel. If none is checked,
        // downloadChannelIndex keeps its previous value.
        for (i in 1..(binding?.layoutChannels?.childCount ?: 0)) {
            // This cast relies on every child being a CheckBox, as initPopupChannels adds them.
            val checkbox = binding?.layoutChannels?.getChildAt(i - 1) as CheckBox
            if (checkbox.isChecked) {
                downloadChannelIndex = i - 1
                stringBuilder.append("CH").append(DecimalFormat("00").format(i))
                break
            }
        }
        stringBuilder.append("_").append(startSeconds).append("_").append(endSeconds)
        binding?.etDownloadRename?.hint = viewModel.vehicleName

        // Reinstalled on every call. The first filter deletes whitespace, slashes, colons,
        // wildcards, quotes, angle brackets, pipes, underscores and some full-width punctuation
        // from each inserted chunk. The second caps the length at 50 characters.
        binding?.etDownloadRename?.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val p: Pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|\\_；：？《》&]")
                val m = p.matcher(source)
                m.replaceAll("")

            },
            LengthFilter(50)
        )
    }

    /**
     * Adds one checkbox per channel and makes them act like radio buttons.
     */
    private fun initPopupChannels(wrapedLinearlayout: WrapLinesLayout, channelList: List<DeviceMonitorEntity.Vehicle.Channel>?) {
        channelCheckboxList.clear()
        channelList?.let {
            for (channelItem in channelList) {
                val inflatedView = LayoutInflater.from(activity).inflate(R.layout.channel_checkbox, null)
                val textView = inflatedView as CheckBox
                textView.setTextColor(Color.BLACK)
                // Uses the alias when present, otherwise the prefix string followed by the channel
                // number.
                textView.text = if (StringUtils.isEmpty(channelItem.channelAlias)) (getString(R.string.preview_detail_ch) + channelItem.channelNo) else channelItem.channelAlias
                wrapedLinearlayout.addView(inflatedView)
                channelCheckboxList.add(textView)
                textView.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed && buttonView.isChecked) {
                        for (item in channelCheckboxList) {
                            if (item != buttonView) {
                                item.isChecked = false
                            }
                        }
                        fillRenameText()
                    }
                    // A user tap that unchecks the selected box is reverted, so one channel stays
                    // chosen.
                    if (buttonView.isPressed && !isChecked) {
                        buttonView.isChecked = true
                    }
                }
                // Set after the listener is attached, but since the box is not pressed the
                // listener does nothing here.
                if (channelItem.channelNo == downloadChannelIndex) {
                    textView.isChecked = true
                }
            }
        }
    }
}
