/*
 * Click handler that turns the vehicle's GPS fix into an address and shows it in the detail panel.
 * The coordinates are converted for Baidu when that map is used, and the text is set
 * asynchronously from the lookup callback.
 */
package com.symetia.ft.home.view

import android.view.View

import com.symetia.ft.databinding.IncludeDeviceDetailBinding
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.version.VersionHolder
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil

internal class GpsDetailClickListener(
    private val binding: IncludeDeviceDetailBinding,
    private val fragment: DevicePreviewFragment,
    private val isRefresh: Boolean,
    private val gpsInfo: GpsInfo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lat = gpsInfo?.realLat ?: 0.0
        val lon = gpsInfo?.realLng ?: 0.0
        // A missing gpsInfo yields 0.0 for both coordinates, so it is handled the same as an exact
        // (0, 0) fix.
        if (lat == 0.0 && lon == 0.0) {
            /*没有有效坐标*/
            return
        }

        /*百度地图需要转换坐标系*/
        val point: RmGpsPoint = if (VersionHolder.startUp.showBaiduMap()) {
            // The conversion takes longitude first, while RmGpsPoint below takes latitude first.
            PositionUtil.gps84_to_Bd09(lon, lat)
        } else {
            RmGpsPoint(lat, lon)
        }
        /*根据经纬度转为为地址*/
        FtUtils.latLng2Address(point.lat, point.lng, object : OnMapListener {
            override fun mapAddress(address: String) {
                binding.tvPreviewDetailLocation.text = address
            }
        })
    }
}
