/*
 * Shows the vehicle list held by the activity's shared view model in a pull-to-refresh list that
 * loads page by page. Pulling down asks for page 1 and replaces the rows; pulling up asks for the
 * page after the last response and appends to them. Results and errors come back through two
 * LiveData observers, and each sets its value back to null after handling it so the same value is
 * not handled again. isPullDownToRefresh is set before each request, and setManagerAdapter reads
 * it to decide between replacing and appending.
 */
package com.symetia.ft.mine.device_manager

import android.content.Context
import android.view.View
import android.widget.ListView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDeviceManagerBinding
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel

import java.util.ArrayList

class DeviceManagerFragment : BaseNestViewBindingFragment<FragmentDeviceManagerBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView> {
    override fun getViewBinding() = FragmentDeviceManagerBinding.inflate(layoutInflater)
    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null
    private var adapter:DeviceManagerAdapter? = null
    private var deviceMonitorEntity: DeviceMonitorEntity? = null
    private var companyId = 0
    /**
     * 所有的车辆列表
     */
    private var allVehicleList:ArrayList<DeviceMonitorEntity.Vehicle> = arrayListOf()
    /**
     * true 如果是下拉操作，false 如果是上拉操作
     */
    private var isPullDownToRefresh = true
    override fun initViews(view: View) {
        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // BOTH allows pulling in either direction; setManagerAdapter narrows this to pull-down
        // only once a pull-up returns no rows.
        binding.listview.mode = PullToRefreshBase.Mode.BOTH
        binding.listview.setOnRefreshListener(this)
        // Not focusable, so a tap runs the click listener and opens the search screen instead of
        // editing here.
        binding.textSearch.isFocusable = false

        binding.textSearch.setOnClickListener{
            findNavController().navigate(R.id.deviceManagerSearchFragment)
        }
        setPTRText(binding.listview)
    }

    override fun doBusiness(context: Context) {
        initVehicleManagerViewModel()
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_device_manager
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
    }

    /**
     * 获取VehicleManagerViewModel并设置监听
     */
    private fun initVehicleManagerViewModel() {
        mVehicleManagerViewModel =
            activity?.run { ViewModelProvider(this).get(VehicleManagerViewModel::class.java) }
        mVehicleManagerViewModel?.mVehicleListLiveData?.observe(this){
            it?:return@observe
            binding.listview.onRefreshComplete()

            deviceMonitorEntity = it
            this@DeviceManagerFragment.dismissLoadingProgress()
            setManagerAdapter(it.list)

            // The empty view shows only when no rows are held at all. For example, a pull-up that
            // returns nothing after 20 loaded rows leaves the list visible.
            binding.layoutEmpty.layoutEmpty.isVisible = it.list.isEmpty() && allVehicleList.isEmpty()

            mVehicleManagerViewModel?.mVehicleListLiveData?.value = null // 避免LiveData重复接收数据
        }
        // This cast throws if the host activity is not MainTabActivity.
        companyId = (context as MainTabActivity).companyId
        mVehicleManagerViewModel?.mErrorCodeLiveData?.observe(this){
            // Reads the current value instead of the delivered one, so a value already cleared to
            // null below is ignored.
            val value = mVehicleManagerViewModel?.mErrorCodeLiveData?.value
            value?:return@observe

            // 错误信息为空时提示网络错误
            val msg = if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it
            showToast(msg)
            binding.listview.onRefreshComplete()
            dismissLoadingProgress()
            mVehicleManagerViewModel?.mErrorCodeLiveData?.value = null
        }
        // isPullDownToRefresh starts as true, so this first result replaces the list.
        showLoadingProgress()
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    private fun setManagerAdapter(list:List<DeviceMonitorEntity.Vehicle>){
        if (isPullDownToRefresh){ // 下拉操作
            allVehicleList = if (list.isEmpty()){
                arrayListOf()
            }else{
                list as ArrayList<DeviceMonitorEntity.Vehicle>
            }
            // Turns pull-up back on after an earlier empty pull-up had limited the list to
            // pull-down.
            if (binding.listview.mode != PullToRefreshBase.Mode.BOTH){
                binding.listview.mode = PullToRefreshBase.Mode.BOTH
            }
        }else{ // 上拉操作
            if (list.isEmpty()){ // 上拉无数据后无法继续上拉
                // An empty page is taken to mean there are no more pages. Only pull-down stays
                // possible until the next pull-down result arrives.
                binding.listview.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
            allVehicleList.addAll(list)
        }
        // The adapter is created with the first result; later results hand it the updated list and
        // ask it to redraw.
        if(adapter==null){
            adapter = DeviceManagerAdapter(context!!,   allVehicleList)
            binding.listview.setAdapter(adapter)
        }else{
            adapter?.setDatas( allVehicleList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        showLoadingProgress()
        isPullDownToRefresh = true
        mVehicleManagerViewModel?.getVehicleList(1)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        isPullDownToRefresh = false
        val deviceMonitorEntity = this.deviceMonitorEntity
        // With no earlier response there is no page number to continue from, so the refresh
        // animation is stopped without sending a request.
        if (deviceMonitorEntity==null){
            binding.listview.onRefreshComplete()
            return
        }
        showLoadingProgress()
        // deviceMonitorEntity is replaced by every response, so this continues from the latest
        // page. For example, after page 2 arrives, pulling up requests page 3.
        val page = deviceMonitorEntity.page + 1
        mVehicleManagerViewModel?.getVehicleList(page)
    }
}
