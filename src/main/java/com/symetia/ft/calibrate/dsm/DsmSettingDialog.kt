/*
 * Side-panel dialog that reads and writes one channel's camera position and rotation through the
 * activity's DeviceViewModel. On start it asks for the position; that result's observer asks for
 * the rotation, and the rotation result hides the progress overlay. Save sends the checked
 * position; on success its observer sends the matching rotation, and a successful rotation closes
 * the dialog. Each observer skips null and sets its LiveData back to null once handled, so a value
 * is acted on only once.
 */
package com.symetia.ft.calibrate.dsm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.DsmSettingDialogBinding
import com.symetia.ft.utils.ErrorCode
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil

class DsmSettingDialog(var channel:Int):DialogFragment(){
    // The fragment manager re-creates the dialog through this constructor and hands back the
    // arguments below, which onCreateDialog reads.
    constructor():this(0)
    init {
        arguments=Bundle().apply { putInt("channel",channel) }
    }
    private var binding:DsmSettingDialogBinding?=null
    /**
     * Assigned in onActivityCreated from the activity's ViewModelProvider, so it is the same
     * instance the hosting activity holds.
     */
    lateinit var viewModel: DeviceViewModel
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-reading from arguments replaces the 0 set by the no-argument constructor with the
        // stored channel.
        channel=requireArguments().getInt("channel")
        ScreenUtil.setCustomDensityByShortEdge(activity, FTVersionApp.getInstance())
        val dialog = Dialog(context!!, R.style.dialog2)
        binding=DsmSettingDialogBinding.inflate(LayoutInflater.from(context))
        binding!!.apply {
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnSave.setOnClickListener {
                showProgress()
                // camera position: 1 front, 2 side, 0 when nothing is selected
                val position=if(checkBoxFront.isChecked) 1 else if(!checkBoxSide.isChecked and!checkBoxSideLeft.isChecked and!checkBoxSideRight.isChecked) 0 else 2
                viewModel.setDsmPosition(channel,position)
            }
        }
        // Two fifths of the width at full height, pinned to the right edge, e.g. 768 px wide on a
        // 1920 px screen.
        dialog.window!!.attributes.apply{
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            width=((screenWidth *2f/5).toInt())
            height=(screenHeight)
            gravity=Gravity.RIGHT
            dialog.window!!.attributes=this
        }
        dialog.setContentView(binding!!.root)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel= ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        // A result of -1 hides the overlay, but the rotation is still requested for every non-null
        // result.
        viewModel.liveData_getDsmCameraPositionResult.observe(this, Observer {
            if(it==null) return@Observer
            if(it==-1)dismissProgress()
            if(it==1) binding?.checkBoxFront?.isChecked=true
            else if(it==2) binding?.checkBoxSide?.isChecked=true
            // A newly attached observer is handed the current value, so resetting to null stops a
            // stale result from being applied again.
            viewModel.liveData_getDsmCameraPositionResult.value=null
            viewModel.getChannelRotate(channel)
        })
        viewModel.liveData_setDsmCameraPositionResult.observe(this, Observer {
            if(it==null) return@Observer
            // 0 means the position was saved; the overlay stays up until the rotation result
            // arrives.
            if(it==0){
                // rotation: 3 for left side, 1 for right side, 0 otherwise
                val rotate=if(binding?.checkBoxSideLeft?.isChecked==true) 3 else if(binding?.checkBoxSideRight?.isChecked==true) 1 else 0
                viewModel.setChannelRotate(channel,rotate)
            }else{
                // A nonzero code is turned into a string resource and shown; no rotation is sent.
                Toast.makeText(context,getString(ErrorCode.parseCode(it)),Toast.LENGTH_SHORT).show()
            }
            viewModel.liveData_setDsmCameraPositionResult.value=null
        })
        viewModel.liveData_getChannelRotate.observe(this, Observer {
            if(it==null) return@Observer
            when(it){
                // Uses the same values the save path writes (1 right, 3 left); any other value
                // leaves the boxes as they were.
                1->binding?.checkBoxSideRight?.isChecked=true
                3-> binding?.checkBoxSideLeft?.isChecked=true
            }
            // Ends the load sequence started at the bottom of onActivityCreated.
            dismissProgress()
            viewModel.liveData_getChannelRotate.value=null
        })
        viewModel.liveData_setChannelRotate.observe(this, Observer {
            if(it==null) return@Observer
            // Last step of the save chain: 0 closes the dialog and reports success; anything else
            // shows the mapped error and keeps it open.
            dismissProgress()
            if(it==0){
                dismiss()
                Toast.makeText(context,getString(R.string.calibration_success),Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(context,getString(ErrorCode.parseCode(it)),Toast.LENGTH_SHORT).show()
            }
            viewModel.liveData_setChannelRotate.value=null
        })
        // Any emission, null included, hides the overlay.
        viewModel.livedata_dismissProgressOnError.observe(this, Observer {
            dismissProgress()
        })
        // Starts the load chain: position first, then rotation from that result's observer.
        showProgress()
        viewModel.getDsmPosition(channel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    /**
     * Does nothing once the view is destroyed, because binding is then null.
     */
    fun showProgress(){
        binding?.progressLayout?.visibility= View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FtUtils.changeLanguage(context)
    }

    private fun dismissProgress(){
        binding?.progressLayout?.visibility= View.GONE
    }

}
