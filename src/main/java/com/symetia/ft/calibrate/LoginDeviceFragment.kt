/*
 * Shows a login form for a device reached over the current Wi-Fi network and passes the entered
 * credentials to a DeviceViewModel shared with the hosting activity. The login button gathers the
 * form fields and the network gateway address, disables itself, shows progress and calls login.
 * The outcome comes back as a code through liveData_LoginResult, which doBusiness observes to
 * navigate or show a toast. A second LiveData returns a stored history entry for the current SSID
 * and fills the form. doBusiness reads viewModel, which initViews assigns, so initViews must run
 * first.
 */
package com.symetia.ft.calibrate

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestDataBindingFragment
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity
import com.symetia.ft.databinding.FragmentLoginDeviceBinding
import com.symetia.ft.utils.ErrorCode
import com.symetia.ft.utils.WifiUtil
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType

class LoginDeviceFragment : BaseNestDataBindingFragment<FragmentLoginDeviceBinding>() {


    lateinit var viewModel: DeviceViewModel

    override fun initViews(view: View) {
        // The provider is keyed on the activity, so fragments of the same activity that use it get
        // this one instance; activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

        binding.let { bindView ->
            bindView.imgBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With remote login, back pops every destination above
                    // historyCalibrateFragment and keeps that fragment (inclusive is false);
                    // otherwise it goes up one step.
                    if (DeviceConstant.isRemoteLogin) {
                        findNavController().popBackStack(R.id.historyCalibrateFragment, false)
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })

            bindView.checkBoxShowPassword.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    // Checked sets the visible-password input type; unchecked sets the hidden one.
                    // The typeface is reset each time so both states use the default font.
                    if (isChecked) {
                        bindView.textPassword.typeface = Typeface.DEFAULT
                        bindView.textPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                    } else {
                        bindView.textPassword.typeface = Typeface.DEFAULT
                        bindView.textPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                }
            })

            bindView.btnLogin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no Wi-Fi only a toast is shown, and the button stays clickable.
                    if (!WifiUtil.isConnect()) {
                        showToast(getString(R.string.home_network_tip))
                    } else {
                        // The button stays disabled and progress stays visible until the
                        // login-result observer gets a non-null code and reverses both.
                        binding.btnLogin.isClickable = false
                        showLoadingProgress()
                        // The gateway of the current network is used as the device IP.
                        val ip = WifiUtil.getGateway()
                        val port = 9006;
                        val ssId = bindView.textWifiName.text.toString()
                        val name = bindView.textName.text.toString()
                        val password = bindView.textPassword.text.toString()
                        val callback = object : STNetDeviceCallback {
                            override fun deviceMsgCallback(msgType: STNetDevMsgType?, data: ByteArray?, dataOff: Int, dataLen: Int) {
                            }
                        }
                        // The remember-password checkbox state is passed with the credentials.
                        viewModel.login(ssId, ip, port, name, password, callback, bindView.checkBoxRememberPassword.isChecked)
                    }
                }
            })

        }

        // The Wi-Fi name is prefilled only when connected, with quotes stripped: an SSID reported
        // as "Cam01" in quotes is shown as Cam01.
        if (WifiUtil.isConnect()) {
            val entity = DeviceConnectHistoryEntity()
            val wifiInfo = WifiUtil.getConntectionInfo()
            // ssId里面含有字符串双引号
            val ssId = wifiInfo.ssid
            entity.wifiName = ssId.replace("\"", "")
            binding.setItem(entity)
        }

        binding.textTitle.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
            }
        })
    }

    override fun doBusiness(context: Context) {
        viewModel.liveData_LoginResult.observe(this, Observer { resultCode ->
            if (resultCode == null) {
                return@Observer
            }

            dismissLoadingProgress()
            binding.btnLogin.isClickable = true
            // Code 0 means success. Code 5 and code -1 each show a fixed message, and
            // ErrorCode.parseCode maps any other code to a string resource.
            if (resultCode == 0) {
                //登录成功
                if(DeviceConstant.currentHistoryItemJumpDest == 1){
                    //标定
                    findNavController().navigate(R.id.deviceStateCheckFragment)
                }else {
                    //视讯
                    findNavController().navigate(R.id.playbackDetailFragment)
                }

                viewModel.liveData_LoginResult.value = null
            } else if (resultCode == 5) {
                showToast(  getString(R.string.NAME_OR_PASSWORD_FAILED))
            } else if (resultCode == -1) {
                showToast(getString(R.string.common_network_error_tip))
            } else {
                showToast(getString(ErrorCode.parseCode(resultCode!!)))
            }
            // Clearing the code after handling stops a re-attached observer from replaying it and
            // repeating the navigation or toast.
            viewModel.liveData_LoginResult.value = null

        })

        viewModel.liveData_SearchSingleHistory.observe(this, Observer { entity ->
            if (entity == null) {return@Observer}
            // A found history entry replaces the Wi-Fi-only entity bound in initViews.
            binding.setItem(entity)
            viewModel.liveData_SearchSingleHistory.value = null
        })

        //查询本地登录历史记录
        val wifiInfo = WifiUtil.getConntectionInfo()
        // ssId里面含有字符串双引号
        val ssId = wifiInfo.ssid
        // The lookup uses the same quote-stripped SSID as the prefill, so the key matches the name
        // shown.
        viewModel.searchHistoryEntity(ssId.replace("\"", ""))
    }


    override fun bindLayout(): Int = R.layout.fragment_login_device

}
