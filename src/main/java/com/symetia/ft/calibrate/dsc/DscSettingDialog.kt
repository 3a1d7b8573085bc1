/*
 * Shows a settings panel docked on the right that reads the driver position for one channel and
 * writes a changed value back through the activity-scoped DeviceViewModel. Once the activity is
 * created, the dialog shows a progress overlay and requests the current parameters. The get
 * observer hides the driver-position group when the value is -1; otherwise it checks the left
 * radio button for 0 and the right one for any other value. Save copies the choice into the view
 * model's mAdasHeightEntity and sends it. A result of 0 closes the dialog and clears the result,
 * and any other code is shown as an error message.
 */
package com.symetia.ft.calibrate.dsc

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.DscSettingDialogBinding
import com.symetia.ft.utils.ErrorCode
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.ToastUtils

/**
 * channel is only used as the argument to getAdasHeightParam when the view model is set up.
 */
class DscSettingDialog(var channel: Int) : DialogFragment() {

    /**
     * Nullable, and read through safe calls by the listeners, observers and progress helpers;
     * onCreateDialog assigns it.
     */
    private var binding: DscSettingDialogBinding? = null

    lateinit var viewModel: DeviceViewModel;
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ScreenUtil.setCustomDensityByShortEdge(activity, FTVersionApp.getInstance() as Application)
        val dialog = Dialog(context!!, R.style.dialog2)
        binding = DscSettingDialogBinding.inflate(LayoutInflater.from(context))

        binding?.btnCancel?.setOnClickListener {
            dismiss();
        }
        binding?.btnSave?.setOnClickListener {
            setDscParam()
        }

        // Panel docked on the right, two fifths of the screen wide
        val dialogWindow: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = dialogWindow!!.attributes
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, on a 1920-pixel-wide screen the panel is 768 pixels wide, and it takes the
        // full screen height.
        lp?.width = (screenWidth * 2.0f / 5).toInt()
        lp?.height = screenHeight
        lp?.gravity = Gravity.RIGHT
        dialogWindow.attributes = lp
        dialog.setContentView(binding!!.root)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // The provider is scoped to the activity, so this instance and its LiveData are shared
        // with other fragments of the same activity.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

        viewModel.liveData_getAdasHeigth.observe(this, Observer { it ->
            dismissProgress()
            it ?: return@Observer
            if (binding != null) {
                // A value of -1 hides the group, which also makes setDscParam return at once; 0
                // checks the left button and any other value checks the right one.
                if (it.driverPosition == -1) {
                    binding!!.groupDriverPosition.visibility = View.GONE
                } else {
                    binding!!.groupDriverPosition.visibility = View.VISIBLE
                    if (it.driverPosition == 0) {
                        binding!!.rbDscLeftport.isChecked = true
                    } else
                        binding!!.rbDscRightport.isChecked = true
                }
            }
        })
        viewModel.liveData_setAdasHeigthResult.observe(this, Observer { it ->
            dismissProgress()
            if (it == null) {
                return@Observer
            }
            if (it == 0) {
                dismiss()
                Toast.makeText(context, getString(R.string.calibration_success), Toast.LENGTH_SHORT).show()
                // The shared result is cleared because LiveData hands its last value to any new
                // observer, which would otherwise treat this success again.
                viewModel.liveData_setAdasHeigthResult.value = null
            } else {
                // For a non-zero code, ErrorCode.parseCode chooses the string resource, and the
                // dialog stays open so the user can try again.
                context?.let { it1 -> ToastUtils.get()?.showToast(it1, getString(ErrorCode.parseCode(it))) }
            }
        })
        showProgress()
        viewModel.getAdasHeightParam(channel)
    }


    private fun setDscParam() {
        if (binding!!.groupDriverPosition.visibility == View.GONE) return
        showProgress()
        // The choice maps back to the value read by the get observer: 0 for the left button, 1 for
        // the right.
        val driverPosition = if (binding!!.rbDscLeftport.isChecked) 0 else 1
        if (viewModel.mAdasHeightEntity == null) return
        viewModel.mAdasHeightEntity?.driverPosition = driverPosition
        viewModel.setAdasHeight(viewModel.mAdasHeightEntity!!)
    }

    private fun showProgress() {
        binding?.progressLayout?.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        binding?.progressLayout?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The language setting is applied to the context before the dialog builds its views.
        FtUtils.changeLanguage(context)
    }
}
