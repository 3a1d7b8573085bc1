/*
 * Shows monitored vehicles as markers on a map, with a pull-to-refresh vehicle list in a bottom
 * sheet. Start-up runs doBusiness, which calls initViewModel; that registers LiveData observers
 * and requests page 1, and the first page fills allVehicleList, the adapter and the map centre.
 * Vehicle markers come from two paths that share currentVehiclesInMap, keyed by vehicleId. A
 * finished camera move asks for the vehicles in the visible area and replaces the map, while the
 * refresh button and RefreshVehicleInMap events ask for the last GPS of vehicleListInMap and merge
 * the result. Every observer nulls its LiveData after handling, so a value already handled is not
 * processed again.
 */
package com.symetia.ft.home.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.map.utils.MapManager
import com.symetia.ft.R
import com.symetia.ft.adapter.CommonAdapter
import com.symetia.ft.adapter.ViewHolder
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentMonitorNewBinding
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * Receives list refresh callbacks from the pull-to-refresh ListView and RECORD_AUDIO results from
 * the activity's PermissionsChecker.
 */
class MonitorFragment_new : BaseViewBindingFragment<FragmentMonitorNewBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView>,
    PermissionsChecker.PermissionCheckListener {
    companion object {
        private val TAG = MonitorFragment_new::class.java.simpleName
    }

    /**
     * Created in addMapView and stays null if the fragment has no context; resume, pause and
     * destroy are forwarded to it by hand.
     */
    private var rmMapView: RmMapView? = null
    private lateinit var mGpsViewModel: GpsViewModel
    /**
     * Vehicles that should have a marker, by vehicleId. The visible-area path rebuilds it from
     * scratch, the last-GPS path only adds or updates entries, and the event handlers look up
     * currentVehicle here.
     */
    private val currentVehiclesInMap = ConcurrentHashMap<Int, DeviceMonitorEntity.Vehicle>()

    private var deviceDetailAdapter: DeviceDetailAdapter? = null

    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null
    /**
     * Latest list response; its page number drives pull-up paging, and while it is null pull-up
     * only ends the refresh.
     */
    private var deviceMonitorEntity: DeviceMonitorEntity? = null

    // 当前拿到的车辆列表
    private var allVehicleList: ArrayList<Vehicle> = ArrayList()

    // 地图上应该有的车辆列表, 只获取这些车辆的实时定位
    private var vehicleListInMap: ArrayList<Vehicle> = ArrayList()

    /**
     * Assigned only in initBaseMap, which in non-Baidu mode waits for the map-ready callback;
     * until then every ?. call on it does nothing.
     */
    private var baseInfoMap: IBaseInfoMap? = null
    /**
     * Vehicle the user last acted on (list tap, talk or detail event); it is serialized into the
     * preview navigation and passed to the talk dialog.
     */
    private var currentVehicle: Vehicle? = null
    private var currentRmGpsData: RmGpsData? = null
    // 下拉刷新吗，上拉为false
    private var isPullDownToRefresh = true
    private var mPermissionsChecker: PermissionsChecker? = null

    /**
     * Time of the last accepted refresh-button tap, for the 1000 ms debounce in refresh.
     */
    private var currentClickRefreshTime = 0L

    override fun onStart() {
        // The listener returns false, so touches are not consumed and still reach the root view's
        // own handling.
        super.onStart()
        // 在底页面增加一个触摸监听
        binding.root.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_monitor_new
    }

    override fun getViewBinding(): FragmentMonitorNewBinding {
        return FragmentMonitorNewBinding.inflate(layoutInflater)
    }

    override fun initViews(view: View) {
        binding.includeBottomSheet.lvDeviceDetail.setOnRefreshListener(this)
        setPTRText(binding.includeBottomSheet.lvDeviceDetail)
        addMapView()
        binding.motionLayout.setAnchorPoint(0.5f)
    }

    override fun doBusiness(context: Context) {
        // Requires the host activity to be MainTabActivity, otherwise this cast throws.
        mPermissionsChecker = (activity as MainTabActivity).mPermissionsChecker
        registerEventBus()
        // On first run vehicleListInMap is still empty, so searchSelectedVehicleLastGps returns
        // before touching mGpsViewModel, which is only assigned in initViewModel below.
        if (VersionHolder.startUp.showBaiduMap()) {
            initBaseMap()
            searchSelectedVehicleLastGps(false)
        } else {
            rmMapView?.setMOnMyMapReadyListener(object : RmMapView.OnMyMapReadyListener {
                override fun onMyMapReady() {
                    initBaseMap()
                    searchSelectedVehicleLastGps(false)
                }
            })
        }
        // Registers all observers and sends the first page-1 request.
        initViewModel()
    }

    private fun addMapView() {
        // The map view fills mapLayout; onCreate(null) must run before the
        // onResume/onPause/onDestroy calls forwarded later.
        val mapManager = MapManager();
        rmMapView = context?.let { mapManager.getRmMapView(it) }
        val params =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rmMapView?.layoutParams = params
        binding.mapLayout.addView(rmMapView)
        rmMapView?.onCreate(null)
    }

    private fun initBaseMap() {
        baseInfoMap = rmMapView?.baseInfoMapUtil
        baseInfoMap?.mapDrawType = RmMapView.MAP_TYPE_NORMAL
        // Restores the zoom saved in onPause, or 3.02 if nothing was saved.
        baseInfoMap?.setMapZoomLevel(SharedPreferencesUtil.getInstance()?.mapLevel ?: 3.02f)
        rmMapView?.setMOnMyMarkerClickListener(object : RmMapView.OnMyMarkerClickListener {
            override fun onMyMarkerClick(rmGpsData: RmGpsData?) {
                LogManager.d(TAG, "rmGpsData == $rmGpsData")
                // Centres on the tapped marker, using 0.0 for a missing coordinate, then opens the
                // detail dialog for it.
                baseInfoMap?.setMapCenter(rmGpsData?.rmGpsPoint?.lat ?: 0.0, rmGpsData?.rmGpsPoint?.lng ?: 0.0)
                showVehicleDetailDialog(rmGpsData)
            }
        })

        rmMapView?.setMOnMyMapStatusChangeListener(object : RmMapView.OnMyMapStatusChangeListener {
            override fun onMyMapStatusChangeFinish(startGpsPoint: RmGpsPoint, endGpsPoint: RmGpsPoint) {
                // Bounds are passed as degrees × 1e6 truncated to Int, e.g. 31.2345678 becomes
                // 31234567.
                searchVisibleGpsList((startGpsPoint.lat * 1e6).toInt(), (startGpsPoint.lng * 1e6).toInt(), (endGpsPoint.lat * 1e6).toInt(), (endGpsPoint.lng * 1e6).toInt())
            }
        })
    }

    /**
     * 展示车辆图标
     */
    private fun showVehicleInMap(allVehicleList: List<DeviceMonitorEntity.Vehicle>) {
        // The parameter shadows the field of the same name; callers pass vehicleListInMap. Each
        // vehicle gets its marker added or redrawn, then any marker whose id is missing from
        // currentVehiclesInMap is removed.
        for (vehicle in allVehicleList) {
            // 暂存vehicle
            currentVehiclesInMap[vehicle.vehicleId] = vehicle
            // 在地图上增加markder
            addMarker2Map(vehicle)
        }
        // 清除不应该存在的marker
        baseInfoMap?.allSourceDataHashMap?.keys?.forEach {
            val vehicleId = it.toInt()
            if (currentVehiclesInMap.containsKey(vehicleId)) return@forEach
            baseInfoMap?.removeVehicleFromMap(vehicleId)
        }
    }

    private fun addMarker2Map(vehicle: DeviceMonitorEntity.Vehicle) {

        // The marker uses realLat/realLng as given, with 0.0 for missing GPS.
        var point = RmGpsPoint(vehicle?.gpsInfo?.realLat ?: 0.0, vehicle?.gpsInfo?.realLng ?: 0.0)
        // authId is deviceInfo.authId if non-empty, else vehicle.authId if non-empty, else "". For
        // example, an empty device authId and a vehicle authId "A1" give "A1".
        var authId = vehicle?.deviceInfo?.let {
            if (!StringUtils.isEmpty(it.authId)) {
                it.authId.toString()
            } else if (StringUtils.isEmpty(vehicle?.authId)) {
                ""
            } else {
                vehicle?.authId
            }
        } ?: if (StringUtils.isEmpty(vehicle?.authId)) {
            ""
        } else {
            vehicle?.authId
        }

        // "-" stands in for an empty plate and is also the text drawn into the marker bitmap.
        val plateNumber = if (StringUtils.isEmpty(vehicle.vehicleNumber)) {
            "-"
        } else {
            vehicle.vehicleNumber
        }
        var vehicleId = vehicle?.vehicleId
        var status = vehicle?.status

        var speed = vehicle.gpsInfo?.speed ?: "-";
        // A missing vehicleId or status becomes 0.
        var data: RmGpsData = RmGpsData(vehicleId ?: 0, authId ?: "", plateNumber, status ?: 0, speed, point)
        var bitMap = MapUtils.getBitMap(activity as Activity?, plateNumber)

        // No marker is added when the bitmap cannot be built.
        if (bitMap != null) {
            baseInfoMap?.addMarkIconToMap(bitMap, data)
        }
    }

    /**
     * 更新当前地图可视范围内车辆
     */
    private fun updateCurrentVehiclesInMap(list: List<GpsInfo>) {
        // Merges last-GPS results. An unseen id gets a bare Vehicle holding only its id and GPS. A
        // duplicate id in the list keeps the last GpsInfo, and no entry is ever removed here.
        for (gpsInfo in list) {
            if (currentVehiclesInMap[gpsInfo.vehicleId] == null) {
                var vehicle = DeviceMonitorEntity.Vehicle()
                vehicle.vehicleId = gpsInfo.vehicleId
                vehicle.gpsInfo = gpsInfo
                currentVehiclesInMap[gpsInfo.vehicleId] = vehicle
            }

            currentVehiclesInMap[gpsInfo.vehicleId]?.gpsInfo = gpsInfo
        }

        // 更新列表里的车辆状态&位置
        allVehicleList.forEach {
            if (!currentVehiclesInMap.containsKey(it.vehicleId)) return@forEach
            // List rows with a matching id now share the same GpsInfo object, so the adapter
            // refresh shows the new state and position.
            it.gpsInfo = currentVehiclesInMap[it.vehicleId]?.gpsInfo
        }
        deviceDetailAdapter?.notifyDataSetChanged()

        // 当前车辆列表内容
        vehicleListInMap = ArrayList(currentVehiclesInMap.values)
    }

    /**
     * 更新当前地图可视范围内车辆
     */
    private fun updateCurrentVehiclesInMapFromVehicle(list: List<DeviceMonitorEntity.Vehicle>) {
        // Clearing first makes the map hold only the visible-area result, so showVehicleInMap
        // removes markers for vehicles that left the viewport.
        currentVehiclesInMap.clear()
        for (vehicle in list) {
            currentVehiclesInMap[vehicle.vehicleId] = vehicle
        }
        // 更新列表里的车辆状态&位置
        allVehicleList.forEach {
            if (!currentVehiclesInMap.containsKey(it.vehicleId)) return@forEach
            it.gpsInfo = currentVehiclesInMap[it.vehicleId]?.gpsInfo
            // Copies deviceInfo from the list row into the map entry so the marker can use the
            // device authId.
            currentVehiclesInMap[it.vehicleId]?.deviceInfo = it.deviceInfo
        }

        // 当前车辆列表内容
        vehicleListInMap = ArrayList(currentVehiclesInMap.values)
    }
    /**
     * 手动进行一次car位置同步
     */
    private fun searchSelectedVehicleLastGps(state: Boolean) {
        // With nothing to query, the call returns without starting the animation, even when state
        // is true.
        if (vehicleListInMap.isEmpty()) {
            return
        }
        val sb = StringBuilder()
        if (state){
            startAnimation()
        }
        for (vehicle in vehicleListInMap) {
            sb.append(vehicle.vehicleId).append(",")
        }

        // Drops the trailing comma: ids 12 and 34 build "12,34," and send "12,34". The empty check
        // above keeps the string non-empty.
        val idsStr = sb.substring(0, sb.length - 1)

        // The answer arrives in the mLastGpsLiveData observer.
        mGpsViewModel.getLastGps(idsStr)
    }

    private fun setVehicleList(sourceList: List<Vehicle>) {
        // Pull-down replaces the list, and the cast needs sourceList to be an ArrayList at
        // runtime. Mode goes back to BOTH so pull-up works again after an earlier empty page.
        if (isPullDownToRefresh) {
            allVehicleList = if (sourceList.isNullOrEmpty()) {
                ArrayList<Vehicle>()
            } else {
                sourceList as ArrayList<Vehicle>
            }
            if (binding.includeBottomSheet.lvDeviceDetail.mode != PullToRefreshBase.Mode.BOTH) {
                binding.includeBottomSheet.lvDeviceDetail.mode = PullToRefreshBase.Mode.BOTH
            }
        } else {
            // An empty pull-up page means there are no more pages, so only pull-down stays
            // enabled.
            if (sourceList.isNullOrEmpty()) {
                binding.includeBottomSheet.lvDeviceDetail.mode = PullToRefreshBase.Mode.PULL_FROM_START
            } else {
                allVehicleList.addAll(sourceList)
            }
        }

        // The empty view shows whenever the combined list is empty, after either kind of refresh.
        binding.includeBottomSheet.layoutEmpty.layoutEmpty.visibility =
            if (allVehicleList.isEmpty()) View.VISIBLE else View.GONE

        // 设置监控车辆列表的适配器
        setDeviceListAdapter()
    }

    private fun setDeviceListAdapter() {
        // The adapter is built once per view; only that first build centres the map on a vehicle.
        if (deviceDetailAdapter == null) {
            deviceDetailAdapter = context?.let {
                DeviceDetailAdapter(
                    it,
                    allVehicleList,
                    R.layout.item_monitor_device_detail
                )
            }

            setFirstLoadToCenter()

            binding.includeBottomSheet.lvDeviceDetail.setAdapter(deviceDetailAdapter)

            binding.includeBottomSheet.lvDeviceDetail.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                currentVehicle = allVehicleList[position - 1]
                if (currentVehicle?.position.isNullOrEmpty()) {
                    currentVehicle?.position = context?.getString(R.string.common_no_gps).toString()
                }
                showLoadingProgress()
                // The detail result goes to the mVehicleDetailLiveData observer, which opens the
                // preview or shows an offline tip.
                mVehicleManagerViewModel?.vehicleId = currentVehicle?.vehicleId ?: 0
                mVehicleManagerViewModel?.getVehicleDetail()
            }
        } else {
            // Pull-down assigns a new list object, so the adapter must be pointed at the current
            // allVehicleList before notifying.
            deviceDetailAdapter?.datas = allVehicleList
            deviceDetailAdapter?.notifyDataSetChanged()
        }

    }

    // 第一次显示定位到其中一个车辆
    private fun setFirstLoadToCenter() {
        // Takes the first vehicle whose GPS is present and not 0/0. If none qualifies, vehicle
        // stays a blank Vehicle(), so the marker and centre use 0.0 coordinates.
        if (allVehicleList.isEmpty()) return

        var vehicle = Vehicle()
        for (vehicle0 in allVehicleList) {
            // 获取vehicle 有位置信息
            if (vehicle0.gpsInfo == null){
                continue
            }
            if (vehicle0.gpsInfo?.lat == 0L && vehicle0.gpsInfo?.lng == 0L) {
                continue
            }
            vehicle = vehicle0
            break
        }
        val lat = vehicle.gpsInfo?.realLat
        val lng = vehicle.gpsInfo?.realLng
        addMarker2Map(vehicle)
        val point: RmGpsPoint;
        // In Baidu mode the WGS-84 point is converted to BD-09 before centring; note the converter
        // takes lng first.
        if (VersionHolder.startUp.showBaiduMap()) {
            point = PositionUtil.gps84_to_Bd09(
                lng ?: 0.0,
                lat ?: 0.0
            )
        } else  {
            point = RmGpsPoint(lat ?: 0.0, lng ?: 0.0)
        }
        //定位围绕点
        baseInfoMap?.setMapCenter(
            point.lat,
            point.lng
        )
    }

    // 显示车辆细节
    private fun showVehicleDetailDialog(rmGpsData: RmGpsData?) {
        // Does nothing if the fragment is not attached to an activity.
        VehicleDetailDialog.getInstance(rmGpsData)
            .show(activity?.supportFragmentManager ?: return, "VehicleDetailDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes the next list result build a new one bound to the new view.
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
        val now = System.currentTimeMillis()
        // Taps within 1000 ms are ignored: after a tap at 5000 ms, one at 5600 ms returns here.
        if(now - currentClickRefreshTime < 1000) return
        currentClickRefreshTime = now
        // The button toggles: a tap while spinning only stops the spin, otherwise it starts a
        // last-GPS sync with animation.
        if(binding.ivMonitorRefresh.isRotating){
            stopAnimation()
        }else {
            searchSelectedVehicleLastGps(true)
        }
    }

    private fun startAnimation() {
        binding.ivMonitorRefresh.setSpeed(120)
        binding.ivMonitorRefresh.setRotate(true)
    }

    private fun stopAnimation() {
        // Guard so restore() only runs when a rotation is actually stopped.
        if(!binding.ivMonitorRefresh.isRotating) return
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
        // Saves the zoom for initBaseMap to restore, or 4.5 if the base map was never set up.
        SharedPreferencesUtil.getInstance()?.mapLevel = baseInfoMap?.getMapZoomLevel() ?: 4.5f
    }

    override fun onDestroy() {
        super.onDestroy()
        rmMapView?.onDestroy()
        // Pairs with registerEventBus in doBusiness.
        unRegisterEventBus()
        dismissLoadingProgress()
        stopAnimation()
    }

    /**
     * 显示预览搜索框
     */
    private fun showPreviewSearchDialog() {
        findNavController().navigate(R.id.previewSearchDialog)
    }

    private fun initViewModel() {
        // Both ViewModels are scoped to this fragment.
        mVehicleManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        mGpsViewModel = ViewModelProvider(this).get(GpsViewModel::class.java)
        // Loading and refresh state always end first; a null value, including the null this
        // observer posts itself, then stops processing.
        mVehicleManagerViewModel?.mVehicleListLiveData?.observe(this, Observer<DeviceMonitorEntity?> { t: DeviceMonitorEntity? ->
                dismissLoadingProgress()
                binding.includeBottomSheet.lvDeviceDetail.onRefreshComplete()
                if (t == null || mVehicleManagerViewModel?.mVehicleListLiveData?.value == null) return@Observer
                deviceMonitorEntity = t
                // setVehicleList reads isPullDownToRefresh to decide between replacing and
                // appending.
                setVehicleList(t.list)
                mVehicleManagerViewModel?.mVehicleListLiveData?.value = null
            })
        mVehicleManagerViewModel?.mErrorCodeLiveData?.observe(this,  { errorCode ->
            dismissLoadingProgress()
            binding.includeBottomSheet.lvDeviceDetail.onRefreshComplete()
            if (errorCode == null || mVehicleManagerViewModel?.mErrorCodeLiveData?.value == null) return@observe
            // An empty error string falls back to the generic network tip.
            val errorMsg = if (errorCode.isNullOrEmpty()) {
                getString(R.string.common_network_error_tip)
            } else {
                errorCode
            }
            showToast(errorMsg)
            mVehicleManagerViewModel?.mErrorCodeLiveData?.value = null
            binding.includeBottomSheet.lvDeviceDetail.onRefreshComplete()
        })

        mVehicleManagerViewModel?.mVehicleDetailLiveData?.observe(this, Observer<DeviceDetailEntity?> { t: DeviceDetailEntity? ->
            dismissLoadingProgress()
            if (t == null || mVehicleManagerViewModel?.mVehicleDetailLiveData?.value == null) return@Observer
            // Offline devices get a toast and no navigation; the value is still cleared.
            if (t.status == OnlineState.OFFLINE.value) {
                val tipOffLine = getString(R.string.common_device_offline_tip)
                showToast(tipOffLine)
                mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null
                return@Observer
            }
            mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null
            val bundle = Bundle()
            // Stores the detail authId on the selected vehicle before it is serialized; nothing is
            // stored if deviceInfo is null.
            currentVehicle?.deviceInfo?.authId = t.authId
            bundle.putSerializable("vehicle", currentVehicle)
            // The preview screen receives the vehicle under the key "vehicle".
            findNavController().navigate(R.id.previewFragment, bundle)
        })

        mGpsViewModel.mLastGpsLiveData.observe(this) { t: List<GpsInfo?>? ->
            if (t == null || mGpsViewModel.mLastGpsLiveData.value == null){
                return@observe
            }
            updateCurrentVehiclesInMap(t as List<GpsInfo>)
            // Positions have arrived, so the refresh icon stops spinning before the markers are
            // redrawn.
            stopAnimation()
            LogManager.d("mLastGpsLiveData", "time = ${System.currentTimeMillis()}")
            showVehicleInMap(vehicleListInMap)
            mGpsViewModel.mLastGpsLiveData.value = null
        }

        mGpsViewModel.mErrorCodeLiveData.observe(this,  { errorMsg ->
            if (mGpsViewModel.mErrorCodeLiveData.value == null) return@observe
            val tip = if (errorMsg.isNullOrEmpty()) {
                getString(R.string.common_network_error_tip)
            } else {
                errorMsg
            }
            showToast(tip)
            stopAnimation()
            mGpsViewModel.mErrorCodeLiveData.value = null
        })

        mGpsViewModel.mGpsListFromGpsLiveData.observe(this, Observer<List<DeviceMonitorEntity.Vehicle>?> { t: List<DeviceMonitorEntity.Vehicle>? ->
            if (mGpsViewModel.mGpsListFromGpsLiveData.value == null) return@Observer
            // A visible-area result replaces currentVehiclesInMap, and the markers are then
            // redrawn from it.
            updateCurrentVehiclesInMapFromVehicle(t as List<DeviceMonitorEntity.Vehicle>)
            showVehicleInMap(vehicleListInMap)
            mGpsViewModel.mGpsListFromGpsLiveData.value = null
        })

        // First request of page 1, in replace mode because isPullDownToRefresh starts true.
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        isPullDownToRefresh = true

        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        isPullDownToRefresh = false
        // Without a previous page there is no next page to request.
        if (deviceMonitorEntity == null) {
            binding.includeBottomSheet.lvDeviceDetail.onRefreshComplete()
            return
        }
        showLoadingProgress()
        // Requests the page after the last one received, e.g. after page 2 it asks for page 3.
        mVehicleManagerViewModel?.getVehicleList(deviceMonitorEntity!!.page + 1)
    }

    private fun setPreviewPullImageResource(isPullUp: Boolean) {
        binding.ivPreviewPullup.setImageResource(
            if (isPullUp) R.drawable.ic_preview_pullup else R.drawable.ic_preview_pulldown
        )
    }

    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View?) {
        // Tapping the empty view reloads page 1 in replace mode.
        isPullDownToRefresh = true
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVehicleInMap(refreshVehicleInMap: MsgEvent.RefreshVehicleInMap) {
        // Event-driven sync runs without the spin animation.
        searchSelectedVehicleLastGps(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun detailOpenTalk(detailTalk: MsgEvent.DetailTalk) {
        // Only a known offline status blocks talk. With null rmGpsData the lookup below uses id 0
        // and may find no vehicle.
        if (detailTalk.rmGpsData != null && detailTalk.rmGpsData!!.status == OnlineState.OFFLINE.value) {
            val tipOffLine = getString(R.string.common_device_offline_tip)
            showToast(tipOffLine)
            return
        }
        currentRmGpsData = detailTalk.rmGpsData
        // If the id has no map entry, currentVehicle becomes null and showTalkDialog later shows
        // nothing.
        currentVehicle = currentVehiclesInMap[currentRmGpsData?.vehicleId ?: 0]
        // When audio permission is granted, permissionAccess is called back and opens the talk
        // dialog.
        context?.let { mPermissionsChecker?.doCheck(it, Manifest.permission.RECORD_AUDIO, this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterDetail(enterDetail: MsgEvent.EnterDetail) {
        // No offline check happens here; the detail observer does it after the response arrives.
        currentRmGpsData = enterDetail.rmGpsData
        currentVehicle = currentVehiclesInMap[currentRmGpsData?.vehicleId ?: 0]

        mVehicleManagerViewModel?.vehicleId = currentRmGpsData?.vehicleId ?: 0
        mVehicleManagerViewModel?.getVehicleDetail()
    }

    override fun permissionAccess(permission: String) {
        LogManager.d("permission", "permissionAccess permission == $permission")
        showTalkDialog()
    }

    private fun showTalkDialog() {
        val talkDialog =
            if (currentVehicle != null) {
                TalkDialogFragment.getInstance(currentVehicle!!)
            } else {
                null
            }
        talkDialog?.show(activity?.supportFragmentManager ?: return, "mTalkDialogFragment")
    }

    override fun permissionDenied() {
        LogManager.d("permission", "permissionDenied")
    }

    private inner class DeviceDetailAdapter(
        context: Context,
        datas: List<Vehicle>,
        itemLayoutId: Int
    ) :
        CommonAdapter<Vehicle>(context, datas, itemLayoutId) {
        /**
         * Rebinds one row; the views come from the row's convertView, and the row is skipped if
         * there is none.
         */
        override fun convert(helper: ViewHolder?, item: Vehicle?, position: Int) {
            val convertView = helper?.convertView ?: return

            // 车辆
            val tvMonitorVehicle = convertView.findViewById<TextView>(R.id.tv_monitor_vehicle)
            // Shows the plate, or the device number when the plate is empty.
            val device = if (StringUtils.isEmpty(item?.vehicleNumber)) {
                item?.deviceInfo?.devNo
            } else {
                item?.vehicleNumber
            }
            tvMonitorVehicle.text = device

            // 司机
            val tvDriver = convertView.findViewById<TextView>(R.id.tv_monitor_driver)
            tvDriver.text = item?.driverName

            // 在线状态
            val tvMonitorState = convertView.findViewById<TextView>(R.id.tv_monitor_state)
            tvMonitorState.text = item?.let {
                FtUtils.getOnLineState(
                    convertView.context,
                    it.status
                )
            }
            convertView.findViewById<TextView>(R.id.tv_monitor_state).setTextColor(
                if (item?.status == 0) {
                    convertView.context.resources.getColor(R.color.gray_text)
                } else {
                    convertView.context.resources.getColor(R.color.blue)
                }
            )

            // 位置
            val tvMonitorLocation = convertView.findViewById<TextView>(R.id.tv_monitor_location)
            // The row first shows a text built from the raw Long lat/lng; 0 is used when GPS is
            // missing.
            val address = FtUtils.latlng2Str(
                convertView.context,
                item?.gpsInfo?.lat ?: 0L,
                item?.gpsInfo?.lng ?: 0L
            )
            tvMonitorLocation.text = address

            val tvMonitorLocation1 = convertView.findViewById<TextView>(R.id.tv_monitor_location)
            // Tapping the location looks up an address for the row. A 0/0 point is ignored, and in
            // Baidu mode the point is converted first. The result replaces the row text and is
            // kept in item.position, which the list tap passes on.
            tvMonitorLocation1.setOnClickListener {
                val lat = item?.gpsInfo?.realLat ?: 0.0
                val lng = item?.gpsInfo?.realLng ?: 0.0
                if (lat == 0.0 && lng == 0.0) return@setOnClickListener
                var point: RmGpsPoint;
                if (VersionHolder.startUp.showBaiduMap()) {
                    point = PositionUtil.gps84_to_Bd09(
                        lng,
                        lat
                    )
                } else  {
                    point = RmGpsPoint(lat, lng)
                }
                FtUtils.latLng2Address(point.lat, point.lng, object :OnMapListener{
                    override fun mapAddress(address: String) {
                        tvMonitorLocation.text = address
                        item?.position = address
                    }
                })

            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        // When the fragment is shown again, language and screen density are reapplied; context!!
        // throws if the fragment is detached.
        FtUtils.changeLanguage(context!!)
        ScreenUtil.setCustomDensityByShortEdge(activity as Activity?, activity?.getApplication())
    }

    private fun searchVisibleGpsList(startLat: Int, startLng: Int, endLat: Int, endLng: Int) {
        // An all-zero bounds box is treated as no map state and ignored.
        if (startLat == 0 && startLng == 0 && endLat == 0 && endLng == 0) return

        // Sorting puts the minimum first whichever corner came first, e.g. start 31300000 and end
        // 31100000 give [31100000, 31300000].
        var lat = arrayListOf(startLat, endLat)
        lat.sort()

        var lng = arrayListOf(startLng, endLng)
        lng.sort()

        // 获取地图可视范围内车辆位置信息、车辆id信息
        mGpsViewModel.getGpsListFromGps(lat[0], lng[0], lat[1], lng[1],)
    }


}
