/*
 * Plain fragment base. onCreateView inflates bindLayout, binds ButterKnife to it, runs initViews
 * and then doBusiness when a context is attached. The binding is released in onDestroy, and
 * helpers cover EventBus registration and toasts.
 */
package com.symetia.ft.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.symetia.ft.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), IBaseView {

    private var unbinder: Unbinder? = null
    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is ignored and no parent is given, so the root's XML layout params are
        // dropped.
        val mBaseView = inflater.inflate(bindLayout(), null)
        // Each onCreateView overwrites unbinder, so only the latest binding is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, mBaseView)
        initViews(mBaseView)
        context?.let { doBusiness(it) }
        return mBaseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding waits for onDestroy, so bound view references outlive onDestroyView until the
        // fragment itself is destroyed.
        unbinder?.unbind()
    }

    private inline fun <reified T> Fragment.startActivity() {
        val intent = Intent(context, T::class.java)
        startActivity(intent)
    }

    private inline fun <reified T> Fragment.startActivity(bundle: Bundle) {
        val intent = Intent(context, T::class.java)
        intent.putExtras(bundle)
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

    protected fun showToast(toastStr: String) {
        // Nothing is shown while the fragment has no context.
        context?.let { ToastUtils.get()?.showToast(it, toastStr) }
    }

    companion object {
    }
}
