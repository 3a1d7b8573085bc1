/*
 * Runs the whole-cabin calibration preview for one channel in landscape. The channel comes from
 * the "channel" argument, which reads as 0 when missing, and it feeds both the main-stream preview
 * surface and the settings dialog. On start it asks the shared DeviceViewModel for the camera's
 * debug mode and switches it to mode 2 if the reply is 0; any other reply just dismisses the
 * loading indicator. Attaching turns the status bar black, and detaching restores it to white and
 * resets the debug mode to 0.
 */
package com.symetia.ft.calibrate.dsc

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.symetia.common.STEnumType
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentDsmCalibrateBinding
import com.symetia.ft.utils.StatusBarUtil

/**
 * 描述:dsm 整体安装校正
 */
class DscCalibrateFragment : BaseNestViewBindingFragment<FragmentDsmCalibrateBinding>() {
    override fun getViewBinding(): FragmentDsmCalibrateBinding =
        FragmentDsmCalibrateBinding.inflate(layoutInflater)

    override fun bindLayout(): Int {
        return R.layout.fragment_adas_calibrate
    }

    lateinit var viewModel: DeviceViewModel
    private var mChannel = 0

    override fun initViews(view: View) {
        // Orientation is set back to portrait before leaving, because onResume forces landscape.
        binding.imgBack1.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findNavController().navigateUp()
        }
        binding.textName.text = "Cabin Facing"
        binding.imgGuide.visibility = View.GONE
        binding.imgSetting.setOnClickListener {
            // Opens the settings dialog bound to the same channel as the preview.
            DscSettingDialog(mChannel).show(childFragmentManager, "setting")
        }
    }

    override fun onResume() {
        super.onResume()
        //切换为横屏
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun doBusiness(context: Context) {
        arguments?.let { mChannel = it.getInt("channel") }
        // Registers a preview callback for mChannel's main stream on the surface holder, so
        // mChannel must be read from arguments first.
        binding.imageview.holder.addCallback(
            DeviceViewModel.DefaultPreviewSurfaceCallback(
                mChannel,
                binding.imageview,
                STEnumType.STStreamType.MAIN
            )
        )
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        // Bound to this fragment's lifecycle and registered before the request below; a reply of 0
        // triggers a switch to mode 2, and anything else ends the loading indicator.
        viewModel.liveData_getDebugMode.observe(this, Observer { result ->
            if (result == 0) {
                viewModel.setIpcDebugMode(mChannel, 2)
            } else {
                dismissLoadingProgress()
            }
        })
        viewModel.getIpcDebugMode(mChannel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        StatusBarUtil.setStatusColor(activity!!, false, false, R.color.black)
    }

    override fun onDetach() {
        StatusBarUtil.setStatusColor(activity!!, false, true, R.color.white)
        // Undoes the debug mode set during calibration; viewModel is lateinit, so this relies on
        // doBusiness having run.
        viewModel.setIpcDebugMode(mChannel, 0)

        super.onDetach()

    }
}
