/*
 * Plays the MP4 of the download selected in the activity-scoped DownloadManageViewModel, full
 * screen in landscape, and keeps the seek bar and time labels in step with it. Setup runs in a
 * fixed order. initViews builds the player on the surface view and passes it the file path. The
 * SurfaceCreated EventBus event then starts playback. Mp4Prepared sets the duration, starts a
 * one-second polling timer and enables the controls. The play CheckBox is the shared pause flag:
 * checked means paused, and every resume path reads it back.
 */
package com.symetia.ft.mine

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import butterknife.OnClick
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentLandDownloadedVideoBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.mine.download_manage.DownloadManageViewModel
import com.symetia.ft.player.utils.Mp4LocalPlayer
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.view.FTSeekBar
import com.symetia.ft.view.VideoSurfaceView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LandDownloadedMp4VideoFragment :
    BaseNestViewBindingFragment<FragmentLandDownloadedVideoBinding>() {


    /**
     * Handle to the position-polling interval; startLooperGetPositionTask replaces it and
     * stopLooperGetPositionTask disposes it, but it is never set back to null.
     */
    private var mLooperPositionDisposable: Disposable? = null

    lateinit var viewModel: DownloadManageViewModel
    lateinit var mp4LocalPlayer: Mp4LocalPlayer

    override fun getViewBinding(): FragmentLandDownloadedVideoBinding {
        return FragmentLandDownloadedVideoBinding.inflate(layoutInflater)
    }

    override fun initViews(view: View) {
        registerEventBus()
        // Scoped to the activity, not this fragment, so currentDownloadedItem is the item chosen
        // on the screen that navigated here.
        viewModel = ViewModelProvider(activity!!).get(DownloadManageViewModel::class.java)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE


        binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview)
            .also {
                mp4LocalPlayer = Mp4LocalPlayer(it)
            }

        // Both labels show zero until Mp4Prepared supplies the real duration to setMaxTime.
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text =
            "00:00:00"
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text =
            "00:00:00"

        binding.apply {
            imgBack1.setOnClickListener {
                // Orientation goes back to portrait before navigating up, so the previous screen
                // is not laid out in landscape.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                findNavController().navigateUp()
            }
            textName.text = viewModel.currentDownloadedItem?.title ?: ""
            mp4LocalPlayer.initializePlayer(mediaUrl = viewModel.currentDownloadedItem?.filePath ?: "")

            binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player)
                .setOnSeekBarChangeListener(object : FTSeekBar.OnSeekBarChangeListener {
                    override fun onStartTrackingTouch(seekBar: FTSeekBar?) {
                        // Polling stops while the user drags, so setPlayTime does not move the
                        // thumb away from the finger.
                        stopLooperGetPositionTask()
                        mp4LocalPlayer.pausePlay(isPause = true)
                    }

                    override fun onStopTrackingTouch(seekBar: FTSeekBar?) {

                        seekBar?.progress?.let {
                            mp4LocalPlayer.seekTo(it)
                        }
                        // Playback resumes only if the play CheckBox is unchecked, so a video
                        // paused before the drag stays paused after the seek.
                        mp4LocalPlayer.pausePlay(isPause = binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
                        startLooperGetPositionTask()
                    }

                    override fun onProgressChanged(
                        seekBar: FTSeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                    }
                })
        }
    }


    /**
     * Writes one polled position to both the elapsed-time label and the seek bar; the seek bar's
     * max comes from setMaxTime in the same units.
     */
    private fun setPlayTime(currentPosition: Long) {
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text =
            DateUtils.long2Date(
                currentPosition,
                ":"
            )
        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player)
            .progress = currentPosition.toInt()
    }


    /**
     * Runs on the main thread on each polling tick and also detects the end of the video.
     */
    private fun setCurrentPosition() {
        val currentPosition = mp4LocalPlayer.getCurrentPosition()
        LogManager.d("setCurrentPosition", "currentPosition == ${currentPosition}")
        setPlayTime(currentPosition.toLong())
        // Near the end: jump to the end, then rewind to the start and pause
        if (abs(currentPosition - mp4LocalPlayer.getDuration()!!) <= 500) {
            mp4LocalPlayer.seekTo(mp4LocalPlayer.getDuration()!!)

            // After a 500 delay the player pauses and rewinds to 0, the CheckBox is checked so the
            // UI shows paused, polling stops and the labels reset. This timer is not held in
            // mLooperPositionDisposable, so stopLooperGetPositionTask does not cancel it.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        mp4LocalPlayer.pausePlay(isPause = true)
                        mp4LocalPlayer.seekTo(0)
                        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player)
                            .progress = mp4LocalPlayer.getDuration()!!
                        binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked =
                            true
                        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player)
                            .progress = 0
                        stopLooperGetPositionTask()
                        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text =
                            "00:00:00"
                    }
                })
        }
    }

    private fun setMaxTime(duration: Long) {
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text =
            DateUtils.long2Date(
                duration,
                ":"
            )
        // The duration is narrowed to Int for the seek bar, matching the Int values that seekTo
        // and setPlayTime use.
        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setMax(duration.toInt())

    }


    /**
     * Disposing any earlier interval first keeps only one poller running. The first tick fires
     * after 1000, not at once, and results are observed on the main thread because
     * setCurrentPosition touches views.
     */
    private fun startLooperGetPositionTask() {
        stopLooperGetPositionTask()
        mLooperPositionDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    setCurrentPosition()
                }
            })
    }

    private fun stopLooperGetPositionTask() {
        // Returns early if the handle is null or already disposed; otherwise it disposes the
        // running interval.
        if (mLooperPositionDisposable != null && mLooperPositionDisposable!!.isDisposed) {
            return
        }
        if (mLooperPositionDisposable != null) {
            mLooperPositionDisposable!!.dispose()
        }

    }

    /**
     * The cast means this fragment must be hosted by MainTabActivity; onDestroy undoes this with
     * keepScreenOff.
     */
    override fun doBusiness(context: Context) {
        (context as MainTabActivity).keepScreenOn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun surfaceCreated(surfaceCreated: MsgEvent.SurfaceCreated) {

        // Playback can only start once the surface exists, which is why it waits for this event
        // instead of starting in initViews.
        mp4LocalPlayer.initStartPlayer()
        mp4LocalPlayer.playStartPlayer(true)
    }

    @OnClick(R.id.iv_player_play)
    fun play(view: View) {
        // The CheckBox state is read after the click has toggled it, so a checked box pauses and
        // an unchecked one plays; polling restarts either way.
        mp4LocalPlayer.pausePlay(isPause = binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
        startLooperGetPositionTask()
    }

    override fun onPause() {
        super.onPause()
        mp4LocalPlayer.pausePlay(isPause = true)
    }

    override fun onResume() {
        super.onResume()
        // Resumes only if the user had not paused, mirroring the unconditional pause in onPause.
        mp4LocalPlayer.pausePlay(isPause = binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released on an io thread so the main thread is not blocked during
        // teardown.
        Observable.fromCallable(Callable { mp4LocalPlayer.releasePlayer() }).subscribeOn(
            Schedulers.io()
        ).subscribe()
        (context as MainTabActivity).keepScreenOff()
        unRegisterEventBus()
        dismissLoadingProgress()
        stopLooperGetPositionTask()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mp4Prepared(mp4Prepared: MsgEvent.Mp4Prepared) {
        setMaxTime(mp4Prepared.duration)
        startLooperGetPositionTask()
        // Unchecked means playing, which matches playStartPlayer(true) having already started
        // playback in surfaceCreated.
        binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = false
        binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isEnabled = true
        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).isEnabled = true
    }

    override fun bindLayout(): Int = R.layout.fragment_land_downloaded_video
}
