/*
 * Shows a paged, pull-to-refresh list of vehicles for remote playback and opens a playback detail
 * screen for a tapped vehicle once its device is reported online. doBusiness reads the company id
 * from the host activity, then wires three LiveData observers on VehicleManagerViewModel and
 * requests page 1. Pull-down and a tap on the empty view reload page 1, while pull-up asks for the
 * page after the last one received. isPullDownToRefresh tells setPlayBackList whether to replace
 * or append rows. Each observer sets its LiveData value back to null after handling it, so a given
 * response is acted on once.
 */
package com.symetia.ft.remote

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode
import com.symetia.ft.R
import com.symetia.ft.adapter.CommonAdapter
import com.symetia.ft.adapter.ViewHolder
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentPlaybackListBinding
import com.symetia.ft.entity.OnlineState
import com.symetia.ft.home.entity.DeviceDetailEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil

class RemotePlayListFragment :
    BaseViewBindingFragment<FragmentPlaybackListBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Last list response received; its page number drives pull-up paging, and while it is null a
     * pull-up only ends the refresh animation.
     */
    private var deviceMonitorEntity: DeviceMonitorEntity? = null
    private var mManagerViewModel: VehicleManagerViewModel? = null
    /**
     * Rows shown by the adapter and indexed by the item click handler; replaced on a page-1 load
     * and appended to on later pages.
     */
    private var allVehicleList = ArrayList<DeviceMonitorEntity.Vehicle>()
    /**
     * Set by each refresh trigger before its request and read by setPlayBackList when the response
     * arrives, so it must be set first.
     */
    private var isPullDownToRefresh = true
    private var playBackListAdapter: PlayBackListAdapter? = null
    private var companyId = 0
    /**
     * Kept between the tap and the detail response so the detail observer can attach authId and
     * pass this vehicle on.
     */
    private var currentVehicle: DeviceMonitorEntity.Vehicle? = null

    override fun getViewBinding() = FragmentPlaybackListBinding.inflate(layoutInflater)

    private fun initViewModel() {
        mManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        // Ends the refresh animation and hides the loading dialog for every emission, null
        // included; the non-null check followed by clearing the value means a re-delivered value
        // after a lifecycle restart does nothing more.
        mManagerViewModel?.mVehicleListLiveData?.observe(this,
            Observer { entity: DeviceMonitorEntity? ->
                binding.lvPlaybackList.onRefreshComplete()
                dismissLoadingProgress()
                entity?.apply {
                    mManagerViewModel?.mVehicleListLiveData?.value?.let {
                        deviceMonitorEntity = entity
                        setPlayBackList(entity.list)
                        mManagerViewModel?.mVehicleListLiveData?.value = null
                    }
                }
            })
        // A null or empty error message falls back to the generic network error text.
        mManagerViewModel?.mErrorCodeLiveData?.observe(this) {
            dismissLoadingProgress()
            binding.lvPlaybackList.onRefreshComplete()
            mManagerViewModel?.mErrorCodeLiveData?.value?.let { _ ->
                showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
                binding.lvPlaybackList.onRefreshComplete()
                mManagerViewModel?.mErrorCodeLiveData?.value = null
            }

        }
        // An offline status shows a toast and stops there; any other status clears the value and
        // navigates with the tapped vehicle.
        mManagerViewModel?.mVehicleDetailLiveData?.observe(this) { entity: DeviceDetailEntity? ->
            entity?.apply {
                mManagerViewModel?.mVehicleDetailLiveData?.value?.let {
                    dismissLoadingProgress()
                    if (status == OnlineState.OFFLINE.value) {
                        showToast(getString(R.string.common_device_offline_tip))
                        mManagerViewModel?.mVehicleDetailLiveData?.value = null
                        return@observe
                    }
                    mManagerViewModel?.mVehicleDetailLiveData?.value = null
                    val bundle = Bundle()
                    // The authId from the detail response is copied onto the tapped vehicle's device
                    // info, where the detail screen reads it, before it is passed as "vehicle".
                    currentVehicle?.deviceInfo?.authId = authId
                    bundle.putSerializable("vehicle", currentVehicle)
                    findNavController().navigate(R.id.remotePlaybackDetailFragment, bundle)
                }
            }
        }
        showLoadingProgress()
        // Initial load of page 1; the loading dialog stays up until the list or error observer
        // fires.
        mManagerViewModel?.getVehicleList(1)
    }

    override fun initViews(view: View) {
        binding.lvPlaybackList.setOnRefreshListener(this)
        setPTRText(binding.lvPlaybackList)
        // A null adapter makes the next setPlayBackList create a new one and attach it to this
        // view's list.
        playBackListAdapter = null
    }

    override fun doBusiness(context: Context) {
        // Assumes the host activity is MainTabActivity; any other host throws ClassCastException
        // here.
        companyId = (activity as MainTabActivity).companyId
        initViewModel()
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_playback_list
    }


    @OnClick(R.id.iv_playback_search, R.id.tv_playback_search_bg, R.id.tv_preview_search)
    fun gotoSearch(v: View?) {
        showPlayBackSearchFragment()
    }

    private fun showPlayBackSearchFragment() {
        findNavController().navigate(R.id.playBackSearchFragment)
    }

    /**
     * Example: 20 rows are loaded and pull-up returns 15, giving 35 rows; a later pull-up
     * returning 0 rows sets PULL_FROM_START, so no further page is requested until a pull-down
     * sets the mode back to BOTH.
     */
    private fun setPlayBackList(list: List<DeviceMonitorEntity.Vehicle>) {
        if (isPullDownToRefresh) {
            // The response list is cast and assigned directly, so later appends add to that same
            // list object.
            allVehicleList = if (list.isEmpty()) ArrayList() else list as ArrayList
            if (binding.lvPlaybackList.mode != Mode.BOTH) {
                binding.lvPlaybackList.mode = Mode.BOTH
            }
        } else {
            if (list.isEmpty()) {
                binding.lvPlaybackList.mode = Mode.PULL_FROM_START
            }
            allVehicleList.addAll(list)
        }
        //显示 空布局
        binding.layoutEmpty?.layoutEmpty?.apply {
            // The empty view is visible only when no rows remain after the replace or append.
            this.visibility = if (allVehicleList.isEmpty()) View.VISIBLE else View.GONE
        }

        // Only the first call creates the adapter and the click listener; later calls hand the
        // current list to the existing adapter.
        if (playBackListAdapter == null) {
            playBackListAdapter = context?.let {
                PlayBackListAdapter(
                    it,
                    allVehicleList,
                    R.layout.item_remote_playback
                )
            }
            binding.lvPlaybackList.setAdapter(playBackListAdapter)
            binding.lvPlaybackList.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    currentVehicle = allVehicleList.get(position - 1)
                    showLoadingProgress()
                    // A vehicle without an id sends -1 as the detail request id.
                    mManagerViewModel?.apply { vehicleId = currentVehicle?.vehicleId?:-1 }
                    mManagerViewModel?.getVehicleDetail()
                }
        } else {
            // setDatas is needed because a page-1 reload makes allVehicleList a different list
            // object than the adapter holds.
            playBackListAdapter?.setDatas(allVehicleList)
            playBackListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView?>?) {
        showLoadingProgress()
        //根据下拉或者上拉来判断，是否上拉置为false
        isPullDownToRefresh = true
        mManagerViewModel?.getVehicleList(1)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView?>?) {
        isPullDownToRefresh = false
        if (deviceMonitorEntity == null) {
            binding.lvPlaybackList.onRefreshComplete()
            return
        }
        showLoadingProgress()
        deviceMonitorEntity?.let {
            // Next page is the last received page plus one, e.g. after page 2 this requests page
            // 3.
            val page = (it.page + 1)
            mManagerViewModel?.getVehicleList(page)
        }
    }

    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View?) {
        showLoadingProgress()
        isPullDownToRefresh = true
        mManagerViewModel?.getVehicleList(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
    }

    /**
     * When the fragment becomes visible again, language and screen density are reapplied;
     * context!! throws if the fragment is detached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        FtUtils.changeLanguage(context!!)
        ScreenUtil.setCustomDensityByShortEdge(activity, activity?.application)
    }

    /**
     * Binds each Vehicle into an item_remote_playback row: number, device number, online state,
     * and type image and label.
     */
    private class PlayBackListAdapter(
        context: Context,
        datas: List<DeviceMonitorEntity.Vehicle>,
        itemLayoutId: Int
    ) :
        CommonAdapter<DeviceMonitorEntity.Vehicle>(context, datas, itemLayoutId) {
        override fun convert(
            helper: ViewHolder?,
            item: DeviceMonitorEntity.Vehicle?,
            position: Int
        ) {
            // Without a ViewHolder view nothing in the row is bound.
            val convertView = helper?.convertView ?: return
            convertView.findViewById<TextView>(R.id.tv_playback_device_name).text =
                item?.vehicleNumber
            convertView.findViewById<TextView>(R.id.tv_playback_device_num).text =
                item?.deviceInfo?.devNo
            // A missing status is passed as 0.
            convertView.findViewById<TextView>(R.id.tv_remote_online_state).text =
                FtUtils.getOnLineState(
                    convertView.context,
                    item?.status ?: 0
                )
            // Only a status equal to 0 gets the gray color; every other value gets blue.
            convertView.findViewById<TextView>(R.id.tv_remote_online_state).setTextColor(
                if (item?.status == 0) convertView.context?.resources?.getColor(
                    R.color.gray_text
                )!! else convertView.context?.resources?.getColor(R.color.blue)!!
            )
            convertView.findViewById<ImageView>(R.id.iv_device).setImageResource(
                getDeviceImageId(item?.vehicleType ?: 0)
            )
            convertView.findViewById<TextView>(R.id.tv_playback_device_type).setText(
                getDeviceTypeId(
                    item?.vehicleType ?: 0
                )
            )
        }

        /**
         * Type codes 1 to 8 map to their own image; every other code, including 9 and the 0 used
         * for a missing type, gets the generic image.
         */
        @DrawableRes
        private fun getDeviceImageId(vehicleType: Int): Int {
            //1普货 2重卡 3轻卡 4危运车 5水泥糅合 6冷链车 7挂车 8箱式货车 9其它
            return when (vehicleType) {
                1 -> R.drawable.img_car_ordinary_truck
                2 -> R.drawable.img_car_heavy_truck
                3 -> R.drawable.img_car_light_truck
                4 -> R.drawable.img_car_danger
                5 -> R.drawable.img_car_cement_mixer
                6 -> R.drawable.img_car_cold_chain
                7 -> R.drawable.img_car_two_truck
                8 -> R.drawable.img_car_box_van
                else -> R.drawable.img_car_others
            }

        }

        /**
         * Uses the same type codes as getDeviceImageId, so a row's label and image always come
         * from the same branch.
         */
        @StringRes
        private fun getDeviceTypeId(vehicleType: Int): Int {
            //1普货 2重卡 3轻卡 4危运车 5水泥糅合 6冷链车 7挂车 8箱式货车 9其它
            return when (vehicleType) {
                1 ->   R.string.playback_general_van //("普货")
                2 ->   R.string.playback_heavy_duty_truck //("重卡")
                3 ->   R.string.playback_light_truck //("轻卡")
                4 ->   R.string.playback_dangerous_car_carrier //("危运车")
                5 ->   R.string.playback_cement_mixer //("水泥田和")
                6 ->   R.string.playback_cold_chain_car //("冷链车")
                7 ->   R.string.playback_trailer //("挂车")
                8 ->   R.string.playback_box_van //("箱式货车")
                else ->   R.string.playback_other_van //("其它")
            }

        }
    }
}
