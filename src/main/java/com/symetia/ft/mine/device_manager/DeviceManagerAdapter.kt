/*
 * Fills each item_device_manager row from a Vehicle through data binding and chooses the row's
 * icon from the vehicle's device type string.
 */
package com.symetia.ft.mine.device_manager

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.symetia.ft.R
import com.symetia.ft.databinding.ItemDeviceManagerBinding
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.xview.adapter.CommonAdapterBinding
import com.symetia.xview.adapter.ViewHolderBinding

class DeviceManagerAdapter(mContext: Context, mData: MutableList<Vehicle>) :
    CommonAdapterBinding<Vehicle, ItemDeviceManagerBinding>(mContext, mData, R.layout.item_device_manager) {

    override fun convert(holderBinding: ViewHolderBinding<ItemDeviceManagerBinding>, item: Vehicle, position: Int) {
        // The row view is bound on each convert call; a null result skips the item and image
        // assignments below.
        val bind = DataBindingUtil.bind<ItemDeviceManagerBinding>(holderBinding.convertView)
        bind?.item = item

        // The default icon, kept for any device type that the when does not list.
        var imgRes = R.drawable.img_list_c6dai
        // Several types share an icon, e.g. C6DAI30 and _928_VB both map to img_list_c6d3; a null
        // deviceInfo or device type throws instead of using the default.
        when (item.deviceInfo?.getDeviceType() ?: throw NullPointerException()) {
            "C6DAI" -> imgRes = R.drawable.img_list_c6dai
            "C6DAI30" -> imgRes = R.drawable.img_list_c6d3
            "_928_VB" -> imgRes = R.drawable.img_list_c6d3

            "M1" -> imgRes = R.drawable.img_list_m1n
            "X1_SE" -> imgRes = R.drawable.img_list_m1n

            "X1N" -> imgRes = R.drawable.img_list_x1n

            "D5X" -> imgRes = R.drawable.img_list_d5x_xr

            "X3N_STANDARD" -> imgRes = R.drawable.img_list_x3n
            "X3N" -> imgRes = R.drawable.img_list_x3n

            "ADPRO" -> imgRes = R.drawable.img_list_adpro
            "ADPLUS" -> imgRes = R.drawable.img_list_adplus
        }

        bind?.imgImage?.setImageResource(imgRes)
    }


}
