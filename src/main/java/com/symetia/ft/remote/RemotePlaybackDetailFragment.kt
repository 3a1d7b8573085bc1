/*
 * Shows remote playback for one vehicle: a date label, a player with a seek bar, channel
 * thumbnails, device details, and a map with today's GPS track. initViews reads the vehicle
 * argument and calls initViewModel, which wires the LiveData observers. Playback is a chain of
 * requests. Creating the surface or picking a date fetches the day's files. The time ranges then
 * set the seek bar and request a DEVICE_VOD server. That server result triggers a login, and a
 * successful login calls startPlayVideo. Each observer ignores null and resets its LiveData to
 * null afterwards, so each value is handled once.
 */
package com.symetia.ft.remote

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.map.utils.MapManager
import com.symetia.common.STEnumType
import com.symetia.common.STSearchDiskType
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentPlaybackDetailBinding
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.gps.viewmodel.GpsViewModel
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.entity.S17Server
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.home.viewmodel.MediaViewModel
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.player.PlayerViewModel
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.GlideUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.version.VersionHolder
import com.symetia.ft.view.FTSeekBar
import com.symetia.ft.view.QualityView
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.ibase.utils.StringUtils
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.IBaseTrackMap
import com.symetia.rmbasemap.api.RMTrack
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmmiddleware.RMNetSDK
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The fragment is its own PermissionCheckListener. The download button passes `this` to the
 * checker, and a granted permission comes back through permissionAccess, which opens the download
 * dialog.
 */
class RemotePlaybackDetailFragment : BaseNestViewBindingFragment<FragmentPlaybackDetailBinding>(),
        PermissionsChecker.PermissionCheckListener {

    override fun bindLayout(): Int = R.layout.fragment_playback_detail

    companion object {
        private val TAG = RemotePlaybackDetailFragment::class.java.simpleName
    }

    /**
     * Holds year, zero-based month and day from the last livedata_PlaybackDayChange value. It
     * stays null until the user picks a date, and startPlayVideo then uses fixed fallback values.
     */
    var mSelectedTriple: Triple<Int, Int, Int>? = null
    private var mVehicleManagerViewModel: VehicleManagerViewModel? = null
    /**
     * Obtained from the activity rather than the fragment, so it outlives this fragment. Anything
     * taking PlayBackViewModel from the same activity shares this instance and its state.
     */
    internal lateinit var mPlayBackViewModel: PlayBackViewModel
    private var mGpsViewModel: GpsViewModel? = null
    private lateinit var mMediaViewModel: MediaViewModel
    private lateinit var mPlayerViewModel: PlayerViewModel
    /**
     * Set to 86399 in initViews, the last second of a day (24 * 3600 - 1), matching the "23:59:59"
     * end label. Seek progress is scaled against it.
     */
    private var mEndSeconds = 0
    /**
     * Written on every progress change and read only when the user lifts the finger, so the seek
     * goes to the last dragged position.
     */
    private var mSeekSeconds = 0

    var clickThumbnaiItemTime: Long = 0

    /**
     * Records the channel that was current when the chosen date turned out to have no files.
     */
    internal var previousChannel = 0;

    private var rmMapView: RmMapView? = null
    private var rmTrack: RMTrack? = null
    private var baseInfoMap: IBaseInfoMap? = null
    private var baseTrackMap: IBaseTrackMap? = null

    internal lateinit var vehicle: DeviceMonitorEntity.Vehicle
    private var mPermissionsChecker: PermissionsChecker? = null //动态权限检查工具
    /**
     * Key used to look up time ranges in the playback-file map. It is also the channel handed to
     * the download dialog.
     */
    internal var currentPlaybackChannel = 1;

    /**
     * Full range of the seek bar. Progress 5000 maps to 5000 * 86399 / 10000 = 43199.5, truncated
     * to second 43199 (11:59:59).
     */
    private val SEEKBAR_PROGRESS_MAX = 10000;

    /**
     * Selects which start string startPlayVideo builds. It is cleared after the first successful
     * login, or when the chosen date has no files for the channel.
     */
    private var isFirstPlayback = true;

    /**
     * Requires vehicle to be set already, since its id is copied into three view models here. All
     * observers use the fragment as lifecycle owner. The order of registration does not matter,
     * because each step of the playback chain is triggered by a LiveData value.
     */
    private fun initViewModel() {
        mVehicleManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        mPlayBackViewModel = ViewModelProvider(activity!!).get(PlayBackViewModel::class.java)
        mGpsViewModel = ViewModelProvider(this).get(GpsViewModel::class.java)
        mMediaViewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
        mPlayerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        mGpsViewModel?.vehicleId = vehicle.vehicleId
        mPlayBackViewModel.vehicleId = vehicle.vehicleId
        mVehicleManagerViewModel?.vehicleId = vehicle.vehicleId

        //获取通道缩略图
        mVehicleManagerViewModel?.mVehicleChannelsLogoLiveData?.observe(this, Observer { value ->
            if (isHidden) return@Observer
            // Resetting the value to null below re-notifies this observer with null. This check
            // makes that second call return without doing anything.
            mVehicleManagerViewModel?.mVehicleChannelsLogoLiveData?.value ?: return@Observer
            setChannelsView(value)
            // Clearing the stored value stops LiveData from replaying these thumbnails when the
            // observer becomes active again.
            mVehicleManagerViewModel?.mVehicleChannelsLogoLiveData?.setValue(null)
        })
        // 获取异常信息
        mVehicleManagerViewModel?.mErrorCodeLiveData?.observe(this, Observer {
            mVehicleManagerViewModel?.mErrorCodeLiveData?.value ?: return@Observer
            showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
            dismissLoadingProgress()
            mVehicleManagerViewModel?.mErrorCodeLiveData?.setValue(null)
        })
        //修改当前日期
        mPlayBackViewModel.livedata_PlaybackDayChange?.observe(this, Observer { triple ->
            mPlayBackViewModel.livedata_PlaybackDayChange.value ?: return@Observer
            // The month in the triple is zero-based, so 1 is added. A triple with second = 0 and
            // third = 5 shows as "<year>-01-05".
            binding.textDate.text = String.format("%s-%02d-%02d", triple.first, triple.second + 1, triple.third)
            showAnddelayToDismissProgress()
            binding.ivPlayviewTop.visibility = View.VISIBLE
            mSelectedTriple = triple
            // The displayed "yyyy-MM-dd" text becomes the request date, so the label and the query
            // cannot drift apart. The channels go as a comma-joined list.
            mPlayBackViewModel.getPlaybackFile(binding.textDate.text.toString(),getChannelStr())
            mPlayBackViewModel.livedata_PlaybackDayChange.setValue(null)
        })
        //所选日期当前通道是否有回放文件
        mPlayBackViewModel.mBackFileTimeRangeLiveData.observe(this, Observer { map ->
            mPlayBackViewModel.mBackFileTimeRangeLiveData.value ?: return@Observer
            // The map is keyed by channel number, and only the current playback channel decides
            // whether playback can continue.
            val timeRanges = map[currentPlaybackChannel]
            if (null == timeRanges || timeRanges.isEmpty()) {
                dismissLoadingProgress()
                val message = getString(R.string.playback_none_file_tip)
                showToast(message)
                isFirstPlayback = false
                binding.ivPlayviewTop.visibility = View.VISIBLE
                // Playback stops here. No server request is made, so the player keeps its top
                // overlay and the progress is hidden.
                this.previousChannel=currentPlaybackChannel;
            } else {
                // The seek bar receives this channel's recorded ranges. The server request that
                // follows continues the chain in the getS17ServerLiveData observer.
                binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setTimeRange(map[currentPlaybackChannel])
                mMediaViewModel.getS17Server(vehicle.vehicleId, "DEVICE_VOD")
            }
            mPlayBackViewModel.mBackFileTimeRangeLiveData.setValue(null)
        })

        //播放状态改变
        mPlayBackViewModel.livedata_playstate?.observe(this, Observer {
            // Any non-null play state means playback began. The overlay is hidden, the player
            // shown, and download becomes possible (it is disabled in setDeviceDetail2View).
            mPlayBackViewModel.livedata_playstate.value ?: return@Observer
            binding.ivPlayviewTop.visibility = View.GONE
            binding.ftPlayerView.visibility = View.VISIBLE
            binding.imgDownload.isEnabled=true
            mPlayBackViewModel.livedata_playstate.setValue(null)
        })
        //修改当前时间
        mPlayBackViewModel?.livadata_current_playtime?.observe(this, Observer {
            mPlayBackViewModel.livadata_current_playtime.value ?: return@Observer
            // The view model reports the current play time as text, shown in the start-time label
            // in place of the initial "00:00:00".
            binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime)?.text = it
            mPlayBackViewModel.livadata_current_playtime.setValue(null)
        })
        //回放异常信息
        mPlayBackViewModel.mErrorCodeLiveData.observe(this, Observer { msg ->
            if (isVisible) {
                mPlayBackViewModel.mErrorCodeLiveData.value ?: return@Observer
                dismissLoadingProgress();
                showToast(if (msg.isNullOrEmpty()) getString(R.string.common_network_error_tip) else msg)
                mPlayBackViewModel.mErrorCodeLiveData.setValue(null)
            }
        })
        //获取历史轨迹
        mGpsViewModel?.mHistoryGpsLiveData?.observe(this, Observer {
            if (isHidden) return@Observer
            mGpsViewModel?.mHistoryGpsLiveData?.value ?: return@Observer
            // drawTrack handles an empty list by drawing nothing, so a day without GPS data leaves
            // the map unchanged.
            drawTrack(it)
            mGpsViewModel?.mHistoryGpsLiveData?.setValue(null)
        })

        //获取s17 中心
        mMediaViewModel.getS17ServerLiveData.observe(this, Observer {
            if (isHidden) return@Observer
            // Both the delivered value and the stored value must be non-null. This skips the null
            // notification caused by the reset below.
            it ?: return@Observer
            mMediaViewModel.getS17ServerLiveData.value ?: return@Observer
            // The server address, port and session from this result are used to log in before
            // playback can start.
            loginServerAndPlayVideo(it)
            mMediaViewModel.getS17ServerLiveData.value = null
        })

        //获取异常信息
        mMediaViewModel.mErrorCodeLiveData.observe(this, Observer {
            mMediaViewModel.mErrorCodeLiveData.value ?: return@Observer
            showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
            dismissLoadingProgress()
            mMediaViewModel.mErrorCodeLiveData.value = null
        })

        // Thumbnails are requested for every channel of the device in one call. The result arrives
        // in the first observer and is applied by setChannelsView.
        mVehicleManagerViewModel?.getVehicleChannelsLogo(getChannelStr())

        //当前播放时刻
        mPlayBackViewModel.livedata_seekbarProgress.observe(this, Observer {
            if (null != it) {
                mPlayBackViewModel.livedata_seekbarProgress.value ?: return@Observer
                // The `!!` cannot fail, because the null check above guards this branch.
                binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).progress = it!!
                mPlayBackViewModel.livedata_seekbarProgress.setValue(null)
            }
        })

        // A successful login starts playback. The start string is computed inside startPlayVideo
        // before isFirstPlayback is cleared here, so the first start uses the current-time branch.
        mPlayerViewModel.loginLiveData.observe(this, Observer {
            mPlayerViewModel.loginLiveData.value ?: return@Observer
            startPlayVideo()
            isFirstPlayback = false
            mPlayerViewModel.loginLiveData.setValue(null)
        })

        // Routes the SDK's playback messages to the view model's callback, which feeds the
        // play-state, time and progress LiveData observed above.
        RMNetSDK.registerPlaybackMsgCallback(mPlayBackViewModel.playbackCallback)

        val currentTime = System.currentTimeMillis()
        // Midnight today: the formatted current time is cut at its first space, " 00:00:00" is
        // appended, and the result is parsed back into a timestamp.
        val todayStartTimestamp = DateUtils.dateStr2Timestamp(DateUtils.timestamp2Date(currentTime).split(" ")[0] + " 00:00:00")
        val deviceInfo = vehicle.deviceInfo
        mPlayBackViewModel.channelList = deviceInfo?.channelList

        // If the map is usable at once, it is set up and queried immediately. Otherwise both steps
        // wait for the map-ready callback, so baseTrackMap exists before drawTrack can run.
        if (VersionHolder.startUp.showBaiduMap()) {
            initBaseMap()
            mGpsViewModel?.getHistoryGps(todayStartTimestamp, currentTime)
        } else {
            rmMapView?.setMOnMyMapReadyListener(object : RmMapView.OnMyMapReadyListener {
                override fun onMyMapReady() {
                    initBaseMap()
                    mGpsViewModel?.getHistoryGps(todayStartTimestamp, currentTime)
                }
            })
        }
    }

    /**
     * Builds the start time string, then stops any running playback on an IO thread and hands the
     * string to PlayVideoConsumer on the main thread.
     */
    private fun startPlayVideo() {
        val calendar = GregorianCalendar()
        val dateString: String
        if (isFirstPlayback) {
            var sdf = SimpleDateFormat()
            mPlayBackViewModel.currentTimeSecond = 0
            // The first-start string is formatted in DeviceConstant.zeroTimeZone, not the device's
            // default zone.
            sdf.timeZone = DeviceConstant.zeroTimeZone
            // Minutes since midnight, not milliseconds. At 08:15 it is 495, so the start moves
            // back 30 minutes to 07:45. At 00:20 it is 20, so there is no shift and the start
            // stays within today.
            val currMils = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            if (currMils > 30) {
                calendar.add(Calendar.MINUTE, -30)
            }
            sdf.applyPattern("yyyyMMddHHmmss")
            dateString = sdf.format(calendar.getTime())
        } else {
            val sdf2 = SimpleDateFormat("yyyyMMdd")
            // Uses the picked date when there is one, and fixed fallback values only when no date
            // change has been received.
            calendar.set(Calendar.YEAR, mSelectedTriple?.first ?: 2021)
            calendar.set(Calendar.MONTH, mSelectedTriple?.second ?: 6)
            calendar.set(Calendar.DAY_OF_MONTH, mSelectedTriple?.third ?: 8)
            // The time of day comes from currentTimeSecond, converted by
            // DateUtils.getSecond2Timestamp with an empty separator and appended after the
            // "yyyyMMdd" date.
            dateString = sdf2.format(calendar.getTime()) + DateUtils.getSecond2Timestamp(mPlayBackViewModel.currentTimeSecond, "")
        }

        // On later starts, the running playback is stopped on an IO thread first.
        // PlayVideoConsumer then runs on the main thread with the computed start string. The
        // first start has nothing to stop.
        Observable.fromCallable {
            if (!isFirstPlayback)
                mPlayBackViewModel.stopPlayback()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlayVideoConsumer<Unit>(this, dateString))

    }

    /**
     * An empty authId ends the chain here. The progress is hidden and nothing is played.
     */
    private fun loginServerAndPlayVideo(it: S17Server) {
        if (StringUtils.isEmpty(vehicle.deviceInfo?.authId)) {
            dismissLoadingProgress();
            LogManager.d(TAG, "currentRmGpsData?.authId == null")
            return
        }
        mPlayerViewModel.loginServer(vehicle.deviceInfo?.authId, it.ip, it.gtPort, it.accessSession, null)
    }

    /**
     * Rearranges the layout for the new orientation. An undefined orientation is treated as
     * landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeToPortrait()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {
            changeToLandscape()
        }
    }

    /**
     * Joins the channel numbers with commas and drops the trailing one. Channels 1, 2 and 4 give
     * "1,2,4". Missing device info or an empty list gives "".
     */
    fun getChannelStr(): String {
        val sb = StringBuilder()
        vehicle.deviceInfo?.apply {
            if (channelList.isNotEmpty()){
                channelList.forEachIndexed { index, vehicleChannel ->
                    sb.append(vehicleChannel.channelNo).append(",")
                }
                return sb.substring(0, sb.length-1)
            }
        }
        return ""
    }

    override fun getViewBinding(): FragmentPlaybackDetailBinding {
        return FragmentPlaybackDetailBinding.inflate(layoutInflater)
    }

    /**
     * addMapView must run before initViewModel, because initViewModel may register a map-ready
     * listener on rmMapView. vehicle must also be assigned before initViewModel reads its id.
     */
    override fun initViews(view: View) {
        addMapView()

        // Throws if the "vehicle" argument is absent or is another type. The fragment cannot run
        // without it.
        vehicle = arguments?.getSerializable("vehicle") as DeviceMonitorEntity.Vehicle
        binding.includeTitle.text1.text = vehicle.vehicleNumber
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).text = vehicle.vehicleNumber
        mEndSeconds = 86399
        val calendar = GregorianCalendar()
        initViewModel()

        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).setOnClickListener(onClickListener)
        binding.includeTitle.imgBack.setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_land_top_back).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ConstraintLayout>(R.id.cl_land_top_back).setOnClickListener(onClickListener)
        // Only changes made by a press pause or resume. Checked state set from code does not reach
        // the player.
        binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (buttonView.isPressed){
                    mPlayBackViewModel.playBackImpl.pausePlay(isChecked)
                }
            }
        })

        binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview)?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stops playback whenever the surface goes away, for example when the view is torn
                // down.
                mPlayBackViewModel.stopPlayback()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // Each new surface fetches the files for the displayed date, which starts the
                // playback chain again.
                showAnddelayToDismissProgress()
                mPlayBackViewModel.getPlaybackFile(binding.textDate.text.toString(),getChannelStr())
            }

        })

        binding.imgDownload.setOnClickListener(onClickListener)
        binding.textDate.setOnClickListener(onClickListener)
        binding.imageShowDate.setOnClickListener(onClickListener)
        binding.textDate.text = String.format("%s-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

        // The date is stored in zero-based-month form. The seek handler rebuilds the seek date
        // from these fields, not from the label.
        mPlayBackViewModel.selectedPlaybackYear = calendar.get(Calendar.YEAR)
        mPlayBackViewModel.selectedPlaybackMonthFrom0 = calendar.get(Calendar.MONTH)
        mPlayBackViewModel.selectedPlaybackDay = calendar.get(Calendar.DAY_OF_MONTH)

        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = "00:00:00"
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text = "23:59:59"

        binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setOnSeekBarChangeListener(object :
                FTSeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: FTSeekBar?) {

            }

            override fun onProgressChanged(seekBar: FTSeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress 0..10000 onto seconds 0..86399. Float math avoids integer
                // overflow: 10000 * 86399 still fits an Int, but truncation happens only once, at
                // the end.
                mSeekSeconds = (1f * progress * mEndSeconds / SEEKBAR_PROGRESS_MAX).toInt()
            }

            override fun onStopTrackingTouch(seekBar: FTSeekBar?) {
                val calendar = GregorianCalendar()
                calendar.set(Calendar.YEAR, mPlayBackViewModel.selectedPlaybackYear)
                calendar.set(Calendar.MONTH, mPlayBackViewModel.selectedPlaybackMonthFrom0)
                calendar.set(Calendar.DAY_OF_MONTH, mPlayBackViewModel.selectedPlaybackDay)
                var sdf = SimpleDateFormat("yyyyMMdd")
                // The seek target is "yyyyMMdd" for the selected day followed by the dragged
                // second as formatted by getSecond2Timestamp.
                val temp = sdf.format(calendar.time) + DateUtils.getSecond2Timestamp(mSeekSeconds, "")
                mPlayBackViewModel.seekTo(temp)
            }
        })
        binding.ftPlayerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps on the player toggle the control overlays. The set of overlays depends on
                // whether landscape was requested.
                if (null != activity && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setLandTopViewState()
                } else {
                    setPortraitTopViewState()
                }
            }
        })

        setDeviceDetail2View()
    }

    private fun setPortraitTopViewState() {
        // The fullscreen button's visibility serves as the shown/hidden state. A visible button
        // means the controls are showing and are hidden by this tap.
        if (binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).visibility == View.VISIBLE) {
            binding.ftPlayerView.setShowLandBottomView(false)
            binding.ftPlayerView.setShowFullScreenButton(false)
        } else {
            binding.ftPlayerView.setShowLandBottomView(true)
            binding.ftPlayerView.setShowFullScreenButton(true)
        }
    }

    private fun setLandTopViewState() {
        if (binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).visibility == View.VISIBLE) {
            binding.ftPlayerView.setShowLandBottomView(false)
            binding.ftPlayerView.setShowLandTopView(false)
            binding.ftPlayerView.setShowFullScreenButton(false)
        } else {
            binding.ftPlayerView.setShowLandBottomView(true)
            binding.ftPlayerView.setShowLandTopView(true)
            binding.ftPlayerView.setShowFullScreenButton(true)
        }
    }

    /**
     * Assumes the host is MainTabActivity. The cast throws otherwise. The track style is prepared
     * here, before any history result can call drawTrack.
     */
    override fun doBusiness(context: Context) {
        initTrack()
        (context as MainTabActivity).keepScreenOn()
        mPermissionsChecker = context.mPermissionsChecker
    }

    /**
     * Matches thumbnail results to channel views by the integer tag that
     * setChannelThumbnailsAdapter put on each logo. Results for channels with no view, or with an
     * empty URL, are skipped.
     */
    private fun setChannelsView(vehicleChannels: ArrayList<VehicleChannel>) {
        if (vehicleChannels.isEmpty()) return
        val childCount: Int = binding.includeChannel.llChannel.childCount
        val channelLogoViewMap = HashMap<Int, ImageView>()
        for (index in 0 until childCount) {
            val ivLogo: ImageView = binding.includeChannel.llChannel.get(index)
                .findViewById(com.symetia.exInstaller.R.id.iv_channel_logo)
            // Every child of the channel list must carry a numeric tag, or toInt throws.
            channelLogoViewMap.put(ivLogo.tag.toString().toInt(), ivLogo)
        }
        vehicleChannels.forEach {
            if (channelLogoViewMap.containsKey(it.channel)) {
                //缩略图
                if (!StringUtils.isEmpty(it.picUrl)) {
                    GlideUtils.getInstance().loadUrlImage(
                            activity, it.picUrl,
                            channelLogoViewMap[it.channel]
                    )
                }
            }
        }
    }

    private fun setDeviceDetail2View() {
        binding.imgDownload.isEnabled=false
        binding.includeTitle.text1.text = vehicle.vehicleNumber
        binding.includeDeviceDetail.groupMileage.visibility = View.GONE
        binding.includeDeviceDetail.groupDeviceid.visibility = View.GONE
        binding.includeDeviceDetail.groupTime.visibility = View.GONE
        binding.includeDeviceDetail.grouDriverName.visibility = View.VISIBLE
        binding.includeDeviceDetail.tvPreviewDetailName.text = vehicle.vehicleNumber
        binding.includeDeviceDetail.tvPreviewDriverName.text = if (vehicle.driverName.isNullOrEmpty()) "-" else vehicle.driverName
        // Missing GPS data falls back to 0 for both coordinates. With no context the label is set
        // to null.
        binding.includeDeviceDetail.tvPreviewDetailLocation.text = context?.let {
            FtUtils.latlng2Str(it, vehicle.gpsInfo?.lat
                    ?: 0, vehicle.gpsInfo?.lng ?: 0)
        }
        // Tapping the location text hands the detail binding and this fragment to
        // LocationClickListener.
        binding.includeDeviceDetail.tvPreviewDetailLocation.setOnClickListener(LocationClickListener(binding.includeDeviceDetail, this))
        binding.includeDeviceDetail.tvPreviewDetailSpeed.text = vehicle.gpsInfo?.speed
        initializationChannelList()
    }

    /**
     * Builds the channel entries with empty picture URLs, so images appear only after
     * setChannelsView receives the thumbnail results. The player label shows the first channel's
     * alias, or the "CH" string plus its number.
     */
    private fun initializationChannelList() {
        val vehicleChannels = ArrayList<VehicleChannel>()
        vehicle.deviceInfo?.channelList?.forEach {
            vehicleChannels.add(VehicleChannel(it.channelNo, "", it.channelAlias))
        }
        if (vehicleChannels.isEmpty()) return
        binding.ftPlayerView.findViewById<TextView>(R.id.text_channel).text = if (StringUtils.isEmpty(vehicleChannels[0].channelAlias))
            (getString(R.string.preview_detail_ch)
                    + vehicleChannels[0].channel) else vehicleChannels[0].channelAlias
        setChannelThumbnailsAdapter(vehicleChannels)
    }

    /**
     * One listener serves all clickable views, dispatched by view id. The clarity button currently
     * does nothing.
     */
    val onClickListener = object : View.OnClickListener {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.iv_playview_clarity -> {
                }
                R.id.iv_playview_fullscreen -> {
                    // Only requests the orientation. The layout changes themselves happen in
                    // onConfigurationChanged when the new configuration arrives.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else if (resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                // All three landscape back controls only return to portrait. They do not leave the
                // screen.
                R.id.iv_land_top_back, R.id.tv_land_top_title, R.id.cl_land_top_back -> {
                    (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                binding.includeTitle.imgBack.id -> {
                    findNavController().navigateUp()
                }
                binding.imgDownload.id -> {
                    // The download flow continues in permissionAccess once the storage permission
                    // is granted.
                    mPermissionsChecker?.doCheck(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE, this@RemotePlaybackDetailFragment)
                }
                binding.textDate.id, binding.imageShowDate.id -> {
                    RemoteCalendarDialog().show(childFragmentManager, "calendar")
                }
            }
        }
    }

    /**
     * Creates the map view, adds it to the map container filling the parent, and starts its
     * lifecycle with onCreate. The container is given the scroll view.
     */
    private fun addMapView() {
        val mapManager = MapManager()
        rmMapView = context?.let { mapManager.getRmMapView(it) }
        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        rmMapView?.layoutParams = layoutParams
        binding.includeMap.mapLayout?.scrollView = binding.scrollView
        binding.includeMap.mapLayout.addView(rmMapView)
        rmMapView?.onCreate(null)
    }

    /**
     * 初始化基础地图控制器
     */
    private fun initBaseMap() {
        // Both utilities come from the map view, so they stay null if no map view was created.
        // Calls through them are then skipped.
        baseInfoMap = rmMapView?.baseInfoMapUtil
        baseTrackMap = rmMapView?.baseTrackMapUtil
        baseInfoMap?.mapDrawType = RmMapView.MAP_TYPE_NORMAL
    }

    private fun initTrack() {
        rmTrack = RMTrack()
        rmTrack?.trackColor = RMTrack.COLOR_BLUE
        // The current time serves as a track id. A new id is made each time the track is
        // initialised.
        rmTrack?.trackID = System.currentTimeMillis()
        rmTrack?.trackLineType = RMTrack.LINETYPE_SINGLE
    }

    /**
     * With no points nothing is drawn. With one point only an end marker is placed. With more, the
     * blue track is added, and the first and last points get start and end markers.
     */
    private fun drawTrack(it: List<GpsInfo>?) {
        val rmGpsPoints = ArrayList<RmGpsPoint>()
        it?.forEach {
            rmGpsPoints.add(RmGpsPoint(it.realLat, it.realLng))
        }
        if (rmGpsPoints.isNullOrEmpty()) return
        if (1 == rmGpsPoints.size) {
            baseTrackMap?.setMarker(rmGpsPoints[0], R.drawable.ic_preview_end)
            return
        }
        rmTrack?.pointList = rmGpsPoints
        baseTrackMap?.addTrack(rmTrack)
        baseTrackMap?.setMarker(rmGpsPoints[0], R.drawable.ic_preview_starting)
        baseTrackMap?.setMarker(rmGpsPoints[rmGpsPoints.size - 1], R.drawable.ic_preview_end)
    }

    /**
     * Allows one download at a time. Any entry in the shared task set blocks a new dialog.
     */
    private fun startDownLoadTask() {
        //已经有下载任务，不能重复下载
        if (DeviceConstant.currentDownLoadTaskSet.isNotEmpty()) {
            showToast(getString(R.string.playback_downloading_tip))
            return
        }

        // The vehicle number names the download, and the device number is used when the number is
        // empty.
        mPlayBackViewModel.vehicleName = if(com.symetia.ibase.utils.StringUtils.isEmpty(vehicle.vehicleNumber)){vehicle.deviceInfo?.devNo.toString()}else{vehicle.vehicleNumber}

        DownloadVideoDialog(currentPlaybackChannel).show(childFragmentManager, "download")
    }

    override fun permissionAccess(permission: String) {
        startDownLoadTask()
        LogManager.d("permission", "permissionAccess")
    }

    override fun permissionDenied() {
        LogManager.d("permission", "permissionDenied")
    }

    /**
     * Puts the player under the date label at full screen width with a 16:9 height. A width of
     * 1080 gives 1080 * 9 / 16 = 607 after integer division.
     */
    private fun changeToPortrait() {
        binding.includeTitle.includeTitle.visibility = View.VISIBLE
        binding.textDate.visibility = View.VISIBLE
        binding.imageShowDate.visibility = View.VISIBLE
        binding.ftPlayerView.setShowLandEndView(false)
        binding.ftPlayerView.setShowLandTopView(false)
        binding.ftPlayerView.setShowFullScreenButton(true)
        val cs = ConstraintSet()
        cs.clone(binding.layoutParent)
        // The bottom constraint set by landscape mode must be cleared, or the player would stay
        // stretched to the parent's bottom.
        cs.clear(R.id.ft_player_view, ConstraintSet.BOTTOM)
        cs.connect(R.id.ft_player_view, ConstraintSet.TOP, R.id.text_date, ConstraintSet.BOTTOM)
        cs.connect(R.id.ft_player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(R.id.ft_player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        if (null != activity) {
            cs.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(activity!!))
            cs.constrainHeight(R.id.ft_player_view, FtUtils.getScreenWidth(activity!!) * 9 / 16)
        }
        cs.applyTo(binding.layoutParent)
        if (null != context)
            binding.root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.gray_background))
    }

    /**
     * Pins the player to the parent's top and bottom with the screen height minus the status bar.
     * The title, date controls and fullscreen button are hidden.
     */
    private fun changeToLandscape() {
        val cs = ConstraintSet()
        cs.clone(binding.layoutParent)
        cs.connect(R.id.ft_player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(R.id.ft_player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        if (null != activity) {
            cs.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(activity!!))
            cs.constrainHeight(R.id.ft_player_view, FtUtils.getScreenHeight(activity!!) - FtUtils.getStatusBarHeight(activity!!))
        }
        cs.applyTo(binding.layoutParent)
        if (null != context)
            binding.root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.black))

        binding.includeTitle.includeTitle.visibility = View.GONE
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).visibility = View.GONE
        binding.textDate.visibility = View.GONE
        binding.imageShowDate.visibility = View.GONE
        binding.ftPlayerView.setShowLandTopView(true)
        binding.ftPlayerView.setShowFullScreenButton(true)
    }

    /**
     * Inflates one item per channel into the channel list. Each logo is tagged with its channel
     * number so setChannelsView can find it later. Each item gets its own
     * ChannelThumbnailClickListener.
     */
    private fun setChannelThumbnailsAdapter(vehicleChannelList: List<VehicleChannel>) {
        val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        vehicleChannelList.forEach {
            val view: View = layoutInflater.inflate(
                    R.layout.item_preview_channel,
                    binding.includeChannel.llChannel, false
            )
            val channel: Int = it.channel
            view.findViewById<TextView>(R.id.tv_channel_name).text =
                    if (it.channelAlias.isEmpty()) (getString(R.string.preview_detail_ch) + channel) else it.channelAlias
            if (it.picUrl.isNotEmpty()) {
                GlideUtils.getInstance().loadUrlImage(
                        activity,
                        it.picUrl, view.findViewById(R.id.iv_channel_logo)
                )
            }
            val ivLogo: ImageView = view.findViewById(R.id.iv_channel_logo)
            ivLogo.tag = channel
            view.findViewById<ConstraintLayout>(R.id.cl_channel).setOnClickListener(ChannelThumbnailClickListener(channel,it,this,layoutInflater))
            binding.includeChannel.llChannel.addView(view)
        }

    }


    /**
     * Pauses the map and playback while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        rmMapView?.onPause()
        mPlayerViewModel.playBackImpl.pausePlay(true)
    }

    override fun onResume() {
        super.onResume()
        rmMapView?.onResume()
        // Restores the pause state that the play checkbox shows, so a paused video stays paused on
        // return.
        mPlayerViewModel.playBackImpl.pausePlay(binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
    }

    /**
     * The stream and storage types live on the activity-shared view model. They are reset to MAIN
     * and DISK so the next playback screen does not inherit this one's choice.
     */
    override fun onDetach() {
        super.onDetach()
        mPlayBackViewModel.stStreamType = STEnumType.STStreamType.MAIN
        mPlayBackViewModel.stStorageType = STSearchDiskType.DISK
    }

    override fun onDestroy() {
        super.onDestroy()
        rmMapView?.onDestroy()
        (context as MainTabActivity).keepScreenOff()
        dismissLoadingProgress()
    }

    /**
     * Shows the progress and hides it after 5000 ms whether or not a result has arrived. A result
     * or error may hide it sooner.
     */
    fun showAnddelayToDismissProgress(){
        showLoadingProgress()
        Handler().postDelayed(object : Runnable {
            override fun run() {
                dismissLoadingProgress()
            }
        }, 5000)
    }

}
