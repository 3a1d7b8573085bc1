/*
 * Gives dialog fragments shared setup on attach, a toast helper and a loading overlay placed over
 * the dialog's window. The overlay view is kept in progressView: it is inflated and added once,
 * then only made visible or gone. As a result, dismissLoadingProgress does nothing before the
 * first showLoadingProgress, and showing it twice never stacks two overlays.
 */
package com.symetia.ft

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.ToastUtils

/**
 * Plain dialog base for dialogs that build their own Dialog in onCreateDialog; it only applies
 * language and density on attach and offers toasts and a loading overlay.
 */
abstract class BaseDialogFragemnt : DialogFragment() {

    private var progressView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FtUtils.changeLanguage(context)
        ScreenUtil.setCustomDensityByShortEdge(activity, FTVersionApp.instance)
    }

    fun showToast(toastStr: String) {
        context?.let { ToastUtils.get()?.showToast(it, toastStr) }
    }

    /**
     * The overlay is added to the dialog's own window the first time it is shown.
     */
    fun showLoadingProgress() {
        // Before onCreateDialog has built the dialog, or if it has no window, the call returns and
        // no overlay appears.
        val decor = dialog?.window?.decorView as? ViewGroup ?: return
        if (progressView == null) {
            progressView = LayoutInflater.from(context).inflate(R.layout.layout_loading, decor, false)
            decor.addView(progressView)
        }
        progressView?.visibility = View.VISIBLE
    }

    fun dismissLoadingProgress() {
        progressView?.visibility = View.GONE
    }
}
