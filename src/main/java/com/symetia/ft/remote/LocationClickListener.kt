/*
 * When tapped, looks up an address for the vehicle's last GPS fix and writes it into the location
 * text of the device detail.
 */
package com.symetia.ft.remote

import android.view.View
import com.symetia.ft.databinding.IncludeDeviceDetailBinding
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.version.VersionHolder
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil

internal class LocationClickListener(private val binding: IncludeDeviceDetailBinding, private val fragment: RemotePlaybackDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val latgps: Double = fragment.vehicle.gpsInfo?.realLat ?: 0.0
        val lnggps: Double = fragment.vehicle.gpsInfo?.realLng ?: 0.0
        // Missing GPS info falls back to 0,0, which counts as no fix and leaves the label
        // unchanged.
        if (!(latgps == 0.0 && lnggps == 0.0)) {
            val point: RmGpsPoint =
                if (VersionHolder.getStartUp().showBaiduMap()) PositionUtil.gps84_to_Bd09(lnggps, latgps) else RmGpsPoint(latgps, lnggps)
            FtUtils.latLng2Address(point.lat, point.lng, object : OnMapListener {
                override fun mapAddress(address: String) {
                    binding.tvPreviewDetailLocation.text = address
                }

            })
        }
    }

}
