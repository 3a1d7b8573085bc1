/*
 * Fills each connection-history row and writes two flags back onto its entity: isConnected, from
 * comparing the entry's wifiName with the current Wi-Fi SSID, and isChecked, from the row
 * checkbox. The comparison is redone every time a row binds.
 */
package com.symetia.ft.calibrate.history_calibrate

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.symetia.ft.R
import com.symetia.ft.databinding.ItemConnectHistoryBinding
import com.symetia.ft.utils.WifiUtil
import com.symetia.xview.adapter.CommonAdapterBinding
import com.symetia.xview.adapter.ViewHolderBinding

/**
 * 历史连接记录
 */

class HistoryAdapter(
    context: Context,
    mData: ArrayList<DeviceConnectHistoryEntity>
) :
    CommonAdapterBinding<DeviceConnectHistoryEntity, ItemConnectHistoryBinding>(
        context,
        mData,
        R.layout.item_connect_history
    ) {
    override fun convert(
        helper: ViewHolderBinding<ItemConnectHistoryBinding>,
        item: DeviceConnectHistoryEntity,
        position: Int
    ) {
        val mBinding: ItemConnectHistoryBinding? = DataBindingUtil.bind(helper.convertView)
        if (mBinding != null) {
            val conntectionInfo = WifiUtil.getConntectionInfo()
            val ssId = conntectionInfo.ssid

            // Quotes are stripped before comparing, so an SSID reported as "Cam01" with its quotes
            // matches a stored Cam01.
            if (ssId.replace("\"", "") == item.wifiName) {
                item.isConnected = true
            } else {
                item.isConnected = false
            }

            mBinding.item = item

            // The isPressed test limits updates to touches, so checkbox changes made in code leave
            // item.isChecked unchanged.
            mBinding.checkbox.setOnCheckedChangeListener { compundButton, b ->
                if (mBinding.checkbox.isPressed) {
                    item.isChecked = b
                }
            }
            mBinding.ivDevice.setImageResource(item.imgResourceId)

        }
    }
}
