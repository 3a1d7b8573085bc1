/*
 * Handles a tap on a channel thumbnail. It ignores rapid taps, stores the chosen channel on the
 * fragment, resets the play button and title, saves the selected date and asks the view model for
 * that channel's playback files.
 */
package com.symetia.ft.remote

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.symetia.ft.R
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ibase.utils.StringUtils

internal class ChannelThumbnailClickListener(private val channel: Int, private val vehicleChannel: VehicleChannel, private val fragment: RemotePlaybackDetailFragment, private val inflater: LayoutInflater) : View.OnClickListener {
    private val binding get() = fragment.binding

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A tap within 500 ms of the last one is ignored but still updates the timestamp, so a run
        // of fast taps stays ignored.
        if (now - fragment.clickThumbnaiItemTime < 500) {
            fragment.clickThumbnaiItemTime = now
            return
        }
        fragment.clickThumbnaiItemTime = now
        fragment.currentPlaybackChannel = channel
        // Selecting the channel that is already open stops here; previousChannel is set once
        // playback starts.
        if (fragment.currentPlaybackChannel == fragment.previousChannel) {
            return
        }
        binding.ivPlayviewTop.visibility = View.VISIBLE
        val playPause = binding.ftPlayerView.findViewById<View>(R.id.iv_player_play) as CheckBox
        playPause.isChecked = false

        val playbackChannelName = binding.ftPlayerView.findViewById<View>(R.id.text_channel) as TextView
        // Without an alias, the title is the localized channel label followed by the channel
        // number.
        playbackChannelName.text = if (StringUtils.isEmpty(vehicleChannel.channelAlias)) fragment.getString(R.string.preview_detail_ch) + channel else vehicleChannel.channelAlias
        fragment.mSelectedTriple = Triple(fragment.mPlayBackViewModel.selectedPlaybackYear, fragment.mPlayBackViewModel.selectedPlaybackMonthFrom0, fragment.mPlayBackViewModel.selectedPlaybackDay)
        fragment.showAnddelayToDismissProgress()
        fragment.mPlayBackViewModel.getPlaybackFile(binding.textDate.text.toString(), fragment.getChannelStr())//查询回放视频
    }

}
