/*
 * Shows a bottom-anchored dialog for choosing a time range on the playback day held in the
 * activity-scoped DeviceViewModel, plus one channel and an optional file name, then hands a
 * download request to DownLoadService. Playback is paused when the dialog is built and resumed in
 * onDestroyView. The start and end times are stored only as text in two TextViews. The time
 * pickers rewrite that text, and the confirm handler parses it back, checks the range, starts the
 * service and posts a sticky MsgEvent. The channel checkboxes act as a single-choice group whose
 * checked id becomes downloadChannelIndex.
 */
package com.symetia.ft.local_playback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.symetia.ft.BaseDialogFragemnt
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.LayoutTimePickerBinding
import com.symetia.ft.databinding.StartDownloadDialogBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.service.DownLoadService
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.DownloadRecordToLocalManager
import com.symetia.ft.view.WrapLinesLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

class StartDownloadVideoDialog(channel:Int) : BaseDialogFragemnt() {
    var binding: StartDownloadDialogBinding?=null
    lateinit var viewModel: DeviceViewModel;
    /**
     * Zero-based channel index, used both as the checkbox id and as the bit position in the
     * channel mask posted on confirm.
     */
    var downloadChannelIndex:Int=channel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog= Dialog(context!!, R.style.dialog)
        binding=StartDownloadDialogBinding.inflate(LayoutInflater.from(context))

        // The dialog window is pinned to the bottom edge with a height that wraps its content.
        val dialogWindow: Window = dialog.getWindow()!!;
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
        dialog.getWindow()!!.setAttributes(lp);

        dialog.setContentView(binding!!.root)
        dialog.setCanceledOnTouchOutside(true)
        // Activity-scoped, so it shares the selected day and current time with the playback
        // screen; onDestroyView relies on it being set here.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java);

        // Paired with pausePlay(false) in onDestroyView, so playback resumes whichever way the
        // dialog closes.
        viewModel.playBackImpl.pausePlay(true)

        binding?.let { binding->

            val dateFormat=SimpleDateFormat("yyyy-MM-dd")

            val calendar = GregorianCalendar()

            // Only the date fields are overwritten; the time-of-day left in the calendar is
            // ignored because dateFormat prints the date alone.
            calendar.set(GregorianCalendar.YEAR,viewModel.selectedPlaybackYear)
            calendar.set(GregorianCalendar.MONTH,viewModel.selectedPlaybackMonthFrom0)
            calendar.set(GregorianCalendar.DAY_OF_MONTH,viewModel.selectedPlaybackDay)


            binding.textStartTime.setText(dateFormat.format(calendar.time)+" "+ DateUtils.getSecond2Timestamp(viewModel.currentTimeSecond,":"))
            // The default end is 600 seconds after the current playback second, a 10-minute span
            // that fits under the 15-minute limit enforced on confirm.
            binding.textEndTime.setText(dateFormat.format(calendar.time)+" "+ DateUtils.getSecond2Timestamp(viewModel.currentTimeSecond+600,":"))

            binding.layoutStartTime.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Parsing the shown text back requires it to stay in the
                    // dateTimesimpleDateFormat pattern, which the picker's dismiss handler writes.
                    showTimePicker(binding.textStartTime,dateTimesimpleDateFormat.parse(binding.textStartTime.text.toString()))
                }
            })
            binding.layoutEndTime.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    showTimePicker(binding.textEndTime, dateTimesimpleDateFormat.parse(binding.textEndTime.text.toString()))
                }
            })

            binding.cbDownloadRename.setOnCheckedChangeListener { buttonView, isChecked ->
                binding.etDownloadRename.setEnabled(isChecked)
            }

            binding.btnDownloadCancel.setOnClickListener {
                dismiss()
            }
            binding.btnDownloadComfirm.setOnClickListener {

                var downloadManager = ViewModelProvider(this.activity!!).get(DownloadRecordToLocalManager::class.java)
                // The fragment is the lifecycle owner, so each confirm tap adds another observer
                // that lasts until the view is destroyed.
                downloadManager.livedata_error.observe(this,object :Observer<String?>{
                    override fun onChanged(t: String?) {
                        Toast.makeText(context,t,Toast.LENGTH_SHORT).show()
                    }
                })

                // Stripping spaces, dashes and colons turns "YYYY-MM-DD hh:mm:ss" into
                // "YYYYMMDDhhmmss", the form mSimpleDateFormat parses and the form posted in the
                // event.
                var startTime=this.binding?.textStartTime?.text.toString().replace(" ","").replace("-","").replace(":","")
                var endTime= this.binding?.textEndTime?.text.toString().replace(" ","").replace("-","").replace(":","")
                val calendarStart=GregorianCalendar()
                calendarStart.time=mSimpleDateFormat.parse(startTime)
                val calendarEnd=GregorianCalendar()
                calendarEnd.time=mSimpleDateFormat.parse(endTime)

                // Only an end strictly before the start is rejected; equal times pass this check.
                if (calendarEnd.compareTo(calendarStart)<0){
                    showToast(getString(R.string.alarm_list_time_filter_tip_overend))
                    return@setOnClickListener
                }else{
                    //最大下载时间间隔不能大于15分钟
                    calendarStart.add(GregorianCalendar.MINUTE,15)
                    // Start plus 15 minutes earlier than the end means the span is over 15
                    // minutes. A range of 10:00:00 to 10:15:01 is refused, and one ending at
                    // 10:15:00 is accepted.
                    if (calendarStart.compareTo(calendarEnd)<0){
                        showToast(getString(R.string.download_max_tip))
                        return@setOnClickListener
                    }
                }


                // The service is started before the event is posted. Because the event is sticky,
                // it is still delivered if the service subscribes after the post.
                activity!!.startService(Intent(activity as Context,
                    DownLoadService::class.java))

                // The mask sets one bit per chosen channel, so index 2 gives 4. Only typed text is
                // sent as the name; the hint set by fillRenameText is not included.
                EventBus.getDefault().postSticky(MsgEvent.StartDownloadLocalPlayback((1 shl downloadChannelIndex).toLong(),startTime,endTime,binding.etDownloadRename.text.toString()))
                showToast(getString(R.string.task_file_added_download_tip))
                dismiss()


            }

            // One checkbox is built per channel reported in the login result.
            initPopupChannels(binding.layoutChannels,DeviceConstant.loginResult!!.channel)

            fillRenameText()

        }


        return dialog
    }



    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.playBackImpl.pausePlay(false)
        // Releases the binding so no views are held once the view is gone; listeners that run
        // later use safe calls on it.
        binding=null
    }

    /**
     * Compact pattern for the separator-free strings built on confirm; the other pattern matches
     * the text shown in the two time fields.
     */
    var mSimpleDateFormat=SimpleDateFormat("yyyyMMddHHmmss")
    var dateTimesimpleDateFormat=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Only the hour, minute and second of the given date seed the picker; the date written back
     * always comes from the view model's selected day.
     */
    fun showTimePicker(textView: TextView,date:Date){

        val timeG=GregorianCalendar()
        timeG.time=date

        var popupBinding= LayoutTimePickerBinding.inflate(layoutInflater)

        popupBinding.timepicker.setIs24HourView(true)
        popupBinding.timepicker.setCurrentHour(timeG.get(GregorianCalendar.HOUR_OF_DAY))
        popupBinding.timepicker.setCurrentMinute(timeG.get(GregorianCalendar.MINUTE))
        popupBinding.timepicker.setCurrentSecond(timeG.get(GregorianCalendar.SECOND))

        var popuWindow = PopupWindow(context)


        popuWindow.contentView = popupBinding.root

        popuWindow.isFocusable = true
        popuWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popuWindow.elevation=5f
        popuWindow.showAsDropDown(textView);
        // Any dismissal, including a tap outside the focusable popup, commits the picker's current
        // values to the text field.
        popuWindow.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                val hour=popupBinding.timepicker.currentHour
                val min=popupBinding.timepicker.currentMinute
                val sec=popupBinding.timepicker.currentSeconds

                val calendar=GregorianCalendar()
                calendar.set(GregorianCalendar.YEAR,viewModel.selectedPlaybackYear)
                calendar.set(GregorianCalendar.MONTH,viewModel.selectedPlaybackMonthFrom0)
                calendar.set(GregorianCalendar.DAY_OF_MONTH,viewModel.selectedPlaybackDay)

                calendar.set(GregorianCalendar.HOUR_OF_DAY,hour)
                calendar.set(GregorianCalendar.MINUTE,min)
                calendar.set(GregorianCalendar.SECOND,sec)
                textView.setText(dateTimesimpleDateFormat.format(Date(calendar.timeInMillis)))
                // Refreshes the name hint and reinstalls the input filters after each time change.
                fillRenameText()

            }
        })

    }

    /**
     * The hint falls back to the device serial number when the car name is empty.
     */
    private fun fillRenameText() {
        var rename=DeviceConstant.loginResult!!.carName
        if (TextUtils.isEmpty(rename)){
            rename=DeviceConstant.devSeriNumber
        }
        binding?.etDownloadRename?.hint=rename

        val emojiFilter =
            InputFilter { source, start, end, dest, dstart, dend ->
                val p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|\\_；：？《》&]")
                val m = p.matcher(source)
                m.replaceAll("")
            }
        // Input is also capped at 50 characters after filtering.
        binding?.etDownloadRename?.filters = arrayOf(emojiFilter,InputFilter.LengthFilter(50))

    }

    var channelCheckboxList = ArrayList<CheckBox>()
    private fun initPopupChannels(wrapedLinearlayout: WrapLinesLayout, channelCount: Int) {

        channelCheckboxList.clear()

        for (indexAt in 1..channelCount) {
            // 动态加载多个多选框
            val cb_channels = LayoutInflater.from(activity as Context).inflate(R.layout.channel_checkbox,null) as CheckBox
            cb_channels.setTextColor(Color.BLACK)
            cb_channels.text = getString(R.string.preview_detail_ch) + " " + indexAt
            // The view id holds the zero-based channel index read back on selection.
            cb_channels.id = indexAt - 1
            wrapedLinearlayout.addView(cb_channels)
            channelCheckboxList.add(cb_channels)
            cb_channels.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    // Checking isPressed limits this to user taps, so unchecking the other boxes
                    // in code does not run this block again.
                    if (buttonView.isPressed && buttonView.isChecked) {
                        for (cb in channelCheckboxList) {
                            if (!cb.equals(buttonView)) {
                                cb.isChecked = false
                            }
                        }
                        fillRenameText()
                        downloadChannelIndex=buttonView.id

                    }
                    // A user tap cannot uncheck the selected box, which keeps exactly one channel
                    // checked once any box is selected.
                    if (buttonView.isPressed && isChecked == false) {
                        buttonView.isChecked = true
                    }
                }
            })


            // Preselects the constructor's channel. If that index is outside 0 until channelCount,
            // no box starts checked, while downloadChannelIndex keeps its value.
            if (indexAt == downloadChannelIndex+1) {
                cb_channels.isChecked = true
            }

        }
    }


}
