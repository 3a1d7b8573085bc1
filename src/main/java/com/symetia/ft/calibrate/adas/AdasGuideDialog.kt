/*
 * Shows the ADAS guide layout in a dialog sized to two thirds of the screen width and three
 * quarters of its height, closed by its back button. Language and screen density are set again on
 * attach, before onCreateDialog builds the dialog.
 */
package com.symetia.ft.calibrate.adas

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.databinding.AdasGuidDialogBinding
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil

class AdasGuideDialog : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
     */
    var binding: AdasGuidDialogBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * 切换语言
         */
        FtUtils.changeLanguage(context)
        /**
         * 按短边设置自定义屏幕密度
         */
        ScreenUtil.setCustomDensityByShortEdge(
            activity,
            FTVersionApp.instance
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog)
        binding = AdasGuidDialogBinding.inflate(LayoutInflater.from(context))
        binding!!.imgBack.setOnClickListener {
            dismiss()
        }
        val attributes = dialog.window!!.attributes
        // Example: a 1920 by 1080 screen gives a dialog of 1280 by 810 pixels.
        attributes.width = (resources.displayMetrics.widthPixels * 2.0f / 3).toInt()
        attributes.height = (resources.displayMetrics.heightPixels * 3.0f / 4).toInt()
        // The attributes are assigned back to the window so the new size takes effect.
        dialog.window!!.attributes = attributes
        dialog.setContentView(binding!!.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone; the next onCreateDialog inflates a new one.
        binding = null
    }

}
