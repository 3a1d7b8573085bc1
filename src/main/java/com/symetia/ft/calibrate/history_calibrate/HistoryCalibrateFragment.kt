/*
 * Shows the saved device-connection history as a list and offers three actions on it: open the
 * login screen for a connected entry, pick a Wi-Fi network, or select entries and delete them. The
 * shared list is the adapter's backing data. The DeviceViewModel's history LiveData refills it,
 * the delete flow removes checked entries from it, and each entity's showCheckBox and isChecked
 * flags drive its row. The adapter is created in initViews, so it must exist before the history
 * observer or the network subscription delivers, because both call it. On each resume it checks
 * location permission and then whether GPS is on, opening settings until it is.
 */
package com.symetia.ft.calibrate.history_calibrate

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.NetworkInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.socks.library.KLog
import com.symetia.ft.CommonDialogFragment
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestDataBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentHistoryCalibrateBinding
import com.symetia.ft.databinding.PopupDeviceHistoryBinding
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.utils.WifiUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HistoryCalibrateFragment : BaseNestDataBindingFragment<FragmentHistoryCalibrateBinding>() {
    lateinit var viewModel: DeviceViewModel
    lateinit var adapter: HistoryAdapter
    /**
     * Request codes that onActivityResult uses to tell the Wi-Fi picker result (1) from the
     * location-settings result (2).
     */
    val REQUEST_WIFI = 1
    val REQUEST_GPS = 2
    /**
     * Assigned only in observeNetworkConnected, so onDestroy checks isInitialized before disposing
     * it.
     */
    lateinit var disposable: Disposable
    /**
     * The same instance is handed to HistoryAdapter, so it is only ever changed in place and then
     * followed by notifyDataSetChanged; replacing it would leave the adapter showing the old list.
     */
    var list = ArrayList<DeviceConnectHistoryEntity>()

    override fun initViews(view: View) {
        val layoutHistoryMoreBinding = binding
        layoutHistoryMoreBinding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        layoutHistoryMoreBinding.btnMore.setOnClickListener {
            // A new binding and PopupWindow are built on every tap; isFocusable lets a tap outside
            // dismiss it.
            val popupWindowLayoutBinding = PopupDeviceHistoryBinding.inflate(layoutInflater)
            val popupWindow = PopupWindow(context)
            popupWindow.contentView = popupWindowLayoutBinding.root
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            popupWindow.elevation = 5f
            popupWindow.showAsDropDown(layoutHistoryMoreBinding.btnMore);
            popupWindowLayoutBinding.layoutConnect.setOnClickListener {
                popupWindowLayoutBinding.indexClicked = 0
                popupWindow.dismiss()
                val intent = Intent()
                // Opens the system Wi-Fi picker; the result comes back to onActivityResult under
                // REQUEST_WIFI.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK")
                startActivityForResult(intent, REQUEST_WIFI)
            }
            popupWindowLayoutBinding.layoutDelete.setOnClickListener {
                popupWindowLayoutBinding.indexClicked = 1
                popupWindow.dismiss()
                // Enters delete mode: the bottom actions appear and every row shows its checkbox.
                layoutHistoryMoreBinding.showBottomLayout = true;
                for (i in list) {
                    i.showCheckBox = true
                }
                adapter.notifyDataSetChanged()
            }
        }
        layoutHistoryMoreBinding.btnAll.setOnClickListener {
            // Acts as a select-all toggle. If every entry is checked, all are cleared; otherwise
            // all are checked. For example, with 3 entries of which 2 are checked, b is false and
            // all 3 become checked. On an empty list all() is true and the loop does nothing.
            val b = list.all { it.isChecked == true }
            for (i in list) {
                i.isChecked = !b
            }
            adapter.notifyDataSetChanged()
        }
        layoutHistoryMoreBinding.btnDelete.setOnClickListener {
            // The confirm dialog is never shown unless at least one entry is checked.
            if (!checkIsItemSelected()) {
                val tips = getString(R.string.download_no_item_selected_tip)
                showToast(tips)
                return@setOnClickListener
            }
            var commonDialogFragment = CommonDialogFragment()
            commonDialogFragment.title = getString(R.string.my_download_manage_delete_confirm)
            commonDialogFragment.content = getString(R.string.comfirm_delete_tip)
            commonDialogFragment.setClickListener(object : CommonDialogFragment.MyDialogClickListener {
                override fun onConfirm() {
                    // Iterates over a copy because matching entries are removed from list inside
                    // the loop; removing while iterating list itself would throw
                    // ConcurrentModificationException. Checkboxes are hidden on every entry, kept
                    // or removed. The rows are deleted and the list read back in one go.
                    val deleted = ArrayList<DeviceConnectHistoryEntity>()
                    for (i in ArrayList(list)) {
                        if (i.isChecked) {
                            list.remove(i)
                            deleted.add(i)
                        }
                        i.showCheckBox = false
                    }
                    layoutHistoryMoreBinding.showBottomLayout = false
                    // Only the entries removed from list in the loop above are passed on, not the
                    // whole list.
                    viewModel.deleteHistoryEntity(deleted)
                }

                override fun onCancel() {
                    commonDialogFragment.dismiss()
                }
            })
            commonDialogFragment.show(childFragmentManager, "dialog")
        }
        layoutHistoryMoreBinding.text1.setOnClickListener {

        }
        // Receives list by reference; see the note on the list field.
        adapter = HistoryAdapter(context!!, list)
        layoutHistoryMoreBinding.listview.adapter = adapter
        layoutHistoryMoreBinding.listview.setOnItemClickListener { parent, view, position, id ->
            val historyEntity = list[position]
            // Only connected entries can be opened. The entity itself is passed to the login
            // screen under the key "item".
            if (!historyEntity.isConnected) {
                val tips = getString(R.string.device_not_connect_tip)
                showToast(tips)
                return@setOnItemClickListener
            }
            val bundle = bundleOf("item" to historyEntity)
            findNavController().navigate(R.id.loginDeviceFragment, bundle)
        }

        // The title switches to the calibration label only when
        // DeviceConstant.currentHistoryItemJumpDest is exactly 1.
        layoutHistoryMoreBinding.text1.text =
            getString(if (DeviceConstant.currentHistoryItemJumpDest == 1) R.string.home_calibration else R.string.history_connect)
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_history_calibrate
    }

    override fun doBusiness(context: Context) {
        // Scoped to the activity, so this fragment shares one DeviceViewModel with other fragments
        // of the same activity.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        viewModel.liveData_SearchAllHistory.observe(this, Observer {
            // Skips the null this observer posts to itself at the end. A later re-observe then
            // finds null and redraws nothing stale.
            if (it == null) {
                return@Observer
            }
            // Replaces the contents rather than the list object, keeping the adapter's reference
            // valid.
            list.clear()
            list.addAll(it)
            if (it.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
            FtUtils.changeLanguage(context)
            // Consumes the result so it is applied once per SearchAllHistoryEntity call.
            viewModel.liveData_SearchAllHistory.value = null
        })

        // Initial load; onHiddenChanged repeats this whenever the fragment is shown again.
        viewModel.SearchAllHistoryEntity()
        observeNetworkConnected()
    }

    override fun onResume() {
        super.onResume()
        val permissionsChecker = PermissionsChecker.getInstance()
        // Runs on every resume, so returning from the settings screens re-checks permission and
        // GPS.
        permissionsChecker.doCheck(context!!, Manifest.permission.ACCESS_FINE_LOCATION, onPermissionResult)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen clears every selection and hides every checkbox.
        for (i in list) {
            i.isChecked = false
            i.showCheckBox = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription may not exist if the fragment is destroyed before doBusiness ran.
        if (this::disposable.isInitialized && disposable != null) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result navigates only when Wi-Fi is connected. A REQUEST_WIFI result without
        // a connection falls through both branches and does nothing.
        if (WifiUtil.isConnect() && requestCode == REQUEST_WIFI) {
            findNavController().navigate(R.id.loginDeviceFragment)
        } else if (requestCode == REQUEST_GPS) {
            checkAndOpenGps()
        }
    }

    private fun checkAndOpenGps() {
        // Location settings are opened with REQUEST_GPS, whose result calls this method again.
        // Settings keep reopening until the GPS provider is enabled.
        if (!checkGps()) {
            val intent = Intent()
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, REQUEST_GPS)
        }
    }

    private val onPermissionResult = object : PermissionsChecker.PermissionCheckListener {
        override fun permissionAccess(permission: String) {
            checkAndOpenGps()
        }

        // On denial, opens this app's system details page, where the permission can be granted by
        // hand.
        override fun permissionDenied() {
            val intent = Intent()
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + activity!!.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
    }

    fun checkGps(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("CheckResult")
    private fun observeNetworkConnected() {
        // Connectivity is watched on the io scheduler and delivered on the main thread, because
        // the callback touches the adapter.
        disposable =
            ReactiveNetwork.observeNetworkConnectivity(activity).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(Consumer {
                // Every connectivity change redraws all rows.
                KLog.e("ai", "connect change: ${it}")
                adapter.notifyDataSetChanged()
                val isConnected = it.state() == NetworkInfo.State.CONNECTED
            }, Consumer {
                LogManager.e("observeNetworkConnected", it.localizedMessage)
            })
    }

    fun checkIsItemSelected(): Boolean {
        // Returns false on an empty list.
        return list.any { it.isChecked }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // onHiddenChanged can fire before doBusiness or initViews has run; the search is only
            // repeated once both the ViewModel and the adapter exist.
            if (!this::viewModel.isInitialized || !this::adapter.isInitialized) {
                return
            }
            viewModel.SearchAllHistoryEntity()
        }
    }
}
