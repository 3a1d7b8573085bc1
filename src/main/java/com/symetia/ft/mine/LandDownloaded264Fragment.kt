/*
 * Plays a downloaded video file full screen in landscape through STLocalPlayback. initViews
 * creates the player, reads two activity-scoped view models and opens the file once the surface is
 * created. playFileCallback turns progress payloads into time labels and a 0–10000 progress value
 * posted to deviceViewModel. doBusiness observes that value to move the seek bar, and seeking maps
 * the bar position back to seconds. onDestroy stops playback and unregisters playFileCallback.
 */
package com.symetia.ft.mine

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.SurfaceHolder
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.socks.library.KLog
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentLandDownloadedVideoBinding
import com.symetia.ft.mine.download_manage.DownloadManageViewModel
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.view.FTSeekBar
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.localplayback.STLocalPlayback
import com.symetia.netplayback.STNetPlaybackCallback
import com.symetia.rmmiddleware.RMNetSDK
import org.json.JSONObject
import java.text.SimpleDateFormat

/**
 * 下载视频全屏播放
 */
class LandDownloaded264Fragment() : BaseNestViewBindingFragment<FragmentLandDownloadedVideoBinding>() {
    /**
     * Created in initViews; onDestroy calls stop on it, so the lateinit access there throws if
     * initViews never ran.
     */
    lateinit var localPlayback: STLocalPlayback

    /**
     * Never reassigned, so the seek span always equals mEndSeconds.
     */
    private var mStartSeconds = 0
    /**
     * Stays 0 until the first progress payload sets it from TOTALSEC, so any seek before then
     * targets second 0.
     */
    var mEndSeconds = 0
    /**
     * Recomputed on every progress change but only applied when tracking stops.
     */
    private var mSeekSeconds = 0
    /**
     * playFileCallback hard-codes 10000 as well, so both scales must change together.
     */
    private val SEEKBAR_PROGRESS_MAX = 10000

    private val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private val simpleDateFormat2 = SimpleDateFormat("yyyy:MM:dd")
    private val simpleDateFormat3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Supplies currentDownloadedItem, whose title and filePath drive this screen.
     */
    lateinit var viewModel: DownloadManageViewModel
    lateinit var deviceViewModel: DeviceViewModel
    override fun bindLayout(): Int = R.layout.fragment_land_downloaded_video

    override fun initViews(view: View) {
        localPlayback = STLocalPlayback()

        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(DownloadManageViewModel::class.java)
        deviceViewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)

        // Forced landscape here is undone only by the back button below.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = DateUtils.getSecond2Timestamp(0,":")
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text = DateUtils.getSecond2Timestamp(0,":")

        binding?.apply {
            imgBack1.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    findNavController().navigateUp()
                }

            })

            ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed){
                    localPlayback.pause(isChecked)
                }
            }
            // Shows an empty title when no item is selected.
            textName.text = viewModel.currentDownloadedItem?.title ?: ""

            ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview).holder.addCallback(object : SurfaceHolder.Callback{
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // stop runs each time the surface is created, before the file is opened
                    // against the surface's native pointer, falling back to an empty path.
                    localPlayback.stop()

                    localPlayback.openPlayFile(ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview).nativePoint,viewModel.currentDownloadedItem?.filePath?: "",0)
                    RMNetSDK.registerPlaybackMsgCallback(object : STNetPlaybackCallback{
                        override fun netPlaybackCallback(type: Int, json: String?, extra: Int) {
                            KLog.e("ai","netPlaybackCallback json $json")
                        }

                    })
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {

                }
            })

            
            ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setOnSeekBarChangeListener(object : FTSeekBar.OnSeekBarChangeListener{
                override fun onStartTrackingTouch(seekBar: FTSeekBar?) {

                }

                override fun onProgressChanged(
                    seekBar: FTSeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // The listener ignores fromUser, so the observer's progress updates also
                    // rewrite this. Example: mEndSeconds 120, progress 5000 gives 120 * 5000 /
                    // 10000 = 60 seconds.
                    mSeekSeconds = ((mEndSeconds - mStartSeconds) * 1.0f * progress / SEEKBAR_PROGRESS_MAX).toInt()
                }

                override fun onStopTrackingTouch(seekBar: FTSeekBar?) {
                    // Seeking only on release avoids issuing a seek for every drag step.
                    localPlayback.seek(mSeekSeconds)
                }

            })
        }

        // Paired with the unregister call in onDestroy.
        RMNetSDK.registerPlaybackMsgCallback(playFileCallback)
    }

    var playFileCallback = object : STNetPlaybackCallback{
        override fun netPlaybackCallback(type: Int, json: String?, extra: Int) {
            /**
             * 负载  { "PARAM": { "TIME": ..., "TOTALSEC": ..., "CURSEC": ... } }
             */
            if (json!!.contains("TIME")){
                val jsonPayload = JSONObject(json)
                if (!jsonPayload.has("PARAM")) return
                val jsonParam = jsonPayload.getJSONObject("PARAM")
                if (!(jsonParam.has("TIME") && jsonParam.has("CURSEC") && jsonParam.has("TOTALSEC"))) return
                val progress = jsonParam.getInt("CURSEC")
                val totalDuration = jsonParam.getInt("TOTALSEC")
                val date = jsonParam.getString("TIME")
                // Labels and mEndSeconds change on the UI thread; if activity is null they are
                // skipped, while the progress post below still happens.
                activity?.runOnUiThread {
                    binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = DateUtils.getSecond2Timestamp(progress,":")
                    binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text = DateUtils.getSecond2Timestamp(totalDuration,":")
                    mEndSeconds = totalDuration
                }

                // CURSEC 30 with TOTALSEC 120 gives 0.25 * 10000 = 2500. A TOTALSEC of 0 makes the
                // result non-finite, and toInt turns it into Int.MAX_VALUE or 0.
                val seekbarProgress = progress.toFloat() / totalDuration * 10000
                // postValue may be called from any thread and delivers the value on the main
                // thread.
                deviceViewModel.livedata_seekbarProgress.postValue(seekbarProgress.toInt())

                KLog.e("ai","local playback progress:" + seekbarProgress)
            }
        }


    }

    override fun doBusiness(context: Context) {
        // This first observer only logs; the second one moves the bar.
        deviceViewModel.livedata_seekbarProgress.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                KLog.e("ai","file playback progrsss:" + integer)
            }
        })

        deviceViewModel.livedata_seekbarProgress.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null) return
                // Setting progress fires onProgressChanged, so mSeekSeconds follows playback as
                // well as user drags.
                binding?.ftPlayerView?.findViewById<FTSeekBar>(R.id.sb_player)!!.progress = integer
            }
        })
    }

    override fun getViewBinding() = FragmentLandDownloadedVideoBinding.inflate(layoutInflater)
    /**
     * Only playFileCallback is unregistered here.
     */
    override fun onDestroy() {
        super.onDestroy()
        localPlayback.stop()
        RMNetSDK.unregisterPlaybackMsgCallback(playFileCallback)
    }

}
