/*
 * Click handler for a channel thumbnail that switches live preview to that channel. It debounces
 * taps through the fragment's shared timestamp, then updates the fragment's channel state and UI
 * and asks the media view model for a live server.
 */
package com.symetia.ft.home.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

import com.symetia.ft.R
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ibase.utils.StringUtils

internal class ChannelClickListener(
    private val channel: Int,
    private val vehicleChannel: VehicleChannel,
    private val fragment: DevicePreviewFragment,
    private val inflater: LayoutInflater
) : View.OnClickListener {
    override fun onClick(item: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp is updated even on rejected taps, so taps at 0, 300 and 700 ms leave only
        // the first accepted, because 700 − 300 = 400 is below 500.
        if (currentTimeMillis - fragment.clickThumbnaiItemTime >= 500) {
            fragment.clickThumbnaiItemTime = currentTimeMillis
        } else {
            fragment.clickThumbnaiItemTime = currentTimeMillis
            return
        }
        /*点击第几个缩略图，就播放第几路通道的码流*/
        fragment.currentChannel = channel - 1
        // previousChannel is set by StartPlayConsumer once playback starts, so tapping the channel
        // already playing does nothing further.
        if (fragment.currentChannel == fragment.previousChannel) {
            return
        }
        fragment.showLoadingProgress()
        val textView = fragment.binding.ftPlayerView.findViewById<TextView>(R.id.text_channel)
        textView.text =
            if (StringUtils.isEmpty(vehicleChannel.channelAlias))
                // Without an alias, the label falls back to the channel prefix plus the 1-based
                // number, for example the prefix followed by 2.
                fragment.getString(R.string.preview_detail_ch) + channel
            else
                vehicleChannel.channelAlias
        /*切换通道时，截屏设置为不可用*/
        fragment.binding.ivPreviewScreenshot.isEnabled = false
        fragment.binding.ivPlayviewTop.isVisible = true
        fragment.mMediaViewModel.getS17Server(fragment.vehicle.vehicleId, "LIVE")
    }
}
