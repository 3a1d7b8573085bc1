/*
 * Shows the live main stream of one channel in landscape for DMS calibration, with a back button
 * that restores portrait and buttons that open the guide and settings dialogs. doBusiness reads
 * the channel argument, attaches the preview callback to the surface and then asks the shared view
 * model for the camera's debug mode. When that mode reads 0, the fragment sets it to 2, and
 * onDetach sets it back to 0.
 */
package com.symetia.ft.calibrate.dsm

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.common.STEnumType.STStreamType
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.calibrate.DeviceViewModel.DefaultPreviewSurfaceCallback
import com.symetia.ft.databinding.FragmentDsmCalibrateBinding
import com.symetia.ft.utils.StatusBarUtil

class DsmCalibrateFragment : BaseNestViewBindingFragment<FragmentDsmCalibrateBinding>() {

    lateinit var viewModel: DeviceViewModel


    /**
     * Stays 0 until doBusiness reads the "channel" argument; the preview, the settings dialog and
     * each debug-mode call use it.
     */
    private var mChannel = 0;

    override fun getViewBinding(): FragmentDsmCalibrateBinding = FragmentDsmCalibrateBinding.inflate(layoutInflater)

    override fun initViews(view: View) {
        binding.imgBack1.setOnClickListener {
            // Portrait is requested before navigating up, so the previous screen does not stay in
            // the landscape set by onResume.
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findNavController().navigateUp()
        }

        binding.textName.text = "DMS"
        binding.imgGuide.setOnClickListener {
            DsmGuideDialog().show(childFragmentManager, "guide")
        }

        binding.imgSetting.setOnClickListener {
            DsmSettingDialog(mChannel).show(childFragmentManager, "setting")

        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so landscape is applied again each time the fragment comes back to the
        // front.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    }

    override fun doBusiness(context: Context) {
        arguments?.let { it ->
            mChannel = it.getInt("channel")
        }

        // The argument is read first, so the callback is built for the right channel's main
        // stream.
        binding.imageview.holder.addCallback(
            DefaultPreviewSurfaceCallback(
                mChannel, binding.imageview, STStreamType.MAIN
            )
        )

        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

        // Switch the camera into debug mode 2 once the current mode reads 0
        viewModel.liveData_getDebugMode.observe(this, Observer {
            // A null value or any mode other than 0 only hides the loading progress; only mode 0
            // leads to the switch to 2.
            if (it == null || it != 0) {
                dismissLoadingProgress()
            } else {
                viewModel.setIpcDebugMode(mChannel, 2)
            }
        })


        // The reply arrives through the liveData_getDebugMode observer registered above.
        viewModel.getIpcDebugMode(mChannel)
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        StatusBarUtil.setStatusColor(activity!!, false, false, R.color.black)

    }

    override fun onDetach() {
        StatusBarUtil.setStatusColor(activity!!, false, true, R.color.white)
        // viewModel is lateinit and is set in doBusiness, so this reset to mode 0 needs doBusiness
        // to have run first.
        viewModel.setIpcDebugMode(mChannel, 0)
        super.onDetach()
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_adas_calibrate
    }
}
