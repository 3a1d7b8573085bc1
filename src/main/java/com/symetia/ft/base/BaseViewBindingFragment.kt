/*
 * Fragment base for view binding. The subclass builds the binding in getViewBinding, ButterKnife
 * is bound to its root as well, initViews and then doBusiness run, and the root absorbs touches.
 * The ButterKnife binding is released in onDestroy.
 */
package com.symetia.ft.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BaseViewBindingFragment<T: ViewBinding> : SimpleBaseFragment(), IBaseView {

    lateinit var  binding: T
    private var unbinder: Unbinder? = null
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Called on every onCreateView. Neither the inflater nor the container is passed in, so an
     * implementation must inflate the binding on its own.
     */
    abstract fun getViewBinding(): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getViewBinding()
        unbinder = ButterKnife.bind(this, binding.root)
        initViews(binding.root)
        context?.let { doBusiness(it) }

        // Consumes any touch left unhandled by child views, keeping it from reaching views behind
        // this fragment.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the binding from the latest onCreateView is released, since each call overwrites
        // unbinder.
        unbinder?.unbind()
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
