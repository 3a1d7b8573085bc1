/*
 * Binds each row of a channel calibration list and sends its calibrate button to a navigation
 * destination. convert resets the recycled row's views. For deviceModel 182 it gives channels 0
 * and 1 a fixed label and routes them through calibrateSpecialChannel. Every other row goes
 * through dealNomalCalibrate, where a popup writes the chosen index into
 * item.spinnerSelectedPosition, which calibrateNormalChannel reads on click. convert also attaches
 * a surface callback that opens or moves the channel's SUB stream, tracked in
 * DeviceConstant.CHANNEL_OPENED_STATUS.
 */
package com.symetia.ft.calibrate.calibration

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.socks.library.KLog
import com.symetia.common.STEnumType
import com.symetia.ft.DeviceConstant
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.databinding.ItemCalibrationBinding
import com.symetia.ft.utils.ToastUtils
import com.symetia.sdk2.biz.PreviewImpl
import com.symetia.xview.adapter.CommonAdapterBinding
import com.symetia.xview.adapter.ViewHolderBinding
import java.util.WeakHashMap

/**
 * Rows mutate their entities: a popup choice is stored back into the entity's
 * spinnerSelectedPosition, so it survives rebinding.
 */
class CalibrateListAdapter(context: Context, mData: ArrayList<CalibrateListEntity>) :
    CommonAdapterBinding<CalibrateListEntity, ItemCalibrationBinding>(context, mData, R.layout.item_calibration) {

    companion object {
        /**
         * Shared by every adapter instance; initPopupWindow replaces it on each name click, so
         * only the most recent popup is referenced.
         */
        var popupWindow: ListPopupWindow? = null
        /**
         * Index order is the stored selection code: 0 shows ADAS and 1 shows DMS, matching the
         * cases in calibrateNormalChannel.
         */
        val array = arrayListOf(
            "ADAS",
            "DMS"
        )
        /**
         * Built once from the application context and reused by every popup.
         */
        var spinnerAdapter =
            ArrayAdapter(
                FTVersionApp.getInstance() as Context,
                R.layout.textview_item, array
            )
    }

    /**
     * Keeps the callback last added to each holder so a rebind can remove it; weak keys do not
     * hold holders alive.
     */
    private val surfaceCallbacks = WeakHashMap<SurfaceHolder, SurfaceHolder.Callback>()

    override fun convert(helper: ViewHolderBinding<ItemCalibrationBinding>, item: CalibrateListEntity, position: Int) {
        // A row whose view cannot be bound is left untouched.
        val bind = DataBindingUtil.bind<ItemCalibrationBinding>(helper.convertView) ?: return
        bind.item = item
        // Defaults are restored first because a reused row may still carry the hidden arrow, zero
        // padding or click listener of a previous item.
        bind.spinnerArrow?.visibility = View.VISIBLE
        bind.btnCalibrate?.isSelected = true
        bind.tvCalibrationName?.visibility = View.VISIBLE
        bind.tvCalibrationName?.setOnClickListener(null)
        bind.tvCalibrationName?.setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.distance_level5), 0, 0, 0
        )
        // Only channels 0 and 1 of this model get fixed labels and skip the popup; its other
        // channels fall back to the normal flow.
        if (item.deviceModel == 182) {
            when {
                item.channelIndex == 0 -> {
                    // Colour 0 is fully transparent, removing the spinner-style background.
                    bind.tvCalibrationName!!.setBackgroundColor(0)
                    bind.spinnerArrow!!.visibility = View.INVISIBLE
                    bind.tvCalibrationName?.text = "Road Facing"
                    bind.tvCalibrationName?.setPadding(0, 0, 0, 0)
                    bind.tvCalibrationName?.visibility = View.VISIBLE
                    bind.btnCalibrate?.setOnClickListener {
                        calibrateSpecialChannel(bind, item)
                    }
                }
                item.channelIndex == 1 -> {
                    bind.spinnerArrow!!.visibility = View.INVISIBLE
                    bind.tvCalibrationName!!.setPadding(0, 0, 0, 0)
                    bind.tvCalibrationName!!.setBackgroundColor(0)
                    bind.tvCalibrationName?.text = "Cabin Facing"
                    bind.tvCalibrationName?.visibility = View.VISIBLE
                    bind.btnCalibrate?.setOnClickListener {
                        calibrateSpecialChannel(bind, item)
                    }
                }
                else -> dealNomalCalibrate(bind, item)
            }
        } else {
            dealNomalCalibrate(bind, item)
        }

        // Open the channel's video once its surface exists, or move an already opened stream onto it
        val surfaceHolder = bind.image?.holder
        // The stale callback is removed before adding a new one, so one holder never opens video
        // for two items.
        surfaceHolder?.let { old -> surfaceCallbacks.remove(old)?.let { old.removeCallback(it) } }
        val surfaceCallback = object : SurfaceHolder.Callback {
            // Fetched when the callback is created, so DeviceConstant.loginResult must be set by
            // then or the !! throws.
            var instance = PreviewImpl.getInstance(DeviceConstant.loginResult!!.channel)

            override fun surfaceCreated(holder: SurfaceHolder) {
                KLog.e("ai", "OPERATION calibrateAdapter.onSurafceCreate.(${item.channelIndex}) ")
                // A true flag means the stream is already open, so it is moved to this surface
                // instead of being opened twice.
                if (DeviceConstant.CHANNEL_OPENED_STATUS[item.channelIndex]) {
                    instance.switchSurface(item.channelIndex, bind.image, STEnumType.STStreamType.SUB, 0, false)
                } else {
                    KLog.e("ai", "OPERATION calibrateAdapter.openvideo.(${item.channelIndex}) ")
                    // Only a result of 0 marks the channel open; any other result leaves the flag
                    // false, so the next surfaceCreated retries.
                    if (instance.openVideo(item.channelIndex, STEnumType.STStreamType.SUB, bind.image, 0, false) == 0) {
                        DeviceConstant.CHANNEL_OPENED_STATUS[item.channelIndex] = true
                    }
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        }
        surfaceHolder?.addCallback(surfaceCallback)
        if (surfaceHolder != null) surfaceCallbacks[surfaceHolder] = surfaceCallback
    }

    /**
     * 处理普通通道标定
     */
    private fun dealNomalCalibrate(bind: ItemCalibrationBinding, item: CalibrateListEntity) {
        // 单通道标定
        bind.tvCalibrationName!!.text = context.getString(R.string.device_channel_usage)
        // Starts unselected; with spinnerSelectedPosition 1 the label becomes DMS and the button
        // is selected again.
        bind.btnCalibrate?.isSelected = false
        when {
            item.spinnerSelectedPosition != -1 -> {
                bind.tvCalibrationName!!.text = array[item.spinnerSelectedPosition]
                bind.btnCalibrate?.isSelected = true
            }
            else -> {
            }
        }

        // Each click builds a fresh popup and binds its item listener to this row's entity and
        // views.
        bind.tvCalibrationName?.setOnClickListener {
            initPopupWindow()
            popupWindow?.setOnItemClickListener(
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    item.spinnerSelectedPosition = position
                    // The button is marked selected as soon as a usage is picked.
                    bind.btnCalibrate?.isSelected = true
                    bind.tvCalibrationName!!.text = array[position]
                    popupWindow?.dismiss()
                })

            // Anchoring to the label positions the popup under the tapped row.
            popupWindow?.anchorView = bind.tvCalibrationName
            popupWindow?.show()
        }
        bind.btnCalibrate?.setOnClickListener {
            // The selection is read at click time, so a choice made after binding is used.
            calibrateNormalChannel(bind, item, item.spinnerSelectedPosition)
        }
    }

    /**
     * 初始化弹出窗
     */
    private fun initPopupWindow() {
        // A new window each call, replacing the shared one.
        popupWindow = ListPopupWindow(context)
        popupWindow?.setAdapter(spinnerAdapter)
        popupWindow?.width = ListPopupWindow.WRAP_CONTENT
        popupWindow?.height = ListPopupWindow.WRAP_CONTENT
        popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_gray_spinner))
        // Modal, so touches outside dismiss it instead of reaching the list.
        popupWindow?.isModal = true
    }

    private fun calibrateNormalChannel(
        bind: ItemCalibrationBinding,
        item: CalibrateListEntity,
        currentPosition: Int
    ) {
        val params =
            bundleOf("channel" to item.channelIndex, "deviceModel" to item.deviceModel)
        // -1 means no usage picked yet and only shows a tip; values other than 0, 1 and -1 do
        // nothing.
        when (currentPosition) {
            0 -> {
                bind.btnCalibrate.findNavController().navigate(R.id.ADASCalibrateFragment, params)
            }
            1 -> {
                bind.btnCalibrate.findNavController().navigate(R.id.dsmCalibrateFragment, params)
            }
            -1 -> {
                ToastUtils.get()?.showToast(
                    context,
                    context.getString(R.string.device_channel_usage_tip)
                )
            }
        }
    }

    private fun calibrateSpecialChannel(
        bind: ItemCalibrationBinding,
        item: CalibrateListEntity
    ) {
        val params =
            bundleOf("channel" to item.channelIndex, "deviceModel" to item.deviceModel)
        // Only deviceModel 182 channels 0 and 1 navigate; any other entity does nothing.
        when {
            item.deviceModel == 182 -> {
                if (item.channelIndex == 0) {
                    bind.btnCalibrate.findNavController().navigate(R.id.ADASCalibrateFragment, params)
                } else if (item.channelIndex == 1) {
                    bind.btnCalibrate.findNavController().navigate(R.id.dscCalibrateFragment, params)
                }
            }
        }
    }
}
