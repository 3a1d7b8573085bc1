/*
 * Builds every dialog as a full-screen, non-cancelable window. onAttach first applies the language
 * and screen density, then onCreateDialog inflates bindLayout, binds ButterKnife, keeps the view
 * in mBaseView and runs initViews. onStart stretches the window to the full screen, and dismiss
 * releases the ButterKnife binding.
 */
package com.symetia.ft.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.ScreenUtil
import com.symetia.ft.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

abstract class BaseDialogFragment : DialogFragment(), IBaseDialog {

    private var unBinder: Unbinder? = null
    var mBaseView: View? = null


    /**
     * The dialog and its window exist by onStart, and setLayout here overrides whatever size the
     * theme gives, so the dialog fills the screen both ways.
     */
    override fun onStart() {
        super.onStart()
        dialog?.also {
            val dialogWindow = it.window
            dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment from the manager before showing it again. Any exception, such
            // as a commit after state is saved, is swallowed and its message logged; an exception
            // with a null message leaves no log.
            val ft = manager.beginTransaction()
            ft?.remove(this)?.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.message?.let { LogManager.e("show", it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the fragment is not attached.
        val dialog = Dialog(context!!, R.style.DialogFullScreen)
        val view = LayoutInflater.from(getContext()).inflate(bindLayout(), null)
        unBinder = ButterKnife.bind(this, view)
        mBaseView = view
        dialog.setContentView(view)
        // Neither back nor a touch outside closes the dialog, so code must call dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        initViews(view)
        return dialog
    }


    override fun dismiss() {
        super.dismiss()
        // The ButterKnife binding is released only on this path, after the dialog is gone.
        unBinder?.unbind()
    }

    fun showToast(toastStr: String) {
        context?.let { ToastUtils.get()?.showToast(it, toastStr) }
    }

    private inline fun <reified T> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(context, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private inline fun <reified T> Activity.startActivity() {
        val intent = Intent(context, T::class.java)
        startActivity(intent)
    }

    fun registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().register(this)
    }

    fun unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().unregister(this)
    }

    /**
     * onAttach runs before onCreateDialog, so the language and density are set before the layout
     * is inflated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FtUtils.changeLanguage(context)
        ScreenUtil.setCustomDensityByShortEdge(
            activity,
            FTVersionApp.getInstance()
        )
    }


}
