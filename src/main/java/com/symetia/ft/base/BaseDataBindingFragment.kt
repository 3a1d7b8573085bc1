/*
 * Inflates bindLayout through data binding into binding, hands its root to initViews, and then
 * calls doBusiness if a context is attached. It also makes the root absorb touches and offers
 * EventBus registration helpers.
 */
package com.symetia.ft.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BaseDataBindingFragment<B : ViewDataBinding> : SimpleBaseFragment(), IBaseView {

    lateinit var binding: B

    val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the fragment manager attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, bindLayout(), container, false)
        initViews(binding.root)
        // doBusiness is skipped when the fragment has no context.
        context?.let { doBusiness(it) }
        // Returning true consumes any touch the children leave unhandled, so it never falls
        // through to views behind this fragment.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
        return binding.root
    }

    fun registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().register(this)
    }

    fun unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) return
        EventBus.getDefault().unregister(this)
    }
}
