/*
 * Shows a live main-stream preview for one camera channel in landscape, with buttons to go back,
 * open a guide and open settings. On start it asks the activity-scoped DeviceViewModel for the
 * channel's debug mode and sets it to 2 if the reply is 0. onDetach sets it back to 0 and swaps
 * the black status bar from onAttach for a white one.
 */
package com.symetia.ft.calibrate.adas

import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.symetia.common.STEnumType
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentAdasCalibrateBinding
import com.symetia.ft.utils.StatusBarUtil

class ADASCalibrateFragment : BaseNestViewBindingFragment<FragmentAdasCalibrateBinding>() {

    private var mChannel = 0

    private var deviceModel = 0

    override fun getViewBinding(): FragmentAdasCalibrateBinding = FragmentAdasCalibrateBinding.inflate(layoutInflater)

    override fun initViews(view: View) {
        binding.imgBack1.setOnClickListener {
            // Value 1 is the portrait orientation constant, undoing the landscape set in onResume
            // before leaving.
            activity?.requestedOrientation = 1
            findNavController().navigateUp()
        }
        binding.imgGuide.setOnClickListener {
            AdasGuideDialog().show(childFragmentManager, "guide")
        }
        binding.imgSetting.setOnClickListener {
            // The fields are read at click time, so the dialog gets the values loaded in
            // doBusiness.
            AdasSettingDialog(mChannel,deviceModel).show(childFragmentManager, "setting")
        }
    }


    override fun onResume() {
        super.onResume()
        // 0 is the landscape orientation constant; it is set on every resume so the preview is
        // landscape again after returning.
        activity?.requestedOrientation = 0
    }


    override fun doBusiness(context: Context) {
        // Bundle.getInt yields 0 for a missing key, so absent arguments give channel 0 and the
        // ADAS title.
        arguments?.let {
            mChannel = it.getInt("channel")
            deviceModel = it.getInt("deviceModel")
        }
        binding.textName.text =
            if (deviceModel == 182 && mChannel == 0) "Road Facing" else "ADAS"
        binding.imageview.holder.addCallback(
            DeviceViewModel.DefaultPreviewSurfaceCallback(
                mChannel,
                binding.imageview,
                STEnumType.STStreamType.MAIN
            )
        )
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        // Registered before the request below so the reply is caught.
        viewModel.liveData_getDebugMode.observe(this){
            if (it == null || it != 0){
                dismissLoadingProgress()
            }else{
                viewModel.setIpcDebugMode(mChannel,2)
            }
        }
        viewModel.getIpcDebugMode(mChannel)
    }

    lateinit var viewModel: DeviceViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        StatusBarUtil.setStatusColor(activity!!, false, false, R.color.black)
    }

    override fun onDetach() {
        StatusBarUtil.setStatusColor(activity!!, false, true, R.color.white)
        // Sets the channel's debug mode back to 0 on leaving.
        viewModel.setIpcDebugMode(mChannel,0)
        super.onDetach()
    }

    override fun bindLayout(): Int = R.layout.fragment_adas_calibrate
}
