/*
 * Searches vehicles through VehicleManagerViewModel, shows the results as a paged list, and opens
 * a preview for the vehicle that is tapped. Submitting the search field, pulling down or tapping
 * the empty view calls startSearch, which asks for page 1. Pulling up asks for the page after the
 * last one received and keeps the previous key. Results arrive through LiveData observers, which
 * either replace or extend allVehicleList depending on isPullDownToRefresh, a flag that each
 * trigger sets before its request. Tapping a row loads that vehicle's detail, and the screen
 * navigates onward only when the vehicle is not offline.
 */
package com.symetia.ft.home.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.symetia.ft.R
import com.symetia.ft.adapter.CommonAdapter
import com.symetia.ft.adapter.ViewHolder
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.DialogPreviewDialogBinding
import com.symetia.ft.entity.OnlineState
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.InputMethodManagerUtils
import com.symetia.ft.version.VersionHolder
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil

/**
 * Implements OnRefreshListener2 so that the list's pull-down and pull-up gestures land in
 * onPullDownToRefresh and onPullUpToRefresh.
 */
class PreviewSearchDialog : BaseNestViewBindingFragment<DialogPreviewDialogBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView> {

    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null
    /**
     * True when the next list result should replace the shown vehicles, false when it should be
     * appended as a further page.
     */
    private var isPullDownToRefresh = true
    /**
     * Vehicle from the last tapped row; the detail observer copies authId onto it and sends it to
     * the preview.
     */
    private var currentVehicle: DeviceMonitorEntity.Vehicle? = null
    private var deviceDetailAdapter: DeviceDetailAdapter? = null

    /**
     * Last list result received; its page is the base for the next pull-up request, and while it
     * is null pull-up only stops the refresh animation.
     */
    private var deviceMonitorEntity: DeviceMonitorEntity? = null
    /**
     * Key used by the last page-1 search, reused by pull-up so that later pages match the same
     * query even if the field has been edited since.
     */
    private var searchKey = ""
    private var companyId = 0
    /**
     * The adapter's data; a refresh may replace this object, which is why setDeviceDetail hands it
     * to the adapter again.
     */
    private var allVehicleList = ArrayList<DeviceMonitorEntity.Vehicle>()

    override fun initViews(view: View) {

        binding.lvPreviewSearch.setOnRefreshListener(this)
        setPTRText(binding.lvPreviewSearch)
    }

    override fun doBusiness(context: Context) {
        // Assumes the host activity is MainTabActivity; any other host throws ClassCastException
        // here.
        companyId = (context as MainTabActivity).companyId
        initVehicleManagerViewModel()
        // Only wires the search action; no request is sent until the user searches, pulls or taps
        // the empty view.
        searchVehicleByKey()
    }

    /**
     * 通过key进行搜索车辆
     */
    private fun searchVehicleByKey() {
        binding.etDialogDeviceSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.etDialogDeviceSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManagerUtils.closeInputMethod(context, binding?.etDialogDeviceSearch)
                isPullDownToRefresh = true
                this.startSearch()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            return@setOnEditorActionListener false
        }
    }

    private fun initVehicleManagerViewModel() {
        mVehicleManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        mVehicleManagerViewModel?.mVehicleListLiveData?.observe(this, Observer {
            binding.lvPreviewSearch.onRefreshComplete()
            dismissLoadingProgress()
            if (it != null && mVehicleManagerViewModel?.mVehicleListLiveData?.value != null) {
                deviceMonitorEntity = it
                setDeviceDetail(it.list)
                // Clearing the value after handling keeps a redelivery of the same result from
                // being applied twice; the null check above skips such cleared values.
                mVehicleManagerViewModel?.mVehicleListLiveData?.value = null
            }
        })

        mVehicleManagerViewModel?.mErrorCodeLiveData?.observe(this, Observer {
            dismissLoadingProgress()
            binding.lvPreviewSearch.onRefreshComplete()
            // Skips the null written back after a message has been shown.
            if (mVehicleManagerViewModel?.mErrorCodeLiveData?.value == null) {
                return@Observer
            }
            // A null or empty message falls back to the generic network error text.
            val errorStr = if (it.isNullOrEmpty()) {
                getString(R.string.common_network_error_tip)
            } else {
                it
            }
            showToast(errorStr)
            mVehicleManagerViewModel?.mErrorCodeLiveData?.value = null
        })
        //车辆详细信息
        mVehicleManagerViewModel?.mVehicleDetailLiveData?.observe(this, Observer {
            dismissLoadingProgress()
            if (it != null && mVehicleManagerViewModel?.mVehicleDetailLiveData?.value != null) {
                // An offline vehicle only produces a toast and the user stays on this screen.
                if (it.status == OnlineState.OFFLINE.value) {
                    showToast(getString(R.string.common_device_offline_tip))
                    mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null
                    return@Observer
                }
                // Carries the detail's authId over to the tapped vehicle before it is serialized
                // for previewFragment.
                currentVehicle?.deviceInfo?.authId = it.authId

                mVehicleManagerViewModel?.mVehicleDetailLiveData?.value = null
                val bundle = Bundle()
                bundle.putSerializable("vehicle", currentVehicle)
                findNavController().navigate(R.id.previewFragment, bundle)
            }
        })
    }

    @OnClick(R.id.header_left_iv)
    fun back(view: View) {
        dismissLoadingProgress()
        findNavController().navigateUp()

    }


    /**
     * 设置设备详情
     * @param list 设备列表
     */
    private fun setDeviceDetail(list: List<DeviceMonitorEntity.Vehicle>) {
        if (isPullDownToRefresh) {
            // A fresh search replaces the shown list, and an empty result becomes a new empty
            // list.
            allVehicleList = if (list.isEmpty()) {
                ArrayList()
            } else {
                list as ArrayList<DeviceMonitorEntity.Vehicle>
            }
            // Restores pull-up, which an earlier empty page may have switched off.
            if (binding.lvPreviewSearch.mode != PullToRefreshBase.Mode.BOTH) {
                binding.lvPreviewSearch.mode = PullToRefreshBase.Mode.BOTH
            }
        } else {
            if (list.isEmpty()) {
                // An empty further page means there is no more data, so only pull-down stays
                // enabled. For example, with 20 vehicles shown and page 3 empty, the list stays at
                // 20 and pull-up stops.
                binding.lvPreviewSearch.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
            allVehicleList.addAll(list)
        }
        // The empty view appears only when no vehicles are held after merging.
        binding.layoutEmpty.layoutEmpty.visibility =
            if (allVehicleList.isEmpty()) View.VISIBLE else View.GONE
        // Puts the cursor at the end of the search text.
        binding.etDialogDeviceSearch.setSelection(binding.etDialogDeviceSearch.text?.toString()?.length ?: 0)
        // The adapter and click listener are created once, on the first result; later results only
        // swap the adapter's data.
        if (deviceDetailAdapter == null) {
            deviceDetailAdapter =
                context?.let { DeviceDetailAdapter(it, allVehicleList, R.layout.item_monitor_device_detail) }
            binding.lvPreviewSearch.setAdapter(deviceDetailAdapter)
            binding.lvPreviewSearch.setOnItemClickListener { parent, view, position, id ->

                currentVehicle = allVehicleList[position - 1]
                // A vehicle without an id is requested as id 0.
                mVehicleManagerViewModel?.vehicleId = currentVehicle?.vehicleId ?: 0
                showLoadingProgress()
                mVehicleManagerViewModel?.getVehicleDetail()
            }
        } else {
            deviceDetailAdapter?.setDatas(allVehicleList)
            deviceDetailAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        isPullDownToRefresh = true
        startSearch()

    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        isPullDownToRefresh = false
        // With no first page there is no page number to continue from, so the pull-up spinner is
        // just stopped.
        if (deviceMonitorEntity == null) {
            binding.lvPreviewSearch.onRefreshComplete()
            return
        }
        showLoadingProgress()
        // For example, if the last result was page 2, this requests page 3 with the stored
        // searchKey.
        val page = deviceMonitorEntity!!.page + 1
        mVehicleManagerViewModel?.getVehicleList(page, searchKey)
    }


    @OnClick(R.id.layout_empty)
    fun emptyClick(vew: View) {
        isPullDownToRefresh = true
        this.startSearch()
    }

    /**
     * 搜索设备
     */
    private fun startSearch() {
        showLoadingProgress()
        // Stores the field text so that pull-up requests reuse the same key.
        searchKey = binding.etDialogDeviceSearch.text.toString()
        mVehicleManagerViewModel?.getVehicleList(1, searchKey)
    }

    override fun getViewBinding(): DialogPreviewDialogBinding {
        return DialogPreviewDialogBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any progress indicator still showing when the fragment is destroyed.
        dismissLoadingProgress()
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_preview_dialog
    }


    /**
     * Binds each vehicle to a row showing its number, driver, status text and colour, and
     * location; tapping the location replaces it with an address.
     */
    internal class DeviceDetailAdapter(
        context: Context,
        datas: List<DeviceMonitorEntity.Vehicle>,
        itemLayoutId: Int
    ) :
        CommonAdapter<DeviceMonitorEntity.Vehicle>(context, datas, itemLayoutId) {
        /**
         * @param helper viewHolder
         * @param item   device
         * @param mPos   position
         */
        override fun convert(helper: ViewHolder?, item: DeviceMonitorEntity.Vehicle?, mPos: Int) {
            if (helper == null) {
                return
            }
            val vDeviceDetail = helper.convertView ?: return
            //设备号
            val tvDeviceNumber = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_vehicle)
            tvDeviceNumber.text = item?.vehicleNumber
            //驾驶员
            val tvDriverName = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_driver)
            tvDriverName.text = item?.driverName
            //状态
            val tvState = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_state)
            tvState.text = item?.let { FtUtils.getOnLineState(vDeviceDetail.context, it.status) }

            val tvStateColor = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_state)
            tvStateColor.setTextColor(
                when (item?.status) {
                    // Status 0 is drawn in gray, and every other status in blue.
                    0 -> {
                        vDeviceDetail.context.resources.getColor(R.color.gray_text)
                    }
                    else -> {
                        vDeviceDetail.context.resources.getColor(R.color.blue)
                    }
                }
            )
            //位置信息
            val tvLocation = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_location)
            // Missing GPS values are passed as 0.
            tvLocation.text = FtUtils.latlng2Str(
                vDeviceDetail.context,
                item?.gpsInfo?.lat ?: 0L,
                item?.gpsInfo?.lng ?: 0L
            )
            vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_location)
                .setOnClickListener(View.OnClickListener {
                    // A tap does nothing when both real coordinates are 0.0.
                    if ((item?.gpsInfo?.realLat ?: 0.0) == 0.0 && (item?.gpsInfo?.realLng
                            ?: 0.0) == 0.0
                    ) {
                        return@OnClickListener
                    }
                    // When the Baidu map is in use, the point is converted to BD-09 with longitude
                    // passed first; otherwise the raw coordinates are used.
                    val localpoint = if (VersionHolder.startUp.showBaiduMap()) {
                        val point = item?.gpsInfo?.let {
                            PositionUtil.gps84_to_Bd09(
                                it.realLng,
                                it.realLat
                            )
                        }
                        point
                    } else {
                        RmGpsPoint(item?.gpsInfo?.realLat ?: 0.0, item?.gpsInfo?.realLng ?: 0.0)
                    }
                    // Reverse-geocodes the point and writes the address into the row's location
                    // text when the callback fires.
                    FtUtils.latLng2Address(
                        localpoint!!.lat,
                        localpoint!!.lng,
                        object : OnMapListener {
                            override fun mapAddress(address: String) {
                                val tvStateColor = vDeviceDetail.findViewById<TextView>(R.id.tv_monitor_location)
                                tvStateColor.text = address
                            }
                        })

                })

        }


    }
}
