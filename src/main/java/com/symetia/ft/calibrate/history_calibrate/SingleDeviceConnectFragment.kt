/*
 * Leads the user from policy consent to a Wi-Fi device connection. Each resume shows the privacy
 * dialog if consent is not stored, then asks for fine location, then opens location settings while
 * GPS is off. The connect button opens the system Wi-Fi picker. Results return through
 * onActivityResult, keyed by the two request codes, and either navigate on or repeat the GPS
 * check.
 */
package com.symetia.ft.calibrate.history_calibrate

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentSingleDeviceConnectBinding
import com.symetia.ft.login.view.LoginGuideActivity
import com.symetia.ft.login.view.PrivacyDialogFragment
import com.symetia.ft.login.view.PrivacyPolicyActivity
import com.symetia.ft.login.view.ServerProtocolActivity
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.WifiUtil

class SingleDeviceConnectFragment : BaseNestViewBindingFragment<FragmentSingleDeviceConnectBinding>() {

    /**
     * These request codes let onActivityResult tell a Wi-Fi picker return from a location-settings
     * return.
     */
    val REQUEST_WIFI = 1
    val REQUEST_GPS = 2

    override fun getViewBinding(): FragmentSingleDeviceConnectBinding =
        FragmentSingleDeviceConnectBinding.inflate(layoutInflater)

    override fun bindLayout(): Int {
        return R.layout.fragment_single_device_connect
    }

    override fun initViews(view: View) {
        binding.btnConnect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent()
                // This is the system Wi-Fi picker action. On return, the outcome is judged only by
                // WifiUtil.isConnect().
                intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
                startActivityForResult(intent, REQUEST_WIFI)
            }
        })

        binding.ivConnectBack.setOnClickListener {
            val intent = Intent(activity, LoginGuideActivity::class.java)
            startActivity(intent)
            // Finishing the activity removes it from the back stack, so pressing back from the
            // login guide does not return here.
            activity?.finish()
        }
    }

    override fun doBusiness(context: Context) {
        // Policy links show only for local login; the back button leads to the login guide.
        if (!DeviceConstant.isRemoteLogin) {
            binding.groupPolicy.visibility = View.VISIBLE
            binding.loginServerProtocol.setOnClickListener {
                startActivity(
                    Intent(
                        activity,
                        ServerProtocolActivity::class.java
                    )
                )
            }
            binding.loginPirvacyPolicy.setOnClickListener {
                startActivity(
                    Intent(
                        activity,
                        PrivacyPolicyActivity::class.java
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val util = SharedPreferencesUtil.instance

        // This runs on every resume, including returns from the settings screens, so consent and
        // permission are checked again each time. A null preferences instance skips the dialog.
        if (util != null && !util.isAgreePolicy) {
            val privacy = PrivacyDialogFragment()
            privacy.setOnAgreeListener(object : PrivacyDialogFragment.AgreePrivacyListener {
                override fun onAgree() {
                    // Consent is stored before the permission check, so later resumes take the
                    // else branch.
                    SharedPreferencesUtil.instance?.setAgreePolicy()

                    PermissionsChecker.instance.doCheck(
                        context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        onPermissionResult
                    )
                }

            })
            // Nothing is stored until onAgree runs, so each resume before that shows the dialog
            // again.
            privacy.show(childFragmentManager, "agreement")
        } else {
            PermissionsChecker.instance.doCheck(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION,
                onPermissionResult
            )
        }
    }

    private val onPermissionResult = object : PermissionsChecker.PermissionCheckListener {
        override fun permissionDenied() {
            val intent = Intent()
            // This opens the app's own details page, found by its package name, so the user can
            // grant location by hand. Coming back triggers onResume and a fresh check.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setData(Uri.parse("package:${activity!!.packageName}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }

        override fun permissionAccess(permission: String) {
            checkAndOpenGps()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored. Navigation happens whenever Wi-Fi reports connected after
        // the picker closes; otherwise the screen stays for another try.
        if (WifiUtil.isConnect() && requestCode == REQUEST_WIFI) {
            findNavController().navigate(R.id.loginDeviceFragment)
        } else if (requestCode == REQUEST_GPS) {
            // Returning from location settings runs the check again, so the settings reopen until
            // GPS is on.
            checkAndOpenGps()
        }

    }

    /**
     * 检查并打开GPS
     */
    private fun checkAndOpenGps() {
        // When GPS is already on, this returns without acting, which ends the permission-to-GPS
        // chain.
        if (!checkGps()) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, REQUEST_GPS)
        }
    }

    /**
     * 检测GPS
     */
    fun checkGps(): Boolean {
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is tested, so a device with only network location enabled still
        // counts as off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    }

}
