/*
 * Shows a right-docked dialog for editing the ADAS height settings of one channel, loading the
 * current values through a shared DeviceViewModel and sending edits back through it.
 * onCreateDialog builds the form from the channel and deviceModel kept in the arguments.
 * onActivityCreated then attaches observers and requests the stored parameters, which fill the
 * form when they arrive. Save runs saveParam, which validates the form and passes an entity to
 * setAdasHeight; a result of 0 closes the dialog, and any other code shows its error text. The
 * binding exists only from onCreateDialog to onDestroyView, so every callback checks it for null.
 */
package com.symetia.ft.calibrate.adas

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.AdasSettingDialogBinding
import com.symetia.ft.utils.ErrorCode
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.ToastUtils

class AdasSettingDialog(var channel: Int, var deviceModel: Int) : DialogFragment() {

    // The fragment manager re-creates the dialog through this constructor and hands back the
    // arguments below, which onCreateDialog reads.
    constructor() : this(0, 0)

    init {
        // The values are kept in the arguments so they outlive the fields, which start at 0 when
        // the fragment is re-created through the no-argument constructor.
        arguments = Bundle().apply { putInt("channel", channel); putInt("deviceModel", deviceModel) }
    }

    private var binding: AdasSettingDialogBinding? = null

    lateinit var viewModel: DeviceViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Language and density are applied before onCreateDialog runs, so the dialog's strings and
        // sizes follow them.
        FtUtils.changeLanguage(context)
        ScreenUtil.setCustomDensityByShortEdge(
            activity as Activity,
            FTVersionApp.getInstance()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reading back from the arguments restores the real values after re-creation, replacing
        // the zeros set by the no-argument constructor.
        channel = requireArguments().getInt("channel")
        deviceModel = requireArguments().getInt("deviceModel")
        val dialog = Dialog(context!!, R.style.dialog2)
        val binding = AdasSettingDialogBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            saveParam()
        }
        // For deviceModel 182 the driver-position group is hidden here, and the parameter observer
        // returns before it could show the group again.
        if (deviceModel == 182) {
            binding.groupDriverPosition.visibility = View.GONE
        }
        // Docked on the right, two fifths of the screen wide and full height
        val attributes = dialog.window!!.attributes
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        // Example: a 1920 px wide screen gives 2 * 1920 / 5 = 768 px.
        attributes.width = ((2 * widthPixels / 5F).toInt())
        attributes.height = heightPixels
        attributes.gravity = Gravity.RIGHT
        dialog.window!!.attributes = attributes
        dialog.setContentView(this.binding!!.root)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so this dialog shares its instance and state
        // with the activity.
        viewModel =
            ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        viewModel.liveData_getAdasHeigth.observe(this, { entity ->
            entity ?: return@observe
            val binding = this.binding
            if (binding != null) {
                binding.textHeight.setText(entity.height.toString())
                // A heightUnit of 0 checks centimetres and any other value checks inches, matching
                // the unit that saveParam writes.
                if (entity.heightUnit == 0) {
                    binding.checkBoxCm.isChecked = true
                } else {
                    binding.checkBoxInch.isChecked = true
                }
                if (deviceModel == 182)
                    return@observe
                // A driverPosition of -1 hides the choice, 0 checks left and any other value
                // checks right.
                if (entity.driverPosition == -1) {
                    binding.groupDriverPosition.visibility = View.GONE
                } else {
                    binding.groupDriverPosition.visibility = View.VISIBLE
                    if (entity.driverPosition == 0) {
                        binding.checkBoxLeft.isChecked = true
                    } else {
                        binding.checkBoxRight.isChecked = true
                    }
                }
            }
        })
        viewModel.liveData_setAdasHeigthResult.observe(this, {
            if (it == null) return@observe
            if (it == 0) {
                dismiss()
                Toast.makeText(
                    context,
                    getString(R.string.calibration_success),
                    Toast.LENGTH_SHORT
                ).show()
                // LiveData hands its last value to new observers, so clearing it makes a later
                // observer get null and return early instead of dismissing again.
                viewModel.liveData_setAdasHeigthResult.value = null
            } else {
                // Non-zero codes are mapped to a string resource by ErrorCode.parseCode, and the
                // toast is skipped when the fragment no longer has a context.
                context?.let { ctx ->
                    ToastUtils.get()
                        ?.showToast(
                            ctx,
                            getString(ErrorCode.parseCode(it))
                        )
                }
            }
        })
        // The request is sent only after both observers are registered, and the reply fills the
        // form through liveData_getAdasHeigth.
        viewModel.getAdasHeightParam(channel)
    }

    private fun saveParam() {
        val binding = this.binding
        if (binding != null) {
            val left = binding.textLeft.text.toString()
            val right = binding.textRight.text.toString()
            val height = binding.textHeight.text.toString()
            val bodyWidth = binding.textBodyWidth.text.toString()
            val headWidth = binding.textHeadWidth.text.toString()

            // The four extra fields are required only while textLeft is visible.
            if (binding.textLeft.visibility == View.VISIBLE) {
                if (left.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.adas_setting_num_input),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (right.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.adas_setting_num_input),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (bodyWidth.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.adas_setting_num_input),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (headWidth.isEmpty()) {
                    Toast.makeText(
                        context,
                        getString(R.string.adas_setting_num_input),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }

            // Height is always required, and each failed check shows a toast and returns without
            // saving.
            if (height.isEmpty()) {
                Toast.makeText(
                    context,
                    getString(R.string.adas_setting_num_input),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // When the view model already holds an entity, that object is edited in place, so
            // fields this form does not touch keep their loaded values.
            val entity = viewModel.mAdasHeightEntity ?: AdasHeightEntity()
            entity.height = Integer.parseInt(height)
            val unit = if (binding.checkBoxInch.isChecked) 1 else 0
            // Example: 150 with centimetres passes the 100 to 400 range, while 30 with inches
            // fails the 39 to 157 range and nothing is sent.
            if (binding.checkBoxCm.isChecked) {
                if (entity.height < 100 || entity.height > 400) {
                    Toast.makeText(
                        context,
                        getString(R.string.calibration_input_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            if (binding.checkBoxInch.isChecked) {
                if (entity.height < 39 || entity.height > 157) {
                    Toast.makeText(
                        context,
                        getString(R.string.calibration_input_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            // When neither side is checked, driverPosition keeps its earlier value.
            if (binding.checkBoxLeft.isChecked) {
                entity.driverPosition = 0
            } else if (binding.checkBoxRight.isChecked) {
                entity.driverPosition = 1
            }
            entity.heightUnit = unit
            // The outcome arrives through liveData_setAdasHeigthResult, which is observed in
            // onActivityCreated.
            viewModel.setAdasHeight(entity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets observers that fire after the view is gone see null and skip
        // their updates.
        this.binding = null
    }

}
