/*
 * Searches the vehicle list by the text in the search box and shows the results page by page in a
 * pull-to-refresh list. A keyboard search, a pull down or a tap on the empty view each request
 * page 1, and a pull up requests the page after the last one received. Results and errors arrive
 * through the view model's LiveData, observed once in doBusiness, and each value is cleared after
 * handling so it is not delivered again. The isPullDownToRefresh flag is set before every request
 * and decides whether the next result replaces the shown list or is appended to it.
 */
package com.symetia.ft.mine.device_manager

import android.content.Context
import android.view.KeyEvent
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
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDeviceManagerBinding
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel

class DeviceManagerSearchFragment : BaseNestViewBindingFragment<FragmentDeviceManagerBinding>(), PullToRefreshBase.OnRefreshListener2<ListView> {

    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null
    var adapter: DeviceManagerAdapter? = null
    private var deviceMonitorEntity: DeviceMonitorEntity? = null
    private var isPullDownToRefresh = true
    private var allVehicleList: ArrayList<DeviceMonitorEntity.Vehicle> = ArrayList()
    private var companyId = 0

    override fun bindLayout(): Int = R.layout.fragment_device_manager

    override fun initViews(view: View) {
        binding.imgBack.setOnClickListener { findNavController().navigateUp() }
        binding.listview.setMode(PullToRefreshBase.Mode.BOTH)
        binding.listview.setOnRefreshListener(this)
        binding.textSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showLoadingProgress()
                    isPullDownToRefresh = true
                    mVehicleManagerViewModel?.getVehicleList(1, binding.textSearch.text.toString())
                }
                // Returning false leaves the action unconsumed, so the edit text still runs its
                // default handling after the request is sent.
                return false
            }
        })
        setPTRText(binding.listview)
    }

    override fun getViewBinding(): FragmentDeviceManagerBinding = FragmentDeviceManagerBinding.inflate(layoutInflater)

    override fun doBusiness(context: Context) {
        initVehicleManagerViewModel()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        showLoadingProgress()
        isPullDownToRefresh = true
        mVehicleManagerViewModel?.getVehicleList(1, binding.textSearch.text.toString())
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        // The flag is cleared before the null check, so a later result is still treated as an
        // append until a page-1 request sets it again.
        isPullDownToRefresh = false
        // Without a previous result there is no page number to continue from, so the pull only
        // ends its spinner.
        if (deviceMonitorEntity == null) {
            binding.listview.onRefreshComplete()
            return
        }
        showLoadingProgress()
        deviceMonitorEntity?.let {
            // For example, if the last result reported page 2, this asks for page 3 with the same
            // search text.
            val currentPage = it.page + 1
            mVehicleManagerViewModel?.getVehicleList(currentPage, binding.textSearch.text.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
    }

    @OnClick(R.id.layout_empty)
    fun emptyClick(view: View) {
        showLoadingProgress()
        isPullDownToRefresh = true
        mVehicleManagerViewModel?.getVehicleList(1, binding.textSearch.text.toString())
    }

    private fun initVehicleManagerViewModel() {
        mVehicleManagerViewModel = ViewModelProvider(this)[VehicleManagerViewModel::class.java]
        mVehicleManagerViewModel?.let {
            if (it.mVehicleListLiveData != null) {
                it.mVehicleListLiveData.observe(this,
                    object : Observer<DeviceMonitorEntity> {
                        override fun onChanged(entity: DeviceMonitorEntity?) {
                            // Clearing the value below calls onChanged again with null, and this
                            // check ignores that repeat.
                            if (entity != null && mVehicleManagerViewModel?.mVehicleListLiveData?.value != null) {
                                binding.listview.onRefreshComplete()
                                deviceMonitorEntity = entity
                                dismissLoadingProgress()
                                setManagerAdapter(entity.list)
                                // Consume the result so it is not delivered again
                                mVehicleManagerViewModel?.mVehicleListLiveData?.value = null
                            }
                        }
                    })
            }
            // A failed request ends the pull and the progress, as a result does, and is shown.
            it.mErrorCodeLiveData.observe(this) { msg ->
                it.mErrorCodeLiveData.value ?: return@observe
                // A null or empty message falls back to the generic network error text.
                showToast(if (msg.isNullOrEmpty()) getString(R.string.common_network_error_tip) else msg)
                binding.listview.onRefreshComplete()
                dismissLoadingProgress()
                it.mErrorCodeLiveData.value = null
            }
        }
        // The cast requires the host activity to be a MainTabActivity and throws if it is not.
        companyId = (context as MainTabActivity).companyId

    }

    private fun setManagerAdapter(list: List<DeviceMonitorEntity.Vehicle>) {
        if (isPullDownToRefresh) {
            // A page-1 result turns pull-up loading back on if an earlier empty page switched it
            // off.
            if (binding.listview.mode != PullToRefreshBase.Mode.BOTH) {
                binding.listview.mode = PullToRefreshBase.Mode.BOTH
            }
            // A page-1 result replaces everything gathered before, and later pages are appended to
            // this same list object.
            allVehicleList = if (list.isEmpty()) ArrayList() else list as ArrayList<DeviceMonitorEntity.Vehicle>
        } else {
            // An empty page means there is nothing more to load
            if (list.isEmpty()) {
                // Only pull down stays available, and it starts again from page 1.
                binding.listview.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
            // The page is appended even when empty, which leaves the list unchanged.
            allVehicleList.addAll(list)
        }
        // The empty view reflects the whole gathered list, not just the latest page.
        if (allVehicleList.isEmpty()) {
            binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.layoutEmpty.visibility = View.GONE
        }
        // The adapter is created on the first result, and later results hand it the current list
        // and redraw.
        if (adapter == null) {
            adapter = DeviceManagerAdapter(context!!, allVehicleList)
            binding?.listview?.setAdapter(adapter)
        } else {
            adapter?.setDatas(allVehicleList)
            adapter?.notifyDataSetChanged()
        }
    }
}
