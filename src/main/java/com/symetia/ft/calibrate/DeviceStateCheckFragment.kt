/*
 * Shows a device check screen with the version text and the 4G, server and storage states, each
 * colored black when true and red when false. On start it observes four view-model live values,
 * then asks the view model to check state; the refresh text repeats that request behind a loading
 * spinner. Each observer skips nulls and sets its value back to null after use, so a result is
 * shown once. The spinner is dismissed only when the storage result arrives.
 */
package com.symetia.ft.calibrate

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDeviceStateCheckBinding

class DeviceStateCheckFragment:BaseNestViewBindingFragment<FragmentDeviceStateCheckBinding>(){


    override fun getViewBinding(): FragmentDeviceStateCheckBinding = FragmentDeviceStateCheckBinding.inflate(layoutInflater)

    override fun bindLayout(): Int = R.layout.fragment_device_state_check


    /**
     * Scoped to the activity, so fragments of the same activity share this instance; it is
     * assigned in doBusiness and reading it earlier throws.
     */
    lateinit var viewModel: DeviceViewModel
    override fun initViews(view: View) {

        // Falls back to an empty name when no login result is stored.
        binding.textDeviceName.setText(DeviceConstant.loginResult ?.devName ?: "")

        binding.imgBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnPrevious.setOnClickListener { findNavController().navigateUp() }
        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.calibrateListFragment)
        }
        binding.textRefresh.setOnClickListener {
            checkAllState()
        }
    }

    override fun doBusiness(context: Context) {

        // Throws if the fragment is not attached to an activity.
        viewModel = ViewModelProvider(activity!!).get( DeviceViewModel::class.java)

        viewModel.liveData_GetDeviceVersion.observe(this){

            if(it == null) return@observe

            binding.textVersion.setText(it)
            // Resetting to null stops a re-delivered value from being shown again when the
            // observer re-attaches.
            viewModel.liveData_GetDeviceVersion.value =  null

        }

        viewModel.livedata_Get4GStatus.observe(this){
            if(it == null) return@observe

            if(it){
                binding.text4gState.setTextColor(resources.getColor(R.color.black_text))
            }else{
                binding.text4gState.setTextColor(resources.getColor(R.color.red_text))
            }
            viewModel.livedata_Get4GStatus.value =  null
        }

        viewModel.livedata_GetServerStatus.observe(this){
            if(it == null) return@observe

            if(it){
                binding.textServerState.setTextColor(resources.getColor(R.color.black_text))
            }else{
                binding.textServerState.setTextColor(resources.getColor(R.color.red_text))
            }

            viewModel.livedata_GetServerStatus.value =   null

        }

        viewModel.livedata_GetStorageStatus.observe(this){
            if(it == null) return@observe

            if(it){
                binding.textSdState.setTextColor(resources.getColor(R.color.black_text))
            }else{
                binding.textSdState.setTextColor(resources.getColor(R.color.red_text))
            }
            dismissLoadingProgress()

            viewModel.livedata_GetStorageStatus.value = null
        }

        checkAllState()
    }

    private fun checkAllState(){

        showLoadingProgress()

        viewModel.checkState()
    }

}
