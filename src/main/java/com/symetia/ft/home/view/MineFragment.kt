/*
 * Shows the account page: rows that navigate to the device, download, about and settings screens,
 * the logged-in name, and a logout action. One listener handles clicks on all five views and
 * branches on view id. Logout takes two steps: a confirm dialog calls LoginViewModel.logout with
 * the stored token. The observers set up in doBusiness then dismiss the loading indicator and post
 * MsgEvent.Logout, whether the call reports success or an error.
 */
package com.symetia.ft.home.view

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.CommonDialogFragment
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentMineBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.login.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus

class MineFragment : BaseViewBindingFragment<FragmentMineBinding>() {
    private var mLoginViewModel: LoginViewModel? = null

    /**
     * One shared listener; each branch compares against the id of a bound view, and ids not listed
     * do nothing.
     */
    private val onClickListener = View.OnClickListener { v ->
        val id = v.id
        if (id == binding.layoutDeviceManager.id) {
            findNavController().navigate(R.id.DeviceManageFragment)
        } else if (id == binding.layoutDownloadManager.id) {
            findNavController().navigate(R.id.downloadManageFragment)
        } else if (id == binding.layoutAbout.id) {
            findNavController().navigate(R.id.aboutFragment)
        } else if (id == binding.layoutSetting.id) {
            findNavController().navigate(R.id.settingFragment)
        } else if (id == binding.textLogout.id) {
            showCommonDialogFragment()
        }
    }

    override fun getViewBinding(): FragmentMineBinding {
       return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initViews(view: View) {
        binding.layoutDeviceManager.setOnClickListener(onClickListener)
        binding.layoutDownloadManager.setOnClickListener(onClickListener)
        binding.layoutAbout.setOnClickListener(onClickListener)
        binding.layoutSetting.setOnClickListener(onClickListener)
        binding.textLogout.setOnClickListener(onClickListener)
        // The name is read once from the global DeviceConstant and not observed, so this code does
        // not show a later change.
        binding.textName.text = DeviceConstant.appLoginUserName
    }

    override fun doBusiness(context: Context) {
        initLoginViewModel()
    }


    private fun initLoginViewModel(){
        // Scoped to this fragment, so the same model instance is returned for as long as the
        // fragment lives, including across configuration changes.
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mLoginViewModel?.logoutLiveData?.observe(this, object : Observer<String?> {
            override fun onChanged(o: String?) {
                dismissLoadingProgress()
                EventBus.getDefault().post(MsgEvent.Logout())
            }
        })
        // An error posts the same MsgEvent.Logout as success, so a failed server call still leads
        // to the logout event. A null or empty code shows the generic network-error text instead.
        mLoginViewModel?.mErrorCodeLiveData?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                showToast(
                    if (s.isNullOrEmpty()) getString(R.string.common_network_error_tip) else s
                )
                dismissLoadingProgress()
                EventBus.getDefault().post(MsgEvent.Logout())

            }
        })
    }

    /**
     * 提示信息窗
     */
    private fun showCommonDialogFragment() {
        val dialogTitle = getString(R.string.my_logout_alert)
        val commonDialogFragment = CommonDialogFragment()
        commonDialogFragment.title = dialogTitle
        commonDialogFragment.content = ""
        commonDialogFragment.setDialogClickListener(object : CommonDialogFragment.MyDialogClickListener {
            override fun onConfirm() {
                // Shows the loading indicator before the request; one of the two observers in
                // initLoginViewModel dismisses it when the result or error comes back.
                showLoadingProgress()
                mLoginViewModel?.logout(DeviceConstant.token)
            }

            override fun onCancel() {
                commonDialogFragment.dismiss()
            }
        })
        commonDialogFragment.show(childFragmentManager, "showCommonDialogFragment")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_mine
    }


}
