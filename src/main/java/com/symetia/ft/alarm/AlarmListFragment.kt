/*
 * Shows a paged, pull-to-refresh list of alarms with a count for each alarm level and tabs that
 * narrow the list to one level. Loading runs in stages through an AlarmViewModel scoped to the
 * host activity. First alarm levels are loaded, which builds the alarm type string. Next come
 * level statistics for the time window, which fill the tab counts and then trigger the request for
 * a list page. Finally the list page fills the adapter. The tab handlers, the refresh callbacks
 * and the filter dialog only reset the paging state and start again at the statistics stage. Each
 * observer sets its LiveData back to null after handling it, so a value delivered again to a
 * re-attached observer is skipped.
 */
package com.symetia.ft.alarm

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.makeramen.roundedimageview.RoundedImageView
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.adapter.CommonAdapter
import com.symetia.ft.adapter.ViewHolder
import com.symetia.ft.alarm.entity.AlarmEntity
import com.symetia.ft.alarm.entity.AlarmFilter
import com.symetia.ft.alarm.entity.AlarmLevel
import com.symetia.ft.alarm.entity.AlarmLevelCount
import com.symetia.ft.alarm.entity.TimeRange
import com.symetia.ft.alarm.viewmodel.AlarmViewModel
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentAlarmListBinding
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.GlideUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ibase.utils.StringUtils
import java.util.ArrayList
import java.util.HashMap

/**
 *@Description: 报警列表
 */
class AlarmListFragment : BaseViewBindingFragment<FragmentAlarmListBinding>(), PullToRefreshBase.OnRefreshListener2<ListView> {
    override fun bindLayout(): Int = R.layout.fragment_alarm_list

    override fun getViewBinding() = FragmentAlarmListBinding.inflate(layoutInflater)

    /**
     * Null when the fragment has no activity at creation; every later use goes through a safe
     * call.
     */
    private var mAlarmViewModel: AlarmViewModel? = null
    private var deviceDetailAdapter: AlarmListAdapter? = null
    /**
     * Holds the time range and alarm type selection behind every request. It starts from
     * DeviceConstant.mAlarmFilter and is replaced when the dialog publishes a new filter.
     */
    private var mAlarmFilter: AlarmFilter? = null
    /**
     * Alarm types with their isAddFilter flags. The filter's own list takes precedence over the
     * one loaded from the server.
     */
    private var alarmLevelList: List<AlarmLevel>? = null

    /**
     * Set by loadAlarmListAndLevelFromFilter before the statistics request and reused when the
     * statistics observer asks for the list, so both requests cover the same window.
     */
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0

    //当前报警类型
    private var mCurrentAlarmTypeStr = ""
    //全部报警类型
    private var mAllAlarmTypeStr: String = ""
    //当前页数
    private var mCurrentPage = 1
    //当前报警等级集合map
    private val mCurrentAlarmLevelMap = HashMap<String, AlarmLevelCount>()
    //当前alarmType = "报警名字" map
    private val mAlarmNameMap = HashMap<Int, String>()
    //报警级别ID
    private var mCurrentAlarmLevelId: String = ""
    //所有列表数据
    private var allAlarmEntityList = ArrayList<AlarmEntity>()
    /**
     * True means the next list result replaces allAlarmEntityList. False is set only by a pull-up
     * and makes the result append.
     */
    private var isPullDownToRefresh = true

    private fun initAlarmViewModel() {
        mAlarmViewModel = activity?.let {
            ViewModelProvider(it).get(AlarmViewModel::class.java)
        }
        // Last stage: the page number reported by the result overrides the local counter before
        // the rows are applied.
        mAlarmViewModel?.mAlarmListLiveData?.observe(this, Observer {
            it ?: return@Observer
            mAlarmViewModel?.mAlarmListLiveData?.value ?: return@Observer
            binding.lvAlarmList.onRefreshComplete()
            mCurrentPage = it.page
            setAlarmListAdapter(it.list)
            dismissLoadingProgress()
            mAlarmViewModel?.mAlarmListLiveData?.value = null
        })
        // First stage result. initAlarmFilter must run before loadAlarmListAndLevelFromFilter,
        // which returns early while mAlarmFilter is null.
        mAlarmViewModel?.mAlarmLevelLiveData?.observe(this, Observer {
            it ?: return@Observer
            mAlarmViewModel?.mAlarmLevelLiveData?.value ?: return@Observer
            alarmLevelList = if (mAlarmFilter?.alarmLevelList != null) {
                mAlarmFilter?.alarmLevelList
            } else {
                it
            }
            initAlarmFilter()
            getAllAlarmTypeStr(alarmLevelList)
            mAlarmViewModel?.mAlarmLevelLiveData?.value = null
            loadAlarmListAndLevelFromFilter()
        })

        // Second stage. While the All tab is selected, the level id string is rebuilt from the
        // counts just received, so the list request that follows covers every level present.
        mAlarmViewModel?.mAlarmLevelStatisticsLiveData?.observe(this, Observer {
            it ?: return@Observer
            mAlarmViewModel?.mAlarmLevelStatisticsLiveData?.value ?: return@Observer
            setAlarmLevelCountView(it)
            if (binding.alarmTopAll.isClick) {
                countAlarmAllLevelStr()
            }
            // The list uses the selected types and level id, while the statistics request that led
            // here uses mAllAlarmTypeStr.
            mAlarmViewModel?.getAlarmList(
                mStartTime,
                mEndTime,
                mCurrentPage,
                mCurrentAlarmTypeStr,
                mCurrentAlarmLevelId
            )
            mAlarmViewModel?.mAlarmLevelStatisticsLiveData?.value = null
        })

        // Shows the server message, or a generic network text when the message is null or empty,
        // and ends the spinner and refresh animation.
        mAlarmViewModel?.mErrorCodeLiveData?.observe(this, Observer {
            mAlarmViewModel?.mErrorCodeLiveData?.value ?: return@Observer
            showToast(it.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.common_network_error_tip))
            dismissLoadingProgress()
            binding.lvAlarmList.onRefreshComplete()
            // A failed pull-up did not load its page, so the next pull-up asks for the same page.
            if (!isPullDownToRefresh && mCurrentPage > 1) {
                mCurrentPage--
            }
            mAlarmViewModel?.mErrorCodeLiveData?.value = null
            LogManager.e("mErrorCodeLiveData", "mErrorCodeLiveData")
        })

        // Runs after the filter dialog applies a filter. It resets to page 1 and the All tab,
        // rebuilds the level id and type strings, and zeroes the counts when no type is selected.
        // It then reloads from the statistics stage.
        mAlarmViewModel?.mAlarmFilterLiveData?.observe(this, Observer {
            it ?: return@Observer
            mAlarmViewModel?.mAlarmFilterLiveData?.value ?: return@Observer
            mAlarmFilter = it
            showLoadingProgress()
            mCurrentPage = 1
            alarmLevelList = mAlarmFilter?.alarmLevelList
            countAlarmAllLevelStr()
            getAllAlarmTypeStr(mAlarmFilter?.alarmLevelList)
            defaultClickState()
            binding.alarmTopAll.setClickState(true)
            if (StringUtils.isEmpty(mCurrentAlarmTypeStr)) {
                setAlarmLevelCountView(ArrayList())
            }
            loadAlarmListAndLevelFromFilter()
            mAlarmViewModel?.mAlarmFilterLiveData?.value = null
        })
    }

    /**
     * 所有报警类型（不包括等级）
     */
    private fun getAllAlarmTypeStr(alarmLevel: List<AlarmLevel>?) {
        // Every type's name goes into mAlarmNameMap, which the ViewModel also receives. Only types
        // flagged isAddFilter are comma-joined. For example, types 3 (flagged), 5 (not) and 7
        // (flagged) give "3,7". When none is flagged, the current string becomes empty and
        // mAllAlarmTypeStr keeps its previous value.
        val stringBuilder = StringBuilder()
        alarmLevel?.forEach() {
            mAlarmNameMap[it.alarmType] = it.alarmTypeName
            if (it.isAddFilter) {
                stringBuilder.append(it.alarmType).append(",")
            }
        }
        mAlarmViewModel?.mAlarmNameMap = mAlarmNameMap
        if (stringBuilder.isEmpty()) {
            mCurrentAlarmTypeStr = ""
            return
        }
        // Drops the trailing comma that the loop always appends.
        mCurrentAlarmTypeStr = stringBuilder.toString().substring(0, stringBuilder.length - 1)
        mAllAlarmTypeStr = mCurrentAlarmTypeStr
    }

    /**
     * Creates a filter only when none exists and seeds it with the loaded levels. The list is cast
     * to ArrayList, so it must be one at runtime.
     */
    private fun initAlarmFilter() {
        if (mAlarmFilter == null) {
            mAlarmFilter = AlarmFilter()
            alarmLevelList?.let {
                mAlarmFilter?.alarmLevelList = it as ArrayList<AlarmLevel>
            }
        }
    }

    /** 获取今天的 开始时间/结束时间（当天 00:00:00 至当前时间） */
    private fun getStartTimeAndEndTime(): List<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        // The date part is taken as the text before the first space of the formatted timestamp, so
        // this relies on timestamp2Date putting the date first.
        val timeStr = DateUtils.timestamp2Date(currentTimeMillis)
        val splitTime = timeStr.split(" ")
        val timeN = splitTime[0]
        val timeNTo0 = timeN + " 00:00:00"
        val starTime = DateUtils.dateStr2Timestamp(timeNTo0)
        val endTime = currentTimeMillis
        return arrayListOf(starTime, endTime)
    }

    /**获取最近一周的 开始时间/结束时间*/
    private fun getStartTimeAndEndTimeFromWeek(): List<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms. This is a rolling window ending now, not aligned
        // to midnight.
        val percent = 60 * 60 * 24 * 7 * 1000L //一周的毫秒数
        val starTime = currentTimeMillis - percent
        val endTime = currentTimeMillis
        return arrayListOf(starTime, endTime)
    }

    /**
     * The filter's startTime and endTime are date-only strings. This appends a time to each, so
     * the window spans the whole first day through the last second of the last day.
     */
    private fun getStartTimeAndEndTimeFromCustom(): List<Long> {
        val starTime = DateUtils.dateStr2Timestamp(mAlarmFilter?.startTime + " 00:00:00")
        val endTime = DateUtils.dateStr2Timestamp(mAlarmFilter?.endTime + " 23:59:59")
        return arrayListOf(starTime, endTime)
    }

    /**
     * Starts the first stage. Everything after it continues from the levels observer.
     */
    private fun loadAlarmData() {
        showLoadingProgress()
        mAlarmViewModel?.getAlarmLevel()
    }

    /**
     * Writes each tab count by levelName and stores that entry for the tab click handlers. Names
     * other than the four known ones still add to the All total. For example, one=2 and three=5
     * show High (2), Low (5), Middle (0), Other (0) and All (7). The empty view is shown only when
     * the total is 0.
     */
    private fun setAlarmLevelCountView(alarmLevelCount: List<AlarmLevelCount>?) {
        clearAllTopNum()
        var countAll = 0
        alarmLevelCount?.onEach {
            when(it.levelName){
               "one" ->{
                   binding.alarmTopHigh.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(it.count)
                   mCurrentAlarmLevelMap["one"] = it
               }
                "two" ->{
                    binding.alarmTopMiddle.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(it.count)
                    mCurrentAlarmLevelMap["two"] = it
                }
                "three" ->{
                    binding.alarmTopLow.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(it.count)
                    mCurrentAlarmLevelMap["three"] = it
                }
                "other" ->{
                    binding.alarmTopOther.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(it.count)
                    mCurrentAlarmLevelMap["other"] = it
                }
            }
            countAll += it.count
        }
        binding.alarmTopAll.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(countAll)
        binding.layoutEmpty.layoutEmpty.visibility = if (countAll == 0) View.VISIBLE else View.GONE
    }

    /**
     * Resets all five counts first, so a level missing from a response does not keep an old
     * number.
     */
    private fun clearAllTopNum() {
        binding.alarmTopHigh.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(0)
        binding.alarmTopMiddle.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(0)
        binding.alarmTopLow.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(0)
        binding.alarmTopOther.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(0)
        binding.alarmTopAll.findViewById<TextView>(R.id.alarm_top_num).text = "(%s)".format(0)
    }

    override fun initViews(view: View) {
        binding.lvAlarmList.setOnRefreshListener(this)
        // The All tab starts selected, which makes the statistics observer rebuild the level id
        // string on the first load.
        binding.alarmTopAll.setClickState(true)
        setPTRText(binding.lvAlarmList)
    }

    /**
     * The observers must be registered before loadAlarmData, because they are what continue the
     * loading chain.
     */
    override fun doBusiness(context: Context) {
        mAlarmFilter = DeviceConstant.mAlarmFilter
        initAlarmViewModel()
        loadAlarmData()
    }

    /**
     * A pull-down replaces the list and re-enables both pull directions. An empty pull-up page
     * switches the view to PULL_FROM_START, so no further pull-up is offered until the next
     * pull-down.
     */
    private fun setAlarmListAdapter(alarmList: List<AlarmEntity>) {
        //添加到总数据集合
        if (isPullDownToRefresh) {
            // A non-empty result is used as the list object itself (cast to ArrayList), so later
            // pull-ups append into it.
            allAlarmEntityList = if (alarmList.isEmpty()) arrayListOf() else alarmList as ArrayList<AlarmEntity>
            //下拉刷新后 没数据的时候 仍设置possion可以上拉刷新
            if (binding.lvAlarmList.mode != PullToRefreshBase.Mode.BOTH) {
                binding.lvAlarmList.mode = PullToRefreshBase.Mode.BOTH
            }
        } else {
            if (alarmList.isEmpty()) {
                binding.lvAlarmList.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
            allAlarmEntityList.addAll(alarmList)
        }
        // The adapter is created once. Later calls reassign its datas because a pull-down may have
        // replaced the list object.
        if (deviceDetailAdapter == null) {
            deviceDetailAdapter = context?.let {
                AlarmListAdapter(it, allAlarmEntityList, R.layout.item_alarm_list)
            }
            binding.lvAlarmList.setAdapter(deviceDetailAdapter)
            binding.lvAlarmList.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The chosen entry reaches the detail screen through the shared ViewModel; the
                    // bundle stays empty.
                    mAlarmViewModel?.alarmEntity = allAlarmEntityList[position - 1]
                    val bundle = Bundle()
                    findNavController().navigate(R.id.AlarmDetailFragment, bundle)
                }
            })
        } else {
            deviceDetailAdapter?.datas = allAlarmEntityList
            deviceDetailAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 无数据页面 - 点击刷新数据
     */
    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View) {
        // Reloads page 1 with the current filter, tab and level id.
        showLoadingProgress()
        mCurrentPage = 1
        isPullDownToRefresh = true
        loadAlarmListAndLevelFromFilter()
    }

    /**
     * 顶部导航 - 全部
     */
    @OnClick(R.id.alarm_top_all)
    fun all(view: View) {
        // Selects the All tab and rebuilds the level id from every known level. With no selected
        // types it shows the empty state without any request.
        defaultClickState()
        binding.alarmTopAll.setClickState(true)
        mCurrentPage = 1
        isPullDownToRefresh = true
        countAlarmAllLevelStr()
        if (StringUtils.isEmpty(mCurrentAlarmTypeStr)) {
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
            setAlarmListAdapter(emptyList())
        } else {
            showLoadingProgress()
            loadAlarmListAndLevelFromFilter()
        }
    }

    /**
     * 拼接全部报警等级ID
     */
    private fun countAlarmAllLevelStr() {
        // Joins the levelIds stored in mCurrentAlarmLevelMap. For example, ids "1" and "2" give
        // "1,2", in HashMap iteration order. An empty map gives "".
        val stringBuilder = StringBuilder()
        mCurrentAlarmLevelMap.values.forEach {
            stringBuilder.append(it.levelId).append(",")
        }
        mCurrentAlarmLevelId = if (stringBuilder.isEmpty()) "" else stringBuilder.substring(0, stringBuilder.length - 1)
    }

    /**
     * 顶部导航 - 高级
     */
    @OnClick(R.id.alarm_top_high)
    fun high(view: View) {
        // Uses the "one" entry from the last statistics. A level with a nonzero count becomes the
        // level filter and reloads page 1. A missing or zero count shows the empty state without a
        // request. The middle, low and other tabs follow the same pattern.
        defaultClickState()
        isPullDownToRefresh = true
        binding.alarmTopHigh.setClickState(true)
        val alarmLevelCount = mCurrentAlarmLevelMap["one"]
        if (alarmLevelCount != null && alarmLevelCount.count != 0) {
            mCurrentAlarmLevelId = alarmLevelCount.levelId
            mCurrentPage = 1
            showLoadingProgress()
            loadAlarmListAndLevelFromFilter()
        } else {
            setAlarmListAdapter(emptyList())
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Without a filter or selected types, it ends the refresh and shows the empty state. Otherwise
     * it picks the window: TODAY and WEEK are computed from now, and any other or null range uses
     * the custom dates. Every load, pull-ups included, re-requests statistics first.
     */
    private fun loadAlarmListAndLevelFromFilter() {
        if (mAlarmFilter == null || StringUtils.isEmpty(mCurrentAlarmTypeStr)) {
            binding.lvAlarmList.onRefreshComplete()
            setAlarmListAdapter(emptyList())
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
            dismissLoadingProgress()
            return
        } else {
            val timeRange: TimeRange? = mAlarmFilter?.timeRange
            if (timeRange != null) {
                when(timeRange){
                  TimeRange.TODAY  ->{
                      //当前开始结束时间
                      val startTimeAndEndTime = getStartTimeAndEndTime()
                      mStartTime = startTimeAndEndTime[0]
                      mEndTime = startTimeAndEndTime[1]
                  }
                    TimeRange.WEEK ->{
                        val startTimeAndEndTimeFromWeek = getStartTimeAndEndTimeFromWeek()
                        mStartTime = startTimeAndEndTimeFromWeek[0]
                        mEndTime = startTimeAndEndTimeFromWeek[1]
                    }
                    else -> {
                        val startTimeAndEndTimeFromCustom = getStartTimeAndEndTimeFromCustom()
                        mStartTime = startTimeAndEndTimeFromCustom[0]
                        mEndTime = startTimeAndEndTimeFromCustom[1]
                    }
                }
            } else {
                val startTimeAndEndTimeFromCustom = getStartTimeAndEndTimeFromCustom()
                mStartTime = startTimeAndEndTimeFromCustom[0]
                mEndTime = startTimeAndEndTimeFromCustom[1]
            }

            mAlarmViewModel?.getAlarmLevelStatistics(
                mStartTime,
                mEndTime,
                mAllAlarmTypeStr
            )
        }
    }

    /**
     * 顶部导航 - 中级
     */
    @OnClick(R.id.alarm_top_middle)
    fun middle(view: View) {
        // Same steps as the High tab, using the "two" entry.
        defaultClickState()
        binding.alarmTopMiddle.setClickState(true)
        isPullDownToRefresh = true
        val alarmLevelCount = mCurrentAlarmLevelMap["two"]
        if (alarmLevelCount != null && alarmLevelCount.count != 0) {
            mCurrentAlarmLevelId = alarmLevelCount.levelId
            mCurrentPage = 1
            showLoadingProgress()
            loadAlarmListAndLevelFromFilter()
        } else {
            setAlarmListAdapter(emptyList())
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * 顶部导航 - 低级
     */
    @OnClick(R.id.alarm_top_low)
    fun low(view: View) {
        // Same steps as the High tab, using the "three" entry.
        defaultClickState()
        isPullDownToRefresh = true
        binding.alarmTopLow.setClickState(true)
        val alarmLevelCount = mCurrentAlarmLevelMap["three"]
        if (alarmLevelCount != null && alarmLevelCount.count != 0) {
            mCurrentAlarmLevelId = alarmLevelCount.levelId
            mCurrentPage = 1
            showLoadingProgress()
            loadAlarmListAndLevelFromFilter()
        } else {
            setAlarmListAdapter(emptyList())
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * 顶部导航 - 其他
     */
    @OnClick(R.id.alarm_top_other)
    fun other(view: View) {
        // Same steps as the High tab, using the "other" entry.
        defaultClickState()
        isPullDownToRefresh = true
        binding.alarmTopOther.setClickState(true)
        val alarmLevelCount = mCurrentAlarmLevelMap["other"]
        if (alarmLevelCount != null && alarmLevelCount.count != 0) {
            mCurrentAlarmLevelId = alarmLevelCount.levelId
            mCurrentPage = 1
            showLoadingProgress()
            loadAlarmListAndLevelFromFilter()
        } else {
            setAlarmListAdapter(emptyList())
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
        }
    }

    @OnClick(
        R.id.iv_filter_alarm,
        R.id.tv_filter_alarm
    )
    /**
     * Hands the current filter, created if missing, to the ViewModel and opens the dialog. The
     * applied filter comes back through mAlarmFilterLiveData, and setting isPullDownToRefresh
     * first makes that reload replace the list.
     */
    fun filterAlarm(view: View) {
        isPullDownToRefresh = true
        if (mAlarmFilter == null) {
            mAlarmFilter = AlarmFilter()
        }
        mAlarmViewModel?.alarmFilter = mAlarmFilter
        val filterDialog = mAlarmFilter?.let { AlarmFilterDialog.getInstance(it) }
        activity?.supportFragmentManager?.let {
            it.let { it1 ->
                filterDialog?.show(it1, "FilterAlarmDialog")
            }
        }
    }

    /**
     * Clears the selection of all five tabs so that each handler can then select exactly one.
     */
    private fun defaultClickState() {
        binding.alarmTopAll.setClickState(false)
        binding.alarmTopHigh.setClickState(false)
        binding.alarmTopMiddle.setClickState(false)
        binding.alarmTopLow.setClickState(false)
        binding.alarmTopOther.setClickState(false)
    }

    /**
     * Restarts from page 1 and replaces the list.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        showLoadingProgress()
        isPullDownToRefresh = true
        mCurrentPage = 1
        loadAlarmListAndLevelFromFilter()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        // The page is raised before the request; the error observer lowers it again when the
        // request fails.
        mCurrentPage++
        showLoadingProgress()
        isPullDownToRefresh = false
        loadAlarmListAndLevelFromFilter()
    }

    /**
     * An inner class, so convert can fall back on the fragment's mAlarmNameMap.
     */
    private inner class AlarmListAdapter(
        context: Context,
        datas: MutableList<AlarmEntity>,
        itemLayoutId: Int
    ) : CommonAdapter<AlarmEntity>(context, datas, itemLayoutId) {
        override fun convert(helper: ViewHolder?, item: AlarmEntity?, position: Int) {
            val convertView = helper?.convertView ?: return
            // The name comes from DeviceConstant.mAlarmLanguageMap for the type, otherwise from
            // the item. If that is empty, it falls back to mAlarmNameMap.
            var alarmTypeName = if (DeviceConstant.mAlarmLanguageMap[item?.alarmType] == null) {
                item?.alarmTypeName
            } else {
                DeviceConstant.mAlarmLanguageMap[item?.alarmType]
            }
            convertView.findViewById<TextView>(R.id.tv_alarm_list_name).text = if (StringUtils.isEmpty(alarmTypeName)) mAlarmNameMap[item?.alarmType] else alarmTypeName

            convertView.findViewById<TextView>(R.id.tv_alarm_list_vehicle).text = item?.vehicleNumber
            convertView.findViewById<TextView>(R.id.tv_alarm_list_driver).text = if (StringUtils.isEmpty(item?.driverName)) "-" else item?.driverName
            // startTime is multiplied by 1000 to turn seconds into the milliseconds timestamp2Date
            // takes.
            convertView.findViewById<TextView>(R.id.tv_alarm_list_time).text = item?.let { DateUtils.timestamp2Date(it.startTime * 1000) }
            var riv_alarm_list_pic = convertView.findViewById<RoundedImageView>(R.id.iv_alarm_list_pic)
            // Rows are reused, so the placeholder image and the hidden play icon are reset on
            // every bind. They change only when the item has evidenceInfo.
            riv_alarm_list_pic.setImageResource(R.drawable.img_hg_waitting)

            var playIcon = convertView.findViewById<ImageView>(R.id.iv_alarm_list_play)
            playIcon.visibility = View.GONE
            item?.evidenceInfo?.let {
                playIcon.visibility = if (it.video) View.VISIBLE else View.GONE
                GlideUtils.getInstance().loadUrlImage(convertView.context, it.picUrl, riv_alarm_list_pic)
            }
        }
    }

    /**
     * Hides any spinner still showing when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the language and screen density are re-applied.
        if (hidden) return
        FtUtils.changeLanguage(context!!)
        ScreenUtil.setCustomDensityByShortEdge(activity, activity?.application)
    }

}
