/*
 * Builds one list row per device channel for the calibration step, using the logged-in device's
 * channel count and main type, and offers three ways out. Back and Previous close all video
 * through the activity-scoped DeviceViewModel, then step up the navigation graph. Complete
 * restarts at MainTabActivity for a local login. For a remote login it instead shows a one-button
 * prompt, and confirming that prompt pops back to the home destination. The list is rebuilt
 * whenever the fragment is shown again after being hidden.
 */
package com.symetia.ft.calibrate.calibration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.symetia.ft.CommonDialogFragment
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentCalibrateListBinding
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.FtUtils

class CalibrateListFragment : BaseNestViewBindingFragment<FragmentCalibrateListBinding>() {
    /**
     * Shared with other fragments of the same activity; it is assigned in doBusiness and read only
     * inside click handlers.
     */
    lateinit var viewModel: DeviceViewModel
    lateinit var adapter: CalibrateListAdapter
    /**
     * Refilled on each initViews call and cleared first, so repeated calls do not append duplicate
     * channel rows.
     */
    val arrayList = ArrayList<CalibrateListEntity>()
    override fun getViewBinding(): FragmentCalibrateListBinding =
        FragmentCalibrateListBinding.inflate(layoutInflater)

    override fun bindLayout(): Int {
        return R.layout.fragment_calibrate_list
    }

    override fun initViews(view: View) {
        arrayList.clear()
        // Requires loginResult to be set already; a channel count of 4 yields indexes 0 to 3
        // labelled with the channel string plus 1 to 4, and a count of 0 leaves the list empty.
        for (i in 0 until DeviceConstant.loginResult!!.channel) {
            val calibrateListEntity = CalibrateListEntity()
            calibrateListEntity.channelName =
                "${getString(R.string.preview_detail_ch)} ${i + 1}"
            calibrateListEntity.channelIndex = i
            calibrateListEntity.deviceModel = DeviceConstant.loginResult!!.mainType
            arrayList.add(calibrateListEntity)
        }
        adapter = CalibrateListAdapter(context!!, arrayList)
        binding.includeTitle.text1.setText(R.string.home_calibration)
        binding.listview.adapter = adapter
        binding.includeTitle.imgBack.setOnClickListener {
            viewModel.closeAllVideo()
            findNavController().navigateUp()
        }

        binding.btnPrevious.setOnClickListener {
            viewModel.closeAllVideo()
            findNavController().navigateUp()
        }
        binding.btnComplete.isEnabled = true
        binding.btnComplete.setOnClickListener {
            // For a local login, this tears down video, sets the history jump destination to 1 and
            // replaces this activity with MainTabActivity.
            if (!DeviceConstant.isRemoteLogin) {
                viewModel.closeAllVideo()
                val bd = Bundle()
                DeviceConstant.isRemoteLogin = false
                DeviceConstant.currentHistoryItemJumpDest = 1
                startActivity(Intent(activity, MainTabActivity::class.java), bd)
                activity?.finish()
            } else {
                // For a remote login, navigation stays inside the graph; only confirming the
                // dialog closes video and returns to the home destination, which is kept on the
                // stack.
                showNetworkDialg(object : CommonDialogFragment.MyDialogClickListener {
                    override fun onConfirm() {
                        viewModel.closeAllVideo()
                        findNavController().popBackStack(R.id.navigation_home, false)
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    private fun showNetworkDialg(clickListener: CommonDialogFragment.MyDialogClickListener) {
        val commonDialogFragment = CommonDialogFragment()
        commonDialogFragment.setTitle(getString(R.string.device_warm_prompt))
        commonDialogFragment.setContent(getString(R.string.device_calibration_success_switch_network))
        // With the cancel button hidden, onConfirm is the only action the user can take; the
        // listener is attached right after show.
        commonDialogFragment.hideCancelBtn()
        commonDialogFragment.show(childFragmentManager, "tip")
        commonDialogFragment.setClickListener(clickListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-creates the adapter over the same list when the fragment becomes visible again, but
        // only after initViews has created it, then reapplies the app language.
        if (!hidden && isAdded && !isDetached) {
            if (::adapter.isInitialized) {
                adapter = CalibrateListAdapter(context!!, arrayList)
                binding.listview.adapter =
                    adapter
                FtUtils.changeLanguage(context!!)
            }
        }
    }

    override fun doBusiness(context: Context) {
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

    }
}
