/*
 * Lets the user search vehicles by keyword, shows the matches in a paged pull-to-refresh list, and
 * opens remote playback for a tapped vehicle once its detail shows it is not offline. Keyboard
 * search, pull-down and tapping the empty view request page 1, while pull-up requests the page
 * after the last response. Every request goes through the shared view model, and the replies come
 * back through three LiveData observers. isPullDownToRefresh, set before each request, tells the
 * list observer whether to replace the rows or append them. Each observer clears its LiveData
 * after handling a value, so a result is acted on once.
 */
package com.symetia.ft.remote

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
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
import com.symetia.ft.databinding.DialogPlaybackSearchBinding
import com.symetia.ft.entity.OnlineState
import com.symetia.ft.home.entity.DeviceDetailEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.InputMethodManagerUtils

class PlayBackSearchFragment : BaseNestViewBindingFragment<DialogPlaybackSearchBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Shared by all request paths and observers; it is null until initViewModel runs, and until
     * then the safe calls skip requests without any effect.
     */
    private var mManagerViewModel: VehicleManagerViewModel? = null

    private var playBackListAdapter: PlayBackListAdapter? = null

    /**
     * The vehicle tapped last; the detail observer puts it in the navigation bundle.
     */
    private var currentVehicle: DeviceMonitorEntity.Vehicle? = null

    /**
     * Rows gathered across pages; the adapter is handed this list and reads it when building rows.
     */
    private var allVehicleList: ArrayList<DeviceMonitorEntity.Vehicle> = arrayListOf()

    private var companyId: Int = 0

    private var searchKey: String = ""

    /**
     * True means the next list response replaces the rows, and false means it is appended; it is
     * read when the response arrives, not when it is sent.
     */
    private var isPullDownToRefresh: Boolean = true

    /**
     * 设备列表实体
     */
    private var deviceMonitorEntity: DeviceMonitorEntity? = null

    private fun initViewModel() {
        val owner = this
        mManagerViewModel = ViewModelProvider(owner).get(VehicleManagerViewModel::class.java)
        // The host context must be a MainTabActivity, otherwise this cast throws.
        companyId = (context as MainTabActivity).companyId
        mManagerViewModel?.mVehicleListLiveData?.observe(owner, object : Observer<DeviceMonitorEntity> {
            override fun onChanged(deviceMonitorEntity: DeviceMonitorEntity?) {
                // Setting the value to null at the end calls this observer again with null, and
                // this check ends that second call; a result that arrives while hidden is left in
                // the LiveData uncleared.
                if (isHidden || deviceMonitorEntity == null) return
                mManagerViewModel?.mVehicleListLiveData?.value ?: return
                dismissLoadingProgress()
                // This ends the pull animation whichever way the request began.
                binding.lvPlaybackList.onRefreshComplete()
                this@PlayBackSearchFragment.deviceMonitorEntity = deviceMonitorEntity
                this@PlayBackSearchFragment.deviceMonitorEntity?.let {
                    val list = it.list
                    list?.let {
                        setPlayBackList(list)
                    }
                }
                // Clearing the value consumes this result, so returning to the fragment does not
                // re-apply the same page to the list.
                mManagerViewModel?.mVehicleListLiveData?.value = null
            }
        })
        mManagerViewModel?.mErrorCodeLiveData?.observe(owner, object : Observer<String> {
            override fun onChanged(msg: String?) {
                // Clearing the value below calls this observer again with null, and this guard
                // stops a second toast.
                mManagerViewModel?.mErrorCodeLiveData?.value ?: return
                // A null or empty message falls back to the generic network error text.
                showToast(if (msg.isNullOrEmpty()) getString(R.string.common_network_error_tip) else msg)
                dismissLoadingProgress()
                binding.lvPlaybackList.onRefreshComplete()
                mManagerViewModel?.mErrorCodeLiveData?.value = null
            }
        })
        mManagerViewModel?.mVehicleDetailLiveData?.observe(owner, object : Observer<DeviceDetailEntity> {
            override fun onChanged(deviceDetailEntity: DeviceDetailEntity?) {
                if (isHidden || deviceDetailEntity == null) return
                mManagerViewModel?.mVehicleDetailLiveData?.value ?: return
                dismissLoadingProgress()
                //offline
                if (deviceDetailEntity.status == OnlineState.OFFLINE.value) {
                    showToast(getString(R.string.common_device_offline_tip))
                    mManagerViewModel?.mVehicleDetailLiveData?.value = null
                    return
                }
                val bundle = Bundle()
                // The authId from the detail response is copied onto the selected vehicle's device
                // info, where the playback screen reads it, before it is passed on.
                currentVehicle?.deviceInfo?.authId = deviceDetailEntity.authId
                // The playback screen receives the vehicle under the key "vehicle".
                bundle.putSerializable("vehicle", currentVehicle)
                this@PlayBackSearchFragment.findNavController().navigate(R.id.remotePlaybackDetailFragment, bundle)
                mManagerViewModel?.mVehicleDetailLiveData?.value = null
            }
        })
    }

    override fun initViews(view: View) {
        binding.lvPlaybackList.setOnRefreshListener(this)
        setPTRText(binding.lvPlaybackList)
        searchVehicleByKey()
    }

    override fun doBusiness(mContext: Context) {
        initViewModel()
    }

    private fun searchVehicleByKey() {
        //软键盘搜索开始搜索
        binding.etPreviewSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.etPreviewSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManagerUtils.closeInputMethod(context, binding.etPreviewSearch)
                isPullDownToRefresh = true
                showLoadingProgress()
                // The text is read directly, and searchKey is not updated here, unlike in
                // startSearch.
                mManagerViewModel?.getVehicleList(1, binding.etPreviewSearch.text.toString())
            }
            false
        }
    }

    @OnClick(R.id.header_left_iv)
    fun back(view: View) {
        dismissLoadingProgress()
        findNavController().navigateUp()
    }

    /**
     * 设置回放设备列表
     */
    private fun setPlayBackList(vehicleList: List<DeviceMonitorEntity.Vehicle>) {
        // Example: page 1 returns 10 rows, which become the list; page 2 appends 10 more for 20;
        // an empty page 3 leaves 20 rows and turns off pull-up.
        if (isPullDownToRefresh) {
            // The response list is cast rather than copied, so it must be an ArrayList, and later
            // appends also grow deviceMonitorEntity's own list.
            allVehicleList = if (vehicleList.isEmpty()) arrayListOf()
            else vehicleList as ArrayList<DeviceMonitorEntity.Vehicle>
            //设置上拉模式
            if (binding.lvPlaybackList.mode != PullToRefreshBase.Mode.BOTH) {
                // A fresh search turns pull-up back on, since an earlier empty page may have
                // turned it off.
                binding.lvPlaybackList.mode = PullToRefreshBase.Mode.BOTH
            }
        } else {
            //去除上拉模式
            if (vehicleList.isEmpty()) {
                binding.lvPlaybackList.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
            allVehicleList.addAll(vehicleList)
        }

        binding.layoutEmpty.layoutEmpty.visibility =
            if (allVehicleList.isEmpty()) View.VISIBLE else View.GONE

        // Keeps the cursor at the end of the search text after the list refreshes.
        binding.etPreviewSearch.setSelection(binding.etPreviewSearch.text?.toString()?.length ?: 0)

        // The adapter and the item click listener are set up on the first result only.
        if (playBackListAdapter == null) {
            playBackListAdapter = context?.let {
                PlayBackListAdapter(it, allVehicleList, R.layout.item_remote_playback)
            }
            binding.lvPlaybackList.setAdapter(playBackListAdapter)

            binding.lvPlaybackList.setOnItemClickListener { _, _, position, _ ->
                //列表带有头部，所以位置需要减1
                currentVehicle = allVehicleList[position - 1]
                showLoadingProgress()
                // A vehicle without an id sends -1; the detail request then reads vehicleId from
                // the view model.
                mManagerViewModel?.vehicleId = currentVehicle?.vehicleId ?: -1
                // The reply arrives in the mVehicleDetailLiveData observer, which navigates or
                // shows the offline toast.
                mManagerViewModel?.getVehicleDetail()
            }
        } else {
            // setDatas is needed because a refresh assigns a new list object to allVehicleList,
            // which the adapter would not otherwise see.
            playBackListAdapter?.setDatas(allVehicleList)
            playBackListAdapter?.notifyDataSetChanged()
        }
    }

    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View) {
        // Tapping the empty view retries the search from page 1.
        isPullDownToRefresh = true
        startSearch()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        isPullDownToRefresh = true
        startSearch()
    }

    private fun startSearch() {
        showLoadingProgress()
        searchKey = binding.etPreviewSearch.text.toString()
        mManagerViewModel?.getVehicleList(1, searchKey)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        // Append mode, so the response to this request is added after the current rows.
        isPullDownToRefresh = false
        if (deviceMonitorEntity == null) {
            binding.lvPlaybackList.onRefreshComplete()
            return
        }

        showLoadingProgress()
        deviceMonitorEntity?.let {
            // Example: if the last response was page 2, page 3 is requested.
            val pageIndex = it.page + 1
            // This uses the current text of the box, so text edited without searching changes the
            // query for the next page.
            mManagerViewModel?.getVehicleList(pageIndex, binding.etPreviewSearch.text.toString())
        }
    }

    /**
     * Fills each list row with the plate, device number, online state, vehicle image and type
     * label.
     */
    private class PlayBackListAdapter(context: Context, datas: List<DeviceMonitorEntity.Vehicle>, itemLayoutId: Int)
        : CommonAdapter<DeviceMonitorEntity.Vehicle>(context, datas, itemLayoutId) {
        override fun convert(helper: ViewHolder?, item: DeviceMonitorEntity.Vehicle?, position: Int) {
            val convertView = helper?.getConvertView() ?: return
            val tvDeviceName = convertView.findViewById<TextView>(R.id.tv_playback_device_name)
            tvDeviceName.text = item?.vehicleNumber
            val tvDeviceNum = convertView.findViewById<TextView>(R.id.tv_playback_device_num)
            tvDeviceNum.text = item?.deviceInfo?.devNo
            val tvDeviceState = convertView.findViewById<TextView>(R.id.tv_remote_online_state)
            // A null status is shown as state 0.
            tvDeviceState.text = FtUtils.getOnLineState(convertView.context, item?.status ?: 0)
            // Status 0 is shown in gray and any other value in blue.
            tvDeviceState.setTextColor(
                if (item?.status == 0) convertView.context?.resources?.getColor(R.color.gray_text)!!
                else convertView.context?.resources?.getColor(R.color.blue)!!
            )
            val ivDevice = convertView.findViewById<ImageView>(R.id.iv_device)
            ivDevice.setImageResource(getDeviceImageId(item?.vehicleType ?: 0))
            val tvDeviceType = convertView.findViewById<TextView>(R.id.tv_playback_device_type)
            tvDeviceType.setText(getDeviceTypeId(item?.vehicleType ?: 0))
        }

        /**
         * Vehicle types 1 to 8 map to their own images, and any other value, including 0, maps to
         * the generic image.
         */
        private fun getDeviceImageId(vehicleType: Int): Int {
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
         * Uses the same type codes as getDeviceImageId; unknown codes map to the generic label.
         */
        private fun getDeviceTypeId(vehicleType: Int): Int {
            return when (vehicleType) {
                1 -> R.string.playback_general_van
                2 -> R.string.playback_heavy_duty_truck
                3 -> R.string.playback_light_truck
                4 -> R.string.playback_dangerous_car_carrier
                5 -> R.string.playback_cement_mixer
                6 -> R.string.playback_cold_chain_car
                7 -> R.string.playback_trailer
                8 -> R.string.playback_box_van
                else -> R.string.playback_other_van
            }
        }
    }

    override fun getViewBinding(): DialogPlaybackSearchBinding {
        // The binding is inflated from the fragment's layoutInflater.
        return DialogPlaybackSearchBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any progress dialog still showing, so it does not stay up after the fragment
        // is destroyed.
        dismissLoadingProgress()
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_playback_search
    }
}
