/*
 * Settings screen that opens language settings, goes back, and runs logout behind a confirm
 * dialog. On confirm, the dialog shows a loading spinner and calls LoginViewModel.logout with the
 * stored token. The observers set up in doBusiness then hide the spinner and post a Logout event
 * on EventBus. mLoginViewModel is set in doBusiness, and the confirm handler reads it, so
 * doBusiness must run before a confirm is possible.
 */
package com.symetia.ft.mine.setting

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.CommonDialogFragment
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentSettingBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.login.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus

class SettingFragment : BaseNestViewBindingFragment<FragmentSettingBinding>() {

    private lateinit var mLoginViewModel: LoginViewModel

    override fun bindLayout(): Int {
        return R.layout.fragment_setting
    }

    override fun getViewBinding(): FragmentSettingBinding {
        val inflate  = FragmentSettingBinding.inflate(layoutInflater)
        return inflate
    }

    override fun initViews(view: View) {
        binding.textLogout.setOnClickListener {
            showCommonDialogFragment()
        }
        binding.layoutLanguageSetting.setOnClickListener {
            findNavController().navigate(R.id.languageSettingFragment)
        }
        binding.imgBack2.setOnClickListener {
            findNavController().navigateUp()
        }

    }

    override fun doBusiness(context: Context) {
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // The fragment is the lifecycle owner, so these observers stop delivering once it is
        // destroyed.
        mLoginViewModel.logoutLiveData?.observe(this, Observer {
            dismissLoadingProgress()
            EventBus.getDefault().post(MsgEvent.Logout())
        })
        // A failed logout also hides the spinner and posts Logout, so the user is signed out here
        // whether or not the request succeeded.
        mLoginViewModel.mErrorCodeLiveData?.observe(this, Observer {
            // A null or empty error message falls back to the generic network error text.
            showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
            dismissLoadingProgress()
            EventBus.getDefault().post(MsgEvent.Logout())
        })
    }

    private fun showCommonDialogFragment() {
        val content = ""
        val title = "${getString(R.string.my_logout_alert)}"
        val commonDialogFragment = CommonDialogFragment()
        commonDialogFragment.setTitle(title)
        commonDialogFragment.setContent(content)
        commonDialogFragment.setDialogClickListener(object : CommonDialogFragment.MyDialogClickListener {
            override fun onConfirm() {
                // The spinner stays up until one of the two observers in doBusiness dismisses it.
                showLoadingProgress()
                mLoginViewModel.logout(DeviceConstant.token)
            }

            override fun onCancel() {
                commonDialogFragment.dismiss()
            }
        })
        commonDialogFragment.show(childFragmentManager, "showCommonDialogFragment")
    }


}
