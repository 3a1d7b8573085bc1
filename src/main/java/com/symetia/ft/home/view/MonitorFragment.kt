/*
 * Shows a map of vehicles, a paged vehicle list in a bottom sheet and GPS refreshes that keep the
 * two in step. Two view models feed single-use LiveData results: vehicle pages go into
 * allVehicleList and the adapter, and GPS results are merged into currentVehiclesInMap, copied
 * into the list and drawn as map markers. Panning the map asks for the vehicles inside the visible
 * bounds, and the refresh button asks for fresh GPS for the vehicles shown. Map markers, list taps
 * and EventBus events lead to a detail check, then navigation to the preview screen, or to a
 * permission check, then a talk dialog.
 */
package com.symetia.ft.home.view

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode
import com.map.utils.MapManager
import com.symetia.ft.R
import com.symetia.ft.adapter.CommonAdapter
import com.symetia.ft.adapter.ViewHolder
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentMonitorBackBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.entity.OnlineState
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.gps.viewmodel.GpsViewModel
import com.symetia.ft.home.entity.DeviceDetailEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.talk.view.TalkDialogFragment
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.MapUtils
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.version.VersionHolder
import com.symetia.ibase.utils.StringUtils
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsData
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonitorFragment : BaseViewBindingFragment<FragmentMonitorBackBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView>, PermissionsChecker.PermissionCheckListener {

    /**
     * Chooses how setVehicleList treats the next page: true replaces allVehicleList, false appends
     * to it. It starts false, so the first page from initViewModel is appended to the empty list.
     */
    private var isPullDownToRefresh: Boolean = false//是否下拉刷新，默认否

    /**
     * Time of the last accepted refresh click, used by refresh to ignore clicks less than 1000 ms
     * apart.
     */
    private var currentClickRefreshTime: Long = 0//当前点击时间

    /**
     * Holds the last vehicle page received. onPullUpToRefresh reads its page to ask for the next
     * one, and while it is null a pull-up ends at once.
     */
    private var deviceMonitorEntity: DeviceMonitorEntity? = null//当前设备信息

    /**
     * Assigned in initViewModel, which doBusiness calls. The GPS observers and
     * searchSelectedVehicleLastGps use it afterwards.
     */
    private lateinit var mGpsViewModel: GpsViewModel

    private var rmMapView: RmMapView? = null
    private var baseInfoMap: IBaseInfoMap? = null

    //底部弹起列表
    private var behavior: MyBottomSheetBehavior<View>? = null

    //当前地图上显示的车辆信息
    private val currentVehiclesInMap = ConcurrentHashMap<Int, Vehicle>()

    //当前获取到的所有车辆信息
    private var allVehicleList: ArrayList<Vehicle> = ArrayList()

    //原当前列表车辆信息
    private var vehicleListInMap: ArrayList<Vehicle> = ArrayList()

    /**
     * Set by a list tap, or by a talk or detail event. The detail observer sends it to the preview
     * screen, and showTalkDialog opens the dialog for it.
     */
    private var currentVehicle: Vehicle? = null

    private var deviceDetailAdapter: DeviceDetailAdapter? = null

    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null

    private var mPermissionsChecker: PermissionsChecker? = null

    private var currentRmGpsData: RmGpsData? = null

    /**
     * The listener returns false, so it consumes no touch and the root view's own handling still
     * runs.
     */
    override fun onStart() {
        super.onStart()
        binding.root.setOnTouchListener { _, _ -> false }
    }

    /**
     * Each observer acts only while the LiveData value is non-null, and then sets the value back
     * to null. The reset calls onChanged again with null, the guard skips that call, and a result
     * is never handled twice, for example after the view is recreated.
     */
    private fun initViewModel() {
        mVehicleManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        mGpsViewModel = ViewModelProvider(this).get(GpsViewModel::class.java)

        mVehicleManagerViewModel?.mVehicleListLiveData?.observe(
            this,
            object : Observer<DeviceMonitorEntity?> {
                override fun onChanged(deviceMonitorEntity: DeviceMonitorEntity?) {
                    dismissLoadingProgress()
                    binding.lvDeviceDetail.onRefreshComplete()
                    if (deviceMonitorEntity != null && mVehicleManagerViewModel?.mVehicleListLiveData?.value != null) {
                        this@MonitorFragment.deviceMonitorEntity = deviceMonitorEntity
                        // With isPullDownToRefresh still false, this first page is appended to the
                        // empty list.
                        setVehicleList(deviceMonitorEntity.list)
                        mVehicleManagerViewModel?.mVehicleListLiveData?.value = null
                    }
                }
            })

        mVehicleManagerViewModel?.mErrorCodeLiveData?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                dismissLoadingProgress()
                binding.lvDeviceDetail.onRefreshComplete()

                if (s != null && mVehicleManagerViewModel?.mErrorCodeLiveData?.value != null) {
                    var errorTip: String = s
                    // An empty error text falls back to the generic network tip; a null one is
                    // ignored by the guard.
                    if (errorTip.isEmpty()) {
                        errorTip = getString(R.string.common_network_error_tip)
                    }
                    showToast(errorTip)
                    mVehicleManagerViewModel?.mErrorCodeLiveData?.value = null
                    binding.lvDeviceDetail.onRefreshComplete()
                }
            }
        })

        mVehicleManagerViewModel?.mVehicleDetailLiveData?.observe(this,
            object : Observer<DeviceDetailEntity?> {
                override fun onChanged(deviceDetailEntity: DeviceDetailEntity?) {
                    dismissLoadingProgress()
                    if (deviceDetailEntity != null && mVehicleManagerViewModel?.mVehicleDetailLiveData?.value != null
                    ) {
                        // An offline device stops here with a toast, after the value is cleared,
                        // so no navigation happens.
                        if (deviceDetailEntity.status == OnlineState.OFFLINE.value) {
                            showToast(getString(R.string.common_device_offline_tip))
                            mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null
                            return
                        }

                        mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null

                        val bundle = Bundle()
                        // The authId from the detail reply is copied into currentVehicle before it
                        // is put in the bundle, so the preview screen receives the fresh id.
                        currentVehicle?.deviceInfo?.authId = deviceDetailEntity.authId
                        bundle.putSerializable("vehicle", currentVehicle)
                        findNavController().navigate(R.id.previewFragment, bundle)
                    }
                }
            })

        mGpsViewModel.mLastGpsLiveData.observe(this, object : Observer<List<GpsInfo>?> {
            override fun onChanged(gpsInfoList: List<GpsInfo>?) {
                if (gpsInfoList != null && mGpsViewModel.mLastGpsLiveData.value != null) {
                    // The order matters: the merge rebuilds vehicleListInMap before
                    // showVehicleInMap draws it.
                    updateCurrentVehiclesInMap(gpsInfoList)
                    stopAnimation()
                    LogManager.d("mLastGpsLiveData", "time = ${System.currentTimeMillis()}")
                    showVehicleInMap(vehicleListInMap)
                    mGpsViewModel.mLastGpsLiveData.value = null
                }
            }
        })

        mGpsViewModel.mErrorCodeLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (mGpsViewModel.mErrorCodeLiveData.value == null) {
                    return
                }
                // Unlike the vehicle-list error observer, this one uses the generic tip for both
                // null and empty text.
                val errorTip = if (s.isNullOrEmpty()) getString(R.string.common_network_error_tip) else s
                showToast(errorTip)
                stopAnimation()
                mGpsViewModel.mErrorCodeLiveData.value = null
            }
        })

        mGpsViewModel.mGpsListFromGpsLiveData.observe(this,
            object : Observer<List<Vehicle>?> {
                override fun onChanged(gpsList: List<Vehicle>?) {
                    if (mGpsViewModel.mGpsListFromGpsLiveData.value == null) {
                        return
                    }


                    // This result comes from the visible-bounds search. It replaces the whole
                    // marker set rather than merging into it.
                    updateCurrentVehiclesInMapFromVehicle(gpsList!!)
                    showVehicleInMap(vehicleListInMap)
                    mGpsViewModel.mGpsListFromGpsLiveData.value = null

                }
            })

        // Page 1 is requested last, once every observer above is registered.
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    override fun initViews(view: View) {
        binding.ivPreviewPullup.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the sheet: when collapsed it expands, and from any other state it
                // collapses.
                if (behavior != null && behavior!!.state == MyBottomSheetBehavior.STATE_COLLAPSED) {
                    if (behavior != null) {
                        behavior!!.state = MyBottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    if (behavior != null) {
                        behavior!!.state = MyBottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        })
        binding.lvDeviceDetail.setOnRefreshListener(this)
        behavior = MyBottomSheetBehavior.from(binding.bottomSheet as View)
        val layoutParams = binding.bottomSheet.layoutParams
        // Sets the sheet to half the screen height; a 1920 px screen gives 960 px.
        layoutParams.height =
            (FtUtils.getScreenHeight(activity ?: throw NullPointerException()) * 1 / 2.0F).toInt()
        // 0.5 表示整个屏幕的二份之一
        if (behavior != null) {
            behavior!!.addBottomSheetCallback(object : MyBottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    LogManager.d("onStateChanged", "slideOffset == $slideOffset")
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        MyBottomSheetBehavior.STATE_DRAGGING -> LogManager.d(
                            "onStateChanged",
                            "STATE_DRAGGING"
                        )
                        MyBottomSheetBehavior.STATE_SETTLING -> LogManager.d(
                            "onStateChanged",
                            "STATE_SETTLING"
                        )
                        // Only the expanded and collapsed states change the handle icon. The other
                        // states are only logged.
                        MyBottomSheetBehavior.STATE_EXPANDED -> {
                            setPreviewPullImageResource(false)
                        }
                        MyBottomSheetBehavior.STATE_COLLAPSED -> {
                            setPreviewPullImageResource(true)
                        }
                        MyBottomSheetBehavior.STATE_HIDDEN -> LogManager.d(
                            "onStateChanged",
                            "STATE_HIDDEN"
                        )
                        MyBottomSheetBehavior.STATE_HALF_EXPANDED -> LogManager.d(
                            "onStateChanged",
                            "STATE_HALF_EXPANDED"
                        )
                    }
                }
            })
        }

        setPTRText(binding.lvDeviceDetail) //设置PTR下拉刷新属性值
        // The map view is created here, but its base map is configured later, in doBusiness, or
        // when the map reports it is ready.
        addMapView()
    }

    override fun bindLayout(): Int = R.layout.fragment_monitor_back

    override fun doBusiness(context: Context) {
        // Assumes the host activity is MainTabActivity. Its checker is reused for the record-audio
        // check in detailOpenTalk.
        mPermissionsChecker = (activity as MainTabActivity).mPermissionsChecker

        registerEventBus()

        // One map type can be set up at once. The other must wait for its ready callback before
        // initBaseMap can use baseInfoMapUtil.
        if (VersionHolder.startUp.showBaiduMap()) {
            initBaseMap()
            // At this point vehicleListInMap is usually empty, so this call returns without a
            // request.
            searchSelectedVehicleLastGps(false)
        } else {
            rmMapView?.setMOnMyMapReadyListener(object : RmMapView.OnMyMapReadyListener {
                override fun onMyMapReady() {
                    initBaseMap()
                    searchSelectedVehicleLastGps(false)
                }
            })
        }
        initViewModel()
    }

    private fun addMapView() {
        val mapManager = MapManager()
        // With no context, rmMapView stays null, and every later call on it is skipped through the
        // safe calls.
        rmMapView = if (context != null) mapManager.getRmMapView(context!!) else null
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rmMapView?.setLayoutParams(params)
        binding.mapLayout.addView(rmMapView)
        // The map's lifecycle is driven by hand from here and from onResume, onPause and
        // onDestroy.
        rmMapView?.onCreate(null)
    }

    private fun initBaseMap() {
        baseInfoMap = rmMapView?.baseInfoMapUtil
        baseInfoMap?.mapDrawType = RmMapView.MAP_TYPE_NORMAL
        // Restores the zoom saved in onPause; 3.02 is used when no preferences instance is
        // available.
        baseInfoMap?.setMapZoomLevel((SharedPreferencesUtil.getInstance()?.mapLevel)
            ?: 3.02f)

        rmMapView?.setMOnMyMarkerClickListener(object : RmMapView.OnMyMarkerClickListener {
            override fun onMyMarkerClick(rmGpsData: RmGpsData?) {
                LogManager.d(TAG, "rmGpsData == $rmGpsData")
                // A null marker or point centres on 0.0 / 0.0 before the detail dialog opens.
                baseInfoMap?.setMapCenter(
                    rmGpsData?.rmGpsPoint?.lat ?: 0.0,
                    rmGpsData?.rmGpsPoint?.lng ?: 0.0
                )
                showVehicleDetailDialog(rmGpsData)
            }
        })

        rmMapView?.setMOnMyMapStatusChangeListener(object :
            RmMapView.OnMyMapStatusChangeListener {
            override fun onMyMapStatusChangeFinish(tlRmGspPoint: RmGpsPoint, brRmGpsPoint: RmGpsPoint) {
                // Corners are scaled to integer micro-degrees, so 31.234567 becomes 31234567 (the
                // fraction past six places is dropped by toInt).
                searchVisibleGpsList(
                    (tlRmGspPoint.lat * 1e6).toInt(),
                    (tlRmGspPoint.lng * 1e6).toInt(),
                    (brRmGpsPoint.lat * 1e6).toInt(),
                    (brRmGpsPoint.lng * 1e6).toInt()
                )
            }
        })
    }

    /**
     * The parameter shadows the field of the same name; callers pass vehicleListInMap. Every
     * vehicle gets a marker and an entry in currentVehiclesInMap, and after that any marker on the
     * map whose key is not in currentVehiclesInMap is removed.
     */
    private fun showVehicleInMap(allVehicleList: List<Vehicle>) {
        for (vehicle in allVehicleList) {
            currentVehiclesInMap[vehicle.vehicleId] = vehicle
            //在地图上显示车辆信息
            addMarker2Map(vehicle)
        }

        baseInfoMap?.allSourceDataHashMap?.keys?.let {
            it.forEach { key ->
                if (currentVehiclesInMap.containsKey(key)) {
                    return@forEach
                }
                baseInfoMap?.removeVehicleFromMap(key)
            }
        }
    }

    private fun addMarker2Map(vehicle: Vehicle) {
        // A vehicle with no gpsInfo is placed at 0.0 / 0.0.
        val baiduPoint = RmGpsPoint(vehicle.gpsInfo?.realLat ?: 0.0, vehicle.gpsInfo?.realLng ?: 0.0)

        // The authId comes first from deviceInfo.authId when it is non-empty, then from
        // vehicle.authId, and the empty string is the last choice.
        val authId = if (vehicle.deviceInfo != null && !StringUtils.isEmpty(vehicle.deviceInfo?.authId)) {
            vehicle.deviceInfo?.authId.toString()
        } else if (StringUtils.isEmpty(vehicle.authId)) {
            ""
        } else {
            vehicle.authId
        }

        val vehicleNum = if (StringUtils.isEmpty(vehicle.vehicleNumber)) "-" else vehicle.vehicleNumber
        val gpsData = RmGpsData(
            vehicle.vehicleId, authId, vehicleNum, vehicle.status,
            vehicle.gpsInfo?.speed ?: "-",
            baiduPoint
        )
        // No marker is added when no bitmap is produced for the label.
        val bitmap = MapUtils.getBitMap(activity, vehicleNum)
        if (bitmap != null) {
            baseInfoMap?.addMarkIconToMap(bitmap, gpsData)
        }
    }

    /**
     * Merges last-GPS results. An unknown id gets a new bare Vehicle, and a known id only has its
     * gpsInfo replaced. Entries with no result are kept.
     */
    private fun updateCurrentVehiclesInMap(gpsInfos: List<GpsInfo>) {
        for (info in gpsInfos) {
            //新的数据
            if (currentVehiclesInMap[info.vehicleId] == null) {
                val vehicle = Vehicle()
                vehicle.vehicleId = info.vehicleId
                vehicle.gpsInfo = info
                currentVehiclesInMap[info.vehicleId] = vehicle
            }
            currentVehiclesInMap[info.vehicleId]?.gpsInfo = info

        }
        // List items whose id has no map entry keep their old gpsInfo.
        val it: Iterator<Vehicle> = allVehicleList.iterator()
        while (it.hasNext()) {
            val vehicle = it.next()
            if (!currentVehiclesInMap.containsKey(vehicle.vehicleId)) {
                continue
            }//获取不到车辆信息，直接跳过，目前在地图上不显示
            vehicle.gpsInfo = currentVehiclesInMap[vehicle.vehicleId]?.gpsInfo
        }
        // The list rows show gpsInfo, so they are redrawn after the copy.
        deviceDetailAdapter?.notifyDataSetChanged()

        vehicleListInMap = ArrayList(currentVehiclesInMap.values)
    }

    /**
     * Clears the map first, so only vehicles inside the searched bounds stay.
     */
    private fun updateCurrentVehiclesInMapFromVehicle(gpsList: List<Vehicle>) {
        currentVehiclesInMap.clear()
        val it: Iterator<Vehicle> = gpsList.iterator()
        while (it.hasNext()) {
            val vehicle = it.next()
            currentVehiclesInMap[vehicle.vehicleId] = vehicle
        }

        val itAll: Iterator<Vehicle> = allVehicleList.iterator()
        while (itAll.hasNext()) {
            val vehicle = itAll.next()
            if (!currentVehiclesInMap.containsKey(vehicle.vehicleId)) {
                continue
            }//获取不到车辆信息，直接跳过，目前在地图上不显示
            vehicle.gpsInfo = currentVehiclesInMap[vehicle.vehicleId]?.gpsInfo
            // deviceInfo flows the other way, from the paged list into the map entry, so that
            // addMarker2Map can prefer deviceInfo.authId.
            currentVehiclesInMap[vehicle.vehicleId]?.deviceInfo = vehicle.deviceInfo
        }
        vehicleListInMap = ArrayList(currentVehiclesInMap.values)
    }

    /**
     * 查询地图上车辆的最新 GPS 信息
     */
    private fun searchSelectedVehicleLastGps(startAnimation: Boolean) {
        // The early return also keeps the substring below from getting a negative end index.
        if (vehicleListInMap.isEmpty()) {
            return
        }

        if (startAnimation) {
            startAnimation()
        }

        val vehicles = StringBuilder()
        for (vehicle in vehicleListInMap) {
            vehicles.append(vehicle.vehicleId).append(",")
        }
        // Ids 5 and 9 build "5,9,", and dropping the last character sends "5,9".
        val substring = vehicles.substring(0, vehicles.length - 1)
        mGpsViewModel.getLastGps(substring)
    }

    /**
     * 设置获取到的车辆列表信息
     */
    private fun setVehicleList(vehicleList: List<Vehicle>) {
        // A pull-down or empty-view click replaces the list and sets Mode.BOTH again, so pull-up
        // paging works once more. An empty page while loading more switches to PULL_FROM_START,
        // which turns pull-up off.
        if (isPullDownToRefresh) {
            allVehicleList = if (vehicleList.isEmpty()) {
                ArrayList()
            } else {
                vehicleList as ArrayList<Vehicle>
            }
            if (binding.lvDeviceDetail.mode != Mode.BOTH) {
                binding.lvDeviceDetail.mode = Mode.BOTH
            }
        } else {
            if (vehicleList.isEmpty()) {
                binding.lvDeviceDetail.mode = Mode.PULL_FROM_START
            }
            allVehicleList.addAll(vehicleList)

        }
        val layoutEmpty = binding.layoutEmpty.layoutEmpty
        layoutEmpty.visibility = if (allVehicleList.isEmpty()) View.VISIBLE else View.GONE

        // The adapter is created on the first call. Later calls hand it the current list, which
        // may be a new instance after a replace.
        setDeviceListAdapter()
    }

    private fun setDeviceListAdapter() {
        if (deviceDetailAdapter == null) {
            deviceDetailAdapter = context?.let {
                DeviceDetailAdapter(
                    it, allVehicleList,
                    R.layout.item_monitor_device_detail
                )
            }
            // Runs only when the adapter is first created, so the map centres on the first page
            // only once per view.
            setFirstLoadToCenter()
            binding.lvDeviceDetail.setAdapter(deviceDetailAdapter)
            binding.lvDeviceDetail.setOnItemClickListener { _, _, position, _ ->
                currentVehicle = allVehicleList[position - 1]
                if (StringUtils.isEmpty(currentVehicle?.position) && currentVehicle != null) {//没有获取到地址
                    // A missing address is replaced by the no-GPS text before the vehicle is sent
                    // to the preview screen.
                    currentVehicle!!.position = context?.getString(R.string.common_no_gps).toString()
                }
                showLoadingProgress()
                // A null vehicle sends id 0. The result arrives through the mVehicleDetailLiveData
                // observer.
                mVehicleManagerViewModel?.vehicleId = currentVehicle?.vehicleId ?: 0
                mVehicleManagerViewModel?.getVehicleDetail()
            }
        } else {
            deviceDetailAdapter!!.setDatas(allVehicleList)
            deviceDetailAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 默认加载展示第一条数据到中心点
     */
    private fun setFirstLoadToCenter() {
        if (allVehicleList.isEmpty()) {
            return
        }
        // If no vehicle has a usable fix, this blank Vehicle is used, so the map centres on 0.0 /
        // 0.0 and the marker is also built from it.
        var vehicle = Vehicle()
        for (info in allVehicleList) {
            // A vehicle is skipped when gpsInfo is null or when both raw lat and lng are 0. A fix
            // with only one of them 0 is kept.
            if (null == info.gpsInfo || 0L == info.gpsInfo!!.lat && 0L == info.gpsInfo!!.lng) {
                continue
            }
            vehicle = info
            break
        }
        val latitude = vehicle.gpsInfo?.realLat
        val longitude = vehicle.gpsInfo?.realLng
        addMarker2Map(vehicle)
        val point = if (VersionHolder.startUp.showBaiduMap()) {
            // gps84_to_Bd09 takes longitude first; the other map type uses the raw coordinates.
            PositionUtil.gps84_to_Bd09(longitude ?: 0.0, latitude ?: 0.0)
        } else {
            RmGpsPoint(latitude ?: 0.0, longitude ?: 0.0)
        }
        baseInfoMap?.setMapCenter(point.lat, point.lng)
    }

    private fun showVehicleDetailDialog(rmGpsData: RmGpsData?) {
        val instance = VehicleDetailDialog.getInstance(rmGpsData)
        activity?.supportFragmentManager?.let {
            instance.show(it, "VehicleDetailDialog")
        }
    }


    //设置适配器
    inner class DeviceDetailAdapter(
        context: Context,
        datas: List<Vehicle>,
        itemLayoutId: Int
    ) : CommonAdapter<Vehicle>(context, datas, itemLayoutId) {

        override fun convert(helper: ViewHolder?, item: Vehicle?, position: Int) {
            val convertView = helper?.convertView ?: return
            val tvVehicleNumber = convertView.findViewById<TextView>(R.id.tv_monitor_vehicle)
            // A blank vehicle number falls back to deviceInfo.devNo.
            val vehicleNumber =
                if (StringUtils.isEmpty(item?.vehicleNumber)) item?.deviceInfo?.devNo else item?.vehicleNumber
            tvVehicleNumber.text = vehicleNumber
            val tvDriverName = convertView.findViewById<TextView>(R.id.tv_monitor_driver)
            tvDriverName.text = item?.driverName
            val tvMonitorState = convertView.findViewById<TextView>(R.id.tv_monitor_state)
            val state = item?.let {
                FtUtils.getOnLineState(
                    convertView.context, it.status
                )
            }
            tvMonitorState.text = state
            val tvOnLineState = convertView.findViewById<TextView>(R.id.tv_monitor_state)
            // Status 0 is grey, and every other status, null included, is blue.
            val color = if (item?.status == 0) R.color.gray_text else R.color.blue
            tvOnLineState.setTextColor(convertView.context.resources.getColor(color))
            val tvPosition = convertView.findViewById<TextView>(R.id.tv_monitor_location)
            // The row first shows text built from the raw long coordinates. Tapping it replaces
            // that with an address.
            tvPosition.text = FtUtils.latlng2Str(
                convertView.context,
                item?.gpsInfo?.lat ?: 0L, item?.gpsInfo?.lng ?: 0L
            )
            val tvLocation = convertView.findViewById<TextView>(R.id.tv_monitor_location)
            tvLocation.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val lat = item?.gpsInfo?.realLat ?: 0.0
                    val lng = item?.gpsInfo?.realLng ?: 0.0
                    // A vehicle without coordinates ignores the tap.
                    if (0.0 == lat && 0.0 == lng) {
                        return
                    }
                    val point = if (VersionHolder.startUp.showBaiduMap()) {
                        PositionUtil.gps84_to_Bd09(lng, lat)
                    } else {
                        RmGpsPoint(lat, lng)
                    }
                    FtUtils.latLng2Address(point.lat, point.lng, object : OnMapListener {
                        override fun mapAddress(address: String) {
                            val tvPosition = convertView.findViewById<TextView>(R.id.tv_monitor_location)
                            tvPosition.text = address
                            // The address is cached on the item as well, so it is kept on the
                            // vehicle that is later sent to the preview screen.
                            item?.position = address
                        }
                    })
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes setDeviceListAdapter build a new one and attach it to the new
        // list view.
        deviceDetailAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        deviceDetailAdapter = null
    }

    @OnClick(R.id.tv_preview_search_bg, R.id.tv_preview_search, R.id.iv_preview_search)
    fun showSearchDialog(view: View) {
        showPreviewSearchDialog()
    }

    @OnClick(R.id.iv_monitor_refresh)
    fun refresh(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks less than a second apart are dropped: after an accepted click at 5000 ms, a click
        // at 5600 ms is ignored.
        if (currentTimeMillis - currentClickRefreshTime < 1000) {
            return
        }
        currentClickRefreshTime = currentTimeMillis
        // A second click while the icon spins only stops the animation, with no new request. The
        // next GPS result or error also stops it.
        if (binding.ivMonitorRefresh.isRotating) {
            stopAnimation()
        } else {
            searchSelectedVehicleLastGps(true)
        }
    }

    private fun startAnimation() {
        binding.ivMonitorRefresh.setSpeed(120)
        binding.ivMonitorRefresh.setRotate(true)
    }

    private fun stopAnimation() {
        // The restore runs only when the icon was spinning.
        if (!binding.ivMonitorRefresh.isRotating) {
            return
        }
        binding.ivMonitorRefresh.setRotate(false)
        binding.ivMonitorRefresh.restore()
    }

    override fun onResume() {
        super.onResume()
        rmMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        rmMapView?.onPause()
        // Saves the zoom so that initBaseMap can restore it; 4.5 is written when no map is
        // available.
        SharedPreferencesUtil.getInstance()?.mapLevel = baseInfoMap?.getMapZoomLevel() ?: 4.5f
    }

    override fun onDestroy() {
        super.onDestroy()
        rmMapView?.onDestroy()
        unRegisterEventBus()
        dismissLoadingProgress()
        stopAnimation()
    }

    private fun showPreviewSearchDialog() {
        findNavController().navigate(R.id.previewSearchDialog)
    }

    private fun setPreviewPullImageResource(isPullUp: Boolean) {
        binding.ivPreviewPullup.setImageResource(if (isPullUp) R.drawable.ic_preview_pullup else R.drawable.ic_preview_pulldown)
    }

    override fun getViewBinding(): FragmentMonitorBackBinding {
        return FragmentMonitorBackBinding.inflate(layoutInflater)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        isPullDownToRefresh = true
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        isPullDownToRefresh = false
        // Without a first page there is no page number to continue from, so the refresh spinner
        // just closes.
        if (deviceMonitorEntity == null) {
            binding.lvDeviceDetail.onRefreshComplete()
            return
        }
        showLoadingProgress()
        var page = 1
        if (deviceMonitorEntity != null) {
            // After page 2, this asks for page 3.
            page = deviceMonitorEntity!!.page + 1
        }
        mVehicleManagerViewModel?.getVehicleList(page)//获取设备列表
    }

    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View) {
        // Reloads from page 1 in replace mode, the same as a pull-down.
        isPullDownToRefresh = true
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVehicleInMap(refreshVehicleInMap: MsgEvent.RefreshVehicleInMap) {
        // Posted by other screens. It re-fetches GPS for the vehicles now on the map, without the
        // spinning icon.
        searchSelectedVehicleLastGps(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun detailOpenTalk(detailTalk: MsgEvent.DetailTalk) {
        // Offline devices get a toast and no permission check.
        if (detailTalk.rmGpsData?.status == OnlineState.OFFLINE.value) {
            showToast(getString(R.string.common_device_offline_tip))
            return
        }

        currentRmGpsData = detailTalk.rmGpsData
        // A vehicle not in currentVehiclesInMap leaves currentVehicle null, and showTalkDialog
        // then shows nothing.
        currentVehicle = currentVehiclesInMap[currentRmGpsData?.vehicleId ?: 0]
        if (context != null && mPermissionsChecker != null) {
            // On a grant the checker calls permissionAccess, which opens the talk dialog.
            mPermissionsChecker?.doCheck(context!!, Manifest.permission.RECORD_AUDIO, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterDetail(enterDetail: MsgEvent.EnterDetail) {

        currentRmGpsData = enterDetail.rmGpsData
        currentVehicle = currentVehiclesInMap[currentRmGpsData?.vehicleId ?: 0]

        mVehicleManagerViewModel?.vehicleId = currentRmGpsData?.vehicleId ?: 0
        // Uses the same detail observer as a list tap, so an online device leads to the preview
        // screen.
        mVehicleManagerViewModel?.getVehicleDetail()
    }

    // PermissionsChecker.PermissionCheckListener
    override fun permissionAccess(permission: String) {
        LogManager.d("permission", "permissionAccess permission == $permission")
        // A denial only logs, and the dialog opens only from here.
        showTalkDialog()
    }

    private fun showTalkDialog() {
        val mTalkDialogFragment = if (null != currentVehicle) {
            TalkDialogFragment.getInstance(currentVehicle!!)
        } else {
            null
        }
        if (activity?.supportFragmentManager != null && mTalkDialogFragment != null) {
            mTalkDialogFragment.show(
                activity!!.supportFragmentManager,
                "mTalkDialogFragment"
            )
        }

    }

    override fun permissionDenied() {
        LogManager.d("permission", "permissionDenied")
    }

    private fun searchVisibleGpsList(startLat: Int, startLng: Int, endLat: Int, endLng: Int) {
        // All-zero bounds are ignored.
        if (startLat == 0 && startLng == 0 && endLat == 0 && endLng == 0) {
            return
        }
        // The corners are sorted, so the request always gets minimum then maximum, whatever corner
        // order the map reports. A top-left latitude of 31500000 with a bottom-right of 31000000
        // sends 31000000 first.
        val lats = arrayListOf(startLat, endLat)
        lats.sort()
        val lngs = arrayListOf(startLng, endLng)
        lngs.sort()
        mGpsViewModel.getGpsListFromGps(lats[0], lngs[0], lats[1], lngs[1])
    }

    companion object {
        private val TAG = MonitorFragment::class.java.simpleName
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //当前fragment隐藏
        if (hidden) {
            return
        }
        // When the fragment is shown again, language and screen density are applied again. This
        // throws if the fragment has no context.
        FtUtils.changeLanguage(context ?: throw NullPointerException())
        ScreenUtil.setCustomDensityByShortEdge(activity, activity?.application)
    }

}
