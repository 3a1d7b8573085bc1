/*
 * Plays back recordings stored on a device, one channel at a time, with a day timeline seek bar, a
 * date picker, a channel strip and a portrait/landscape switch. The activity-scoped
 * DeviceViewModel drives the work: the fragment calls it to open, search, seek and stop playback,
 * and observes its LiveData for the date change, the day's time ranges, the seek position and the
 * time text. Playback starts once the video surface exists and stops when the surface is
 * destroyed. The SDK playback callback is registered in doBusiness and unregistered in onDestroy.
 * Each date or channel switch stops the current stream, then reopens one second later.
 */
package com.symetia.ft.local_playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.calibrate.DeviceViewModel
import com.symetia.ft.databinding.FragmentPlaybackDetailBinding
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.view.FTSeekBar
import com.symetia.ft.view.QualityView
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.rmmiddleware.RMNetSDK
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Relies on the base class to call initViews before doBusiness, because doBusiness uses the
 * viewModel assigned in initViews.
 */
class LocalPlaybackDetailFragment : BaseNestViewBindingFragment<FragmentPlaybackDetailBinding>() {

    private lateinit var viewModel: DeviceViewModel
    var channelViews: Array<View?>? = null
    /**
     * Zero-based channel index; the label shown to the user is this plus one, so 0 shows "CH1".
     */
    private var currentPlaybackChannel = 0
    //seekbar拖动精度
    private val SEEKBAR_PROGRESS_MAX = 10000
    /**
     * Seconds mapped to the right end of the seek bar; initViews sets it to the last second of a
     * day.
     */
    private var mEndSeconds = 0
    /**
     * Written on every progress change and read only when the drag ends, so seekTo receives the
     * final dragged position.
     */
    private var mSeekSeconds = 0


    /**
     * 显示和延迟隐藏buffer
     */
    private fun showAnddelayToDismissProgress() {
        // The loader is dismissed after five seconds whether or not video arrived; the time
        // progress observer can dismiss it earlier.
        showLoadingProgress()
        // Handler() with no argument binds to the calling thread's looper, here the main thread.
        Handler().postDelayed({ dismissLoadingProgress() }, 5 * 1000L)
    }

    override fun bindLayout(): Int = R.layout.fragment_playback_detail

    override fun getViewBinding(): FragmentPlaybackDetailBinding = FragmentPlaybackDetailBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View) {
        // Scoped to the activity, so any other fragment or dialog of that activity that asks for
        // DeviceViewModel the same way gets this instance and its selected date and LiveData.
        viewModel = ViewModelProvider(activity!!).get(DeviceViewModel::class.java)
        binding.includeTitle.text1.text = getString(R.string.home_local_playback)
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).text = getString(R.string.home_local_playback)
        // 23 * 3600 + 59 * 60 + 59 = 86399, the index of the last second in a day (23:59:59).
        mEndSeconds = 23 * 3600 + 59 * 60 + 59
        //截图布局
        binding.apply {
            includeMap.includeMap.visibility = View.GONE
            includeDeviceDetail.includeDeviceDetail.visibility = View.GONE
            ivPlayviewTop.visibility = View.GONE

            //下面是按钮OnClickListener
            ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity).setOnClickListener(onClickListener)
            ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).setOnClickListener(onClickListener)
            ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main).setOnClickListener(onClickListener)
            ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub).setOnClickListener(onClickListener)
            ftPlayerView.findViewById<View>(R.id.include_clarity_top).setOnClickListener(onClickListener)
            ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).setOnCheckedChangeListener { checkBox: CompoundButton, isChecked: Boolean ->
                if (checkBox.isPressed) {
                    viewModel.playBackImpl.pausePlay(isChecked)
                }
            }

            ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview).holder.addCallback(object : SurfaceHolder.Callback {
                // Runs when the surface is ready, because the player needs a live surface to draw
                // into.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    val curTime = GregorianCalendar()
                    val dataFmt = SimpleDateFormat()
                    // Minutes since midnight. At 14:05 it is 845, so the start moves back to
                    // 13:35. At 00:20 it is 20, so no shift happens and playback starts at the
                    // current time instead of on the previous day.
                    val cal = curTime[Calendar.HOUR_OF_DAY] * 60 + curTime[Calendar.MINUTE]
                    if (cal > 30) {
                        curTime.add(Calendar.MINUTE, -30)
                    }
                    // A 14-digit local timestamp, year to second, with no separators.
                    dataFmt.applyPattern("yyyyMMddHHmmss")
                    val startTime = dataFmt.format(curTime.time)
                    //显示加载消息
                    showAnddelayToDismissProgress()
                    viewModel.currentTimeSecond = 0
                    //进入回放页面时先播放半小时前的回放
                    viewModel.openPlaybackSingleVideo(0, startTime, "", ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview))
                    // Loads the day's recorded time ranges for channel 0; the result comes back
                    // through livedata_searchPlaybackDay.
                    viewModel.searchPlaybackDay(0, curTime.time)
                    currentPlaybackChannel = 0
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // Stops the stream whenever the surface goes away, for example when the
                    // fragment's view is torn down.
                    viewModel.stopPlayback()
                }
            })

        includeTitle.imgBack.setOnClickListener(onClickListener)
        ftPlayerView.findViewById<ImageView>(R.id.iv_land_top_back).setOnClickListener(onClickListener)
        imgDownload.setOnClickListener(onClickListener)
        textDate.setOnClickListener(onClickListener)
        imageShowDate.setOnClickListener(onClickListener)

        //设置默认的日期就是今天
        val curTime = GregorianCalendar();
        // Calendar.MONTH is zero-based, hence the + 1; month and day are not zero-padded, so the
        // 5th of March shows as month 3, day 5.
        textDate.text = "${curTime[Calendar.YEAR]}-${curTime[Calendar.MONTH] + 1}-${curTime[Calendar.DATE]}"
        // The selected date is kept in the view model because both the seek handler and the
        // channel switch rebuild the playback day from these three fields.
        viewModel.selectedPlaybackYear = curTime.get(Calendar.YEAR)
        viewModel.selectedPlaybackMonthFrom0 = curTime.get(Calendar.MONTH)
        viewModel.selectedPlaybackDay = curTime.get(Calendar.DATE)

        ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = "00:00:00"
        ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text = "23:59:59"

        ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setOnSeekBarChangeListener(object : FTSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: FTSeekBar, progress: Int, fromUser: Boolean) {
                // Maps progress 0..10000 onto 0..86399 seconds and truncates. For example,
                // progress 5000 gives 5000 * 86399 / 10000 = 43199.5, which becomes 43199, about
                // 11:59:59.
                mSeekSeconds = (progress * 1.0f * mEndSeconds / SEEKBAR_PROGRESS_MAX).toInt()
            }

            override fun onStartTrackingTouch(seekBar: FTSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: FTSeekBar) {
                // Only the year, month and day matter, since the pattern below drops the time of
                // day; the seek time of day comes from mSeekSeconds.
                val now = GregorianCalendar();
                now.set(Calendar.YEAR, viewModel.selectedPlaybackYear);
                now.set(Calendar.MONTH, viewModel.selectedPlaybackMonthFrom0);
                now.set(Calendar.DATE, viewModel.selectedPlaybackDay)
                val dataFmt = SimpleDateFormat("yyyyMMdd")
                val time = dataFmt.format(now.time) + DateUtils.getSecond2Timestamp(mSeekSeconds, "")
                viewModel.seekTo(time)
            }
        })
        }
        binding.ftPlayerView.findViewById<TextView>(R.id.text_channel).text = "CH1"
    }

    override fun doBusiness(context: Context) {
        //加载底部的子码流
        val subStreamLists: MutableList<String> = ArrayList()
        // The !! throws if no login result is stored.
        val channelCount = DeviceConstant.loginResult!!.channel
        for (i in 1..channelCount) {
            subStreamLists.add(getString(R.string.preview_detail_ch) + i)
        }
        setThumbnailsAdapter(subStreamLists)

        //回放日期变更
        viewModel.livedata_PlaybackDayChange.observe(this, { change ->
            if (change == null) return@observe
            // change.second is a zero-based month, shown with + 1 and passed to Calendar.MONTH
            // unchanged.
            binding?.textDate?.text = "${change.first}-${change.second + 1}-${change.third}"
            showAnddelayToDismissProgress()
            // Stops the remote stream first; the reopen waits one second, giving the stop time to
            // take effect.
            viewModel.playBackImpl.stopRemotePlay()
            val dataFmt = SimpleDateFormat("yyyyMMdd")
            val selectPlaybackDay = GregorianCalendar();
            selectPlaybackDay.set(Calendar.YEAR, change.first);
            selectPlaybackDay.set(Calendar.MONTH, change.second)
            selectPlaybackDay.set(Calendar.DATE, change.third)
            val time = dataFmt.format(selectPlaybackDay.time)
            // The new day always starts from its first second on the current channel, with the
            // same value passed as both start and end time.
            val startTime = time + DateUtils.getSecond2Timestamp(0, "")
            Handler().postDelayed({
                // The fragment may be detached or its view destroyed during the one-second delay;
                // the stream is then not reopened.
                if (!isAdded || view == null) return@postDelayed
                viewModel.openPlaybackSingleVideo(currentPlaybackChannel, startTime, startTime, binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview))
                viewModel.searchPlaybackDay(currentPlaybackChannel, selectPlaybackDay.time)
                // Set in code, so the isPressed guard keeps this from calling pausePlay.
                binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = false
            }, 1000)
            viewModel.livedata_PlaybackDayChange.value = null
        })
        viewModel.livedata_searchPlaybackDay.observe(this, {
            if (it == null) return@observe
            //检索通道的时间段区间
            binding?.ftPlayerView?.findViewById<FTSeekBar>(R.id.sb_player)?.setTimeRange(it[currentPlaybackChannel])
            viewModel.livedata_searchPlaybackDay.value = null
        })
        viewModel.livedata_seekbarProgress.observe(this, {
            if (it == null) return@observe
            binding?.ftPlayerView?.findViewById<FTSeekBar>(R.id.sb_player)?.setProgress(it)
            viewModel.livedata_seekbarProgress.value = null
        })
        viewModel.livedata_timeProgress.observe(this, {
            if (it == null) return@observe
            // The first time update means video is playing, so the loader is closed without
            // waiting five seconds.
            binding?.ftPlayerView?.findViewById<TextView>(R.id.tv_player_starttime)?.text = it
            dismissLoadingProgress()
            viewModel.livedata_timeProgress.value = null
        })

        // The matching unregister happens in onDestroy, with the same callback object.
        RMNetSDK.registerPlaybackMsgCallback(viewModel.playbackCallback)
    }

    /**
     * A property, so the lambda exists before the view does; it reads binding only when a click
     * happens. Ids are looked up on each click and compared with the clicked view's id.
     */
    val onClickListener = View.OnClickListener {
        when (it.id) {
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).id //横竖屏按钮
            -> {
                // Toggles orientation. UNDEFINED is treated like landscape and switches to
                // portrait, matching onConfigurationChanged.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {   //竖屏
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {    //横屏
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_land_top_back).id -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.includeTitle.imgBack.id -> {
                (context as MainTabActivity).showBottomNavigationView()
                findNavController().navigateUp()
            }
            binding.imgDownload.id -> {
                // A shared flag allows only one download at a time.
                if (DeviceConstant.isLocalPlaybackDownloading) {
                    showToast(getString(R.string.playback_downloading_tip))
                } else {
                    // The dialog is given the current channel, so it works on the channel being
                    // watched.
                    StartDownloadVideoDialog(currentPlaybackChannel).show(childFragmentManager, "download")
                }
            }
            binding.textDate.id, binding.imageShowDate.id -> {
                PlaybackCalendarDialog().show(childFragmentManager, "calendar")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only when the activity keeps running through the rotation. The layout
        // is then rearranged in place, so the player and its surface are not recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {            //竖屏
            changeToPortrait()
        } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            changeToLandscape()
        }
    }

    private fun changeToPortrait() {
        binding.includeTitle.includeTitle.visibility = View.VISIBLE
        binding.textDate.visibility = View.VISIBLE
        binding.imageShowDate.visibility = View.VISIBLE
        //竖屏切换是截图布局
        binding.ftPlayerView.setShowLandEndView(false)
        binding.ftPlayerView.setShowLandTopView(false)
        binding.ftPlayerView.setShowFullScreenButton(true)
        val constraintSet = ConstraintSet()
        //先恢复一下现在的状态，之后再重新连接
        constraintSet.clone(binding.layoutParent)
        constraintSet.apply {
            // The landscape layout pins the player's bottom to the parent, so that pin is removed
            // and the player sits under the date row.
            clear(R.id.ft_player_view, ConstraintSet.BOTTOM)
            connect(R.id.ft_player_view, ConstraintSet.TOP, R.id.text_date, ConstraintSet.BOTTOM)
            connect(R.id.ft_player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.ft_player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            activity?.let {
                constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
                // 16:9 from the screen width; a 1080-pixel width gives 1080 * 9 / 16 = 607 after
                // integer division.
                constrainHeight(R.id.ft_player_view, FtUtils.getScreenWidth(it) * 9 / 16)
            }
            applyTo(binding.layoutParent)
        }
        context?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_background))
        }
    }

    private fun changeToLandscape() {
        binding.includeTitle.includeTitle.visibility = View.GONE
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).visibility = View.GONE
        binding.textDate.visibility = View.GONE
        binding.imageShowDate.visibility = View.GONE
        //横屏切换横屏布局
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutParent)
        constraintSet.apply {
            connect(R.id.ft_player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.ft_player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            activity?.let {
                constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
                // Fills the screen height minus the status bar, because the player's top is pinned
                // to the parent.
                constrainHeight(R.id.ft_player_view, FtUtils.getScreenHeight(it) - FtUtils.getStatusBarHeight(it))
            }
            applyTo(binding.layoutParent)
        }
        context?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
        }

        binding.ftPlayerView.setShowFullScreenButton(true)
        binding.ftPlayerView.setShowLandTopView(true)
    }

    private fun setThumbnailsAdapter(stepList: List<String>) {
        val inflater = layoutInflater
        // Sized to one slot per channel name.
        channelViews = arrayOfNulls(stepList.size)
        for (i in channelViews!!.indices) {
            // Passing the parent with attachToRoot false applies the parent's layout params;
            // addView then attaches the row once.
            val stepView = inflater.inflate(R.layout.item_preview_channel, binding?.includeChannel?.llChannel, false)
            stepView.findViewById<TextView>(com.symetia.exInstaller.R.id.tv_channel_name).text = stepList[i]
            binding?.includeChannel?.llChannel?.addView(stepView)
            stepView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the channel already playing does nothing, so the stream is not
                    // restarted.
                    if (i != currentPlaybackChannel) {
                        showAnddelayToDismissProgress()
                        viewModel.stopPlayback()
                        val dataFmt = SimpleDateFormat("yyyyMMdd")
                        val selectPlaybackDay = GregorianCalendar();
                        selectPlaybackDay.set(Calendar.YEAR, viewModel.selectedPlaybackYear)
                        selectPlaybackDay.set(Calendar.MONTH, viewModel.selectedPlaybackMonthFrom0)
                        selectPlaybackDay.set(Calendar.DATE, viewModel.selectedPlaybackDay)
                        val time = dataFmt.format(selectPlaybackDay.time)
                        // Switching channels restarts at the first second of the selected day, not
                        // at the current playback position.
                        val startTime = time + DateUtils.getSecond2Timestamp(0, "")
                        Handler().postDelayed({
                            if (!isAdded || view == null) return@postDelayed
                            viewModel.openPlaybackSingleVideo(i, startTime, startTime, binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview))
                            viewModel.searchPlaybackDay(i, selectPlaybackDay.time)
                            // Updated only after the delay, once the new stream has been opened.
                            currentPlaybackChannel = i
                            binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = false
                            binding.ftPlayerView.findViewById<TextView>(R.id.text_channel).text = "CH${currentPlaybackChannel + 1}"
                        }, 1000)
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here, in onDestroy, so the callback is still registered while only the view
        // is destroyed.
        RMNetSDK.unregisterPlaybackMsgCallback(viewModel.playbackCallback)
    }
}
