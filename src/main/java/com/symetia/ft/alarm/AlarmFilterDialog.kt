/*
 * Lets the user narrow an alarm list by alarm-type tags and by a time range of today, the last
 * seven days, or custom start and end dates. initViews fetches the activity-scoped AlarmViewModel
 * and clones its filter. It then builds one check box per AlarmLevel in a FlexboxLayout and sets
 * the radio group and date labels from that clone. Tag clicks, the "all types" box, the range
 * radios and the calendar overlay all change the clone and the views together, and the two date
 * labels hold the chosen dates. Only completed writes the clone back to the view model, posts it
 * on the LiveData and dismisses the dialog.
 */
package com.symetia.ft.alarm

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.google.android.flexbox.FlexboxLayout
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.alarm.entity.AlarmFilter
import com.symetia.ft.alarm.entity.AlarmLevel
import com.symetia.ft.alarm.entity.TimeRange
import com.symetia.ft.alarm.viewmodel.AlarmViewModel
import com.symetia.ft.base.BaseDialogFragment
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.view.FtCalendarView

/**
 * Implements the calendar listener so that days picked in the overlay's FtCalendarView arrive at
 * onDayClick.
 */
class AlarmFilterDialog : BaseDialogFragment(), FtCalendarView.OnCalendarListener {

    private var allAlarmCount = 0
    private var mAlarmViewModel: AlarmViewModel? = null
    var mFilterView: View? = null
    /**
     * Set by selectStartDate and selectEndDate, it tells onDayClick which label the next picked
     * day replaces.
     */
    private var isStartDate = false

    /**
     * 已选中的报警类型名称
     */
    val countAddFilter: HashSet<String> = HashSet()

    /**
     * Working filter that every control edits; it stays null when the view model has no filter,
     * and then the controls change only the views.
     */
    var cloneAlarmFilter: AlarmFilter? = null

    /**
     * Holds the same AlarmLevel objects as the clone's list, so an isAddFilter value flipped
     * through either list is seen by setAllCheckState.
     */
    private val alarmLevelList = ArrayList<AlarmLevel>()

    companion object {
        // Kept in the companion, so all instances share one value, and initAlarmViewModel
        // overwrites it with the view model's filter each time it runs.
        private var alarmFilter: AlarmFilter? = null
        private val TAG = AlarmFilterDialog::class.java
        private var ALARM_FILTER = "alarm_filter"

        /**
         * 获取实例
         */
        fun getInstance(alarmFilter: AlarmFilter): AlarmFilterDialog {
            val instance = AlarmFilterDialog()
            val bundle = Bundle()
            // The filter goes into the arguments as a Serializable under the ALARM_FILTER key.
            bundle.putSerializable(ALARM_FILTER, alarmFilter)
            instance.arguments = bundle
            return instance
        }
    }

    private fun initAlarmViewModel() {
        // A ViewModelProvider scoped to the hosting activity returns the activity's
        // AlarmViewModel; the result is null when the fragment has no activity.
        mAlarmViewModel = activity?.run {
            ViewModelProvider(this).get(AlarmViewModel::class.java)
        }
        mAlarmViewModel?.alarmFilter.apply {
            alarmFilter = this
            // The view model's alarmFilter reference is reassigned to this clone only in
            // completed.
            cloneAlarmFilter = if (this == null) null else clone()
        }
    }

    /**
     * 初始化控件
     */
    override fun initViews(view: View?) {

        mFilterView = view

        // Must run first, because every later step reads cloneAlarmFilter.
        initAlarmViewModel()

        cloneAlarmFilter?.let {
            it.alarmLevelList?.let {
                for (i in it.indices) {
                    alarmLevelList.add(it[i])
                }
            }
        }

        // Counted after alarmLevelList is filled, so it equals the number of tags.
        countAllAlarmCount()

        val flexboxLayout: FlexboxLayout? = view?.findViewById(R.id.flexbox_layout)

        // Tags are added in list order; setFlexBoxChildSelectState relies on child i matching list
        // item i.
        addFlexboxLayout(flexboxLayout, cloneAlarmFilter?.alarmLevelList)

        mFilterView?.findViewById<FtCalendarView>(R.id.ftCalendarView)?.apply {
            mOnCalendarListener = this@AlarmFilterDialog
        }

        mFilterView?.findViewById<View>(R.id.dialog_alarm_calendar)?.apply {
            // Returning true consumes every touch on the overlay, so taps do not reach the filter
            // controls beneath it.
            setOnTouchListener { _, _ -> true }
        }

        mFilterView?.findViewById<CheckBox>(R.id.cb_all_alarm_type)?.apply {
            isChecked = cloneAlarmFilter?.isAllChecked ?: false
        }

        // Fills any empty dates before setTimeRange picks a radio button, so the custom labels do
        // not start blank.
        setCustomTimeRange()

        // 设置时间范围
        setTimeRange()

    }

    /**
     * 添加标签
     */
    private fun addFlexboxLayout(
        flexboxLayout: FlexboxLayout?,
        alarmSubLevels: List<AlarmLevel>?
    ) {
        alarmSubLevels?.let {

            it.forEach {
                // Inflated with no parent; the FlexboxLayout supplies layout params when addView
                // is called.
                val checkBox = LayoutInflater.from(context).inflate(
                    R.layout.textview_flexbox,
                    null
                ) as CheckBox
                // Uses the DeviceConstant.mAlarmLanguageMap entry for alarmType when one exists,
                // otherwise alarmTypeName.
                val alarmType =
                    DeviceConstant.mAlarmLanguageMap[it.alarmType] ?: it.alarmTypeName
                checkBox.text = alarmType
                checkBox.isChecked = it.isAddFilter

                if (it.isAddFilter) {
                    // countAddFilter is keyed by name, so two levels that share a name count once.
                    countAddFilter.add(it.alarmTypeName)
                }

                // The click listener runs after the box has toggled, so isChecked already holds
                // the new state.
                checkBox.setOnClickListener { _ ->
                    it.isAddFilter = checkBox.isChecked
                    if (!checkBox.isChecked) {
                        // Unticking any tag clears the "all" flag and box at once;
                        // setAllCheckState then recomputes the box from every level.
                        cloneAlarmFilter?.isAllChecked = false
                        mFilterView?.findViewById<CheckBox>(R.id.cb_all_alarm_type)?.apply {
                            isChecked = false
                        }
                        countAddFilter.remove(it.alarmTypeName)
                    } else {
                        countAddFilter.add(it.alarmTypeName)
                    }
                    setAllCheckState()
                }

                flexboxLayout?.addView(checkBox)
            }
        }
    }

    /**
     * 报警类型总数
     */
    private fun countAllAlarmCount() {
        // This is zero when the view model had no filter or the filter had no levels.
        allAlarmCount = alarmLevelList.size
    }

    /**
     * 自定义时间
     */
    private fun setCustomTimeRange() {

        // An empty date means a preset range was chosen last; with a null clone both tests are
        // false, so nothing is filled.
        if (cloneAlarmFilter?.startTime == "" || cloneAlarmFilter?.endTime == "") {

            val currentTime = System.currentTimeMillis()

            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an Int. TODAY gives 0, so
            // start and end fall on the same day, while WEEK or CUSTOM reach back seven days.
            val startTimeRange =
                if (cloneAlarmFilter?.timeRange == TimeRange.TODAY) 0 else 7 * 24 * 60 * 60 * 1000

            val startTimeTmp = DateUtils.timestamp2Date(currentTime - startTimeRange)
            val endTimeTmp = DateUtils.timestamp2Date(currentTime)

            // Keeps only the text before the first space of timestamp2Date's result.
            val startTime = startTimeTmp.split(" ")[0]
            val endTime = endTimeTmp.split(" ")[0]

            cloneAlarmFilter?.startTime = startTime
            cloneAlarmFilter?.endTime = endTime
        }

        mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_start_date)?.apply {
            text = cloneAlarmFilter?.startTime
        }

        mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_end_date)?.apply {
            text = cloneAlarmFilter?.endTime
        }
    }

    /**
     * 设置时间范围
     */
    private fun setTimeRange() {
        //设置自定义布局不可见
        mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
            // Hidden first; only the custom branch makes it visible again.
            visibility = (View.GONE)
        }
        // A null clone, or any range other than TODAY and WEEK, falls through to custom.
        when (cloneAlarmFilter?.timeRange) {
            TimeRange.TODAY -> {
                //设置时间范围为今天
                mFilterView?.findViewById<RadioGroup>(R.id.rg_time_range)
                    ?.check(R.id.rb_alarm_list_today)
            }

            TimeRange.WEEK -> {
                //设置时间范围为七天
                mFilterView?.findViewById<RadioGroup>(R.id.rg_time_range)
                    ?.check(R.id.rb_alarm_list_sevendays)
            }
            else -> {
                //设置时间范围为自定义
                mFilterView?.findViewById<RadioGroup>(R.id.rg_time_range)
                    ?.check(R.id.rb_alarm_list_custom)
                //设置自定义是可见的
                mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
                    visibility = (View.VISIBLE)
                }
            }
        }
    }

    /**
     * 设置报警类型全选状态
     */
    internal fun setAllCheckState() {
        // all() is true on an empty list, so with no levels the "all" box is ticked.
        val allCheck = alarmLevelList.all { it.isAddFilter }
        mFilterView?.findViewById<CheckBox>(R.id.cb_all_alarm_type)?.apply {
            isChecked = allCheck
        }
    }

    @OnCheckedChanged(R.id.rb_alarm_list_today, R.id.rb_alarm_list_sevendays, R.id.rb_alarm_list_custom)
    fun onCheckedChangeListener(view: CompoundButton?, ischanged: Boolean) {
        // RadioGroup also reports the button that is being unticked; only the newly ticked button
        // is handled.
        if (!ischanged) return
        when (view?.id) {
            R.id.rb_alarm_list_today -> {
                //时间范围为单天
                mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
                    visibility = (View.GONE)
                }
                cloneAlarmFilter?.timeRange = TimeRange.TODAY
                // Clearing startTime makes setCustomTimeRange regenerate both dates the next time
                // custom is chosen.
                cloneAlarmFilter?.startTime = ""

            }
            R.id.rb_alarm_list_sevendays -> {
                //时间范围为七天
                mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
                    visibility = (View.GONE)
                }
                cloneAlarmFilter?.timeRange = TimeRange.WEEK
                cloneAlarmFilter?.startTime = ""
            }

            R.id.rb_alarm_list_custom -> {
                // Runs while timeRange still holds the previous choice, so switching from today to
                // custom fills both labels with today's date.
                setCustomTimeRange()
                //时间范围为自定义
                mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
                    visibility = (View.VISIBLE)
                }
                cloneAlarmFilter?.timeRange = TimeRange.CUSTOM
            }
        }
    }


    @OnClick(R.id.dialog_alarm_calendar)
    fun calendarEmpty(view: View) {
        mFilterView?.findViewById<View>(R.id.dialog_alarm_calendar)?.apply {
            // Hides the overlay the same way onDayClick does after a pick.
            visibility = View.GONE
        }
    }


    @OnClick(R.id.btn_alarm_filter_reset)
    fun reset(view: View) {
        mFilterView?.findViewById<Group>(R.id.group_custom)?.apply {
            visibility = (View.GONE)
        }
        // check does nothing if seven days is already ticked, so timeRange is also set to WEEK
        // directly below.
        mFilterView?.findViewById<RadioGroup>(R.id.rg_time_range)
            ?.check(R.id.rb_alarm_list_sevendays)

        mFilterView?.findViewById<CheckBox>(R.id.cb_all_alarm_type)?.apply {
            isChecked = true
        }

        cloneAlarmFilter?.isAllChecked = true
        cloneAlarmFilter?.timeRange = TimeRange.WEEK

        for (element in alarmLevelList) {
            element.isAddFilter = true
        }
        val flexboxLayout: FlexboxLayout? = mFilterView?.findViewById(R.id.flexbox_layout)
        // Syncs each tag box with its level, relying on the children and the list sharing one
        // order.
        setFlexBoxChildSelectState(flexboxLayout, cloneAlarmFilter?.alarmLevelList, true)
    }


    @OnClick(R.id.btn_alarm_filter_completed)
    fun completed(view: View) {

        cloneAlarmFilter?.let {
            // Assigns the clone object itself, so the start and end times set next are also
            // visible through DeviceConstant.mAlarmFilter.
            DeviceConstant.mAlarmFilter = it
        }
        // The times come from the labels rather than the clone, because onDayClick only ever edits
        // the labels.
        cloneAlarmFilter?.startTime = "${mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_start_date)?.text}"
        cloneAlarmFilter?.endTime = "${mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_end_date)?.text}"
        mAlarmViewModel?.alarmFilter = cloneAlarmFilter
        // postValue delivers on the main thread later, so observers receive the filter after this
        // method returns.
        mAlarmViewModel?.mAlarmFilterLiveData?.postValue(cloneAlarmFilter)
        dismiss()
    }


    @OnClick(R.id.iv_alarm_list_start_date, R.id.tv_alarm_list_start_date)
    fun selectStartDate(view: View?) {
        // Both pickers seed the calendar from the start label.
        setCalendarFromOld()
        isStartDate = true
        mFilterView?.findViewById<View>(R.id.dialog_alarm_calendar)?.apply {
            visibility = View.VISIBLE
        }
    }

    private fun setCalendarFromOld() {
        // Expects year-month-day text separated by "-", as onDayClick writes it.
        val oldDate =
            "${mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_start_date)?.text}"
                .split("-")

        // Fewer than three parts, such as empty text, leaves the calendar unchanged.
        if (oldDate.size < 3) return
        mFilterView?.findViewById<FtCalendarView>(R.id.ftCalendarView)?.apply {
            // The month is passed zero-based, matching onDayClick, which adds 1 back.
            setDefaultDate(oldDate[0].toInt(), oldDate[1].toInt() - 1, oldDate[2].toInt())//设置默认日期为当前开始日期
        }
    }

    @OnClick(R.id.iv_alarm_list_end_date, R.id.tv_alarm_list_end_date)
    fun selectEndDate(view: View?) {
        setCalendarFromOld()
        isStartDate = false
        mFilterView?.findViewById<View>(R.id.dialog_alarm_calendar)?.apply {
            visibility = View.VISIBLE
        }
    }

    /*选择全部报警类型*/
    @OnClick(R.id.cb_all_alarm_type)
    fun allAlarmType(view: View) {
        val checkBox = mFilterView?.findViewById<CheckBox>(R.id.cb_all_alarm_type)
        // The click fires after the box has toggled, so this is the state the user just chose.
        val allCheck = checkBox?.isChecked ?: false
        val flexboxLayout: FlexboxLayout? =
            mFilterView?.findViewById(R.id.flexbox_layout)
        setFlexBoxChildSelectState(flexboxLayout, cloneAlarmFilter?.alarmLevelList, allCheck)

        if (!allCheck) {
            // Only unticking clears the names; ticking all leaves the set as it was.
            countAddFilter.clear()
        }
        cloneAlarmFilter?.isAllChecked = allCheck
    }

    override fun bindLayout(): Int = R.layout.dialog_filter_alarm

    override fun onStart() {
        super.onStart()
        val width = resources.displayMetrics.widthPixels
        // On a screen 2000 px tall this gives an 1800 px dialog, full width and anchored to the
        // bottom.
        val height = resources.displayMetrics.heightPixels * 9f / 10
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setLayout(width, height.toInt())
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }


    override fun onMonthChanged(year: Int, monthFrom0: Int) {
    }

    override fun onDayClick(year: Int, month: Int, day: Int, isExistVideo: Boolean) {
        mFilterView?.findViewById<View>(R.id.dialog_alarm_calendar)?.apply {
            visibility = View.GONE
        }
        // The month is incremented: month 0 and day 7 become "-01-07", and the year is zero-padded
        // to four digits.
        val selectDate = "%04d-%02d-%02d".format(year, month + 1, day)

        // A pick is checked against the other label; if compareStartAndEndTime rejects it, a toast
        // has already been shown and the label stays unchanged.
        if ((isStartDate && compareStartAndEndTime(
                selectDate,
                "${mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_end_date)?.text}"
            ))
            || (!isStartDate && compareStartAndEndTime(
                "${mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_start_date)?.text}",
                selectDate
            ))
        ) {
            return
        }
        if (isStartDate) {
            mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_start_date)?.apply {
                text = selectDate
            }
        } else {
            mFilterView?.findViewById<TextView>(R.id.tv_alarm_list_end_date)?.apply {
                text = selectDate
            }
        }
    }

    private fun compareStartAndEndTime(startTimeStr: String, endTimeStr: String): Boolean {
        // The start is taken at 00:00:00 and the end at 23:59:59, so both whole days count; a
        // single day spans 86,399,000 ms.
        val startTimestamp =
            DateUtils.dateStr2Timestamp("$startTimeStr 00:00:00")
        val endTimestamp = DateUtils.dateStr2Timestamp("$endTimeStr 23:59:59")

        // Returning true marks the range invalid, so the caller rejects the pick.
        if (endTimestamp < startTimestamp) {
            showToast(getString(R.string.alarm_list_time_filter_tip_overend))
            return true
        }
        // The limit is 2,592,000,000 ms, which exceeds the Int range, hence the Long. An end 29
        // days after the start spans 29 days plus 86,399 s and passes, while 30 days after goes
        // over the limit, so at most 30 calendar days can be chosen.
        if (endTimestamp - startTimestamp > (1000L * 24 * 60 * 60 * 30)) {
            showToast(getString(R.string.alarm_list_time_filter_tip_overrange))
            return true
        }
        return false
    }

    /**
     * 遍历 FlexBoxLayout 所有子view
     */
    private fun setFlexBoxChildSelectState(
        flexboxLayout: FlexboxLayout?,
        alarmSubLevels: List<AlarmLevel>?,
        isSelect: Boolean
    ) {
        val count = flexboxLayout?.childCount ?: 0
        // alarmSubLevels must hold at least as many items as the layout has children, in the same
        // order, since child i updates item i.
        if (count == 0) return
        for (i in 0 until count) {
            alarmSubLevels?.get(i)?.isAddFilter = isSelect
            (flexboxLayout?.getChildAt(i) as CheckBox).isChecked = isSelect
        }
    }
}
