/*
 * Shows a live preview of one vehicle: a video player with channel thumbnails and a stream-quality
 * picker, a detail panel with position, speed and mileage, and a map with today's GPS track.
 * initViews reads the "vehicle" argument, fills the panel and thumbnails and wires every control
 * to one shared click listener. doBusiness then creates the player and the view models, whose
 * requests start the chain S17 server, then loginServer, then a login result of 0, then
 * startPlayVideo. The player calls, the surface callback and the thumbnail taps all share
 * previousChannel, currentChannel and currentStreamType. A new last fix, polled every 30 seconds,
 * is appended to the history list and the whole track is redrawn.
 */
package com.symetia.ft.home.view

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.map.utils.MapManager
import com.symetia.common.STEnumType.STStreamType
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDevicePreviewBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.gps.viewmodel.GpsViewModel
import com.symetia.ft.home.entity.DeviceMonitorEntity.Vehicle
import com.symetia.ft.home.entity.S17Server
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ft.home.viewmodel.MediaViewModel
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.player.PlayerViewModel
import com.symetia.ft.player.utils.IFtPlayer
import com.symetia.ft.player.utils.PreviewPlayer
import com.symetia.ft.talk.view.TalkDialogFragment
import com.symetia.ft.text.SendTextDialogFragment
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.utils.FileUtils.FileStreamType
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.GlideUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.version.VersionHolder
import com.symetia.ft.view.QualityView
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.ibase.utils.StringUtils
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.netstream.STNetStreamCallback
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.IBaseTrackMap
import com.symetia.rmbasemap.api.RMTrack
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmmiddleware.RMNetSDK
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Serves as the permission listener, so a granted permission opens the talk dialog or takes a
 * screenshot. It is also the stream callback that reveals the player, and the map-ready listener
 * used when the history request has to wait for the map.
 */
class DevicePreviewFragment : BaseNestViewBindingFragment<FragmentDevicePreviewBinding>(),
    PermissionsChecker.PermissionCheckListener, STNetStreamCallback, RmMapView.OnMyMapReadyListener {
    /**
     * Holds today's history fixes and then each new non-zero last fix. A history response replaces
     * it; the last-fix observer appends to it. drawTrack always redraws the whole list.
     */
    private var mHistoryGpsInfoList = arrayListOf<GpsInfo>()
    /**
     * Stays null until initBaseMap runs; until then the ?. calls in drawTrack do nothing, so the
     * track is not drawn.
     */
    private var baseInfoMap: IBaseInfoMap? = null
    /**
     * Created in doBusiness, so any call made before that is skipped through ?. .
     */
    internal var iPlayer: IFtPlayer? = null
    internal lateinit var vehicle: Vehicle
    private lateinit var mVehicleManagerViewModel: VehicleManagerViewModel
    private lateinit var mGpsViewModel: GpsViewModel
    private lateinit var mPlayerViewModel: PlayerViewModel
    internal lateinit var mMediaViewModel: MediaViewModel
    private var rmMapView: RmMapView? = null
    private var baseTrackMap: IBaseTrackMap? = null
    /**
     * Zero-based channel index that was last started. startPlayVideo updates it only after
     * startPlay, so it can lag behind currentChannel. surfaceChanged uses that gap to decide
     * whether to restart.
     */
    internal var previousChannel: Int = 0
    /**
     * Zero-based index of the channel the user wants shown. A thumbnail for channel 3 sets it to
     * 2, and capture adds 1 back for the file name.
     */
    internal var currentChannel: Int = 0
    /**
     * Starts as SUB. The quality buttons change it, and startPlay, switchStream and the capture
     * file name all read it.
     */
    internal var currentStreamType = STStreamType.SUB
    internal var clickThumbnaiItemTime: Long = 0
    /**
     * Taken from the activity in doBusiness; a talk or screenshot tap made before that skips the
     * permission check and does nothing.
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    private var rmTrack: RMTrack? = null
    /**
     * Handle of the 30-second polling subscription. It is null until initViewModel starts the
     * polling; onStart restarts the polling only when this handle exists and is disposed.
     */
    private var mLooperDisposable: Disposable? = null

    override fun getViewBinding(): FragmentDevicePreviewBinding =
        FragmentDevicePreviewBinding.inflate(layoutInflater)

    @LayoutRes
    override fun bindLayout(): Int = R.layout.fragment_device_preview

    /**
     * Runs before doBusiness, which reads the vehicle set here. All player-overlay and page
     * controls go to the single onClickListener, which tells them apart by view id.
     */
    override fun initViews(rootView: View) {
        addMapView()
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot)
            .setOnClickListener(onClickListener)
        // Portrait shows the overlay screenshot icon; changeToLandscape hides it again and
        // changeToPortrait shows it again.
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot).visibility =
            View.VISIBLE
        binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top)
            .setOnClickListener(onClickListener)
        binding.ivPreviewTalk.setOnClickListener(onClickListener)
        binding.ivPreviewScreenshot.setOnClickListener(onClickListener)
        binding.ivPreviewIssue.setOnClickListener(onClickListener)
        binding.headerPreview.findViewById<ImageView>(R.id.header_left_iv)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_land_top_back)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_talk_land)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_sendtext_land)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot_land)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title)
            .setOnClickListener(onClickListener)
        binding.ftPlayerView.findViewById<ConstraintLayout>(R.id.cl_land_top_back)
            .setOnClickListener(onClickListener)

        // Tapping the video shows or hides its overlay controls. The branch uses the orientation
        // the activity requested, not the current configuration.
        binding.ftPlayerView.setOnClickListener {
            if (activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setLandTopViewState()
            } else {
                setPortraitTopViewState()
            }
        }

        // The cast throws if the argument is missing or of another type, since vehicle is a
        // non-null Vehicle. It must come before setDeviceDetail2View, which reads vehicle.
        vehicle = arguments?.getSerializable("vehicle") as Vehicle
        //初始化设备信息view
        setDeviceDetail2View()
        binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview)?.run {
            holder?.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    LogManager.d(TAG, "surfaceChanged")
                    // Runs on every surface change, rotation included, so the player always
                    // renders the current channel into the resized surface.
                    iPlayer?.updatePlayerWindow(currentChannel, this@run)
                    // Restart playback once the surface for a newly selected channel is ready
                    if (previousChannel != currentChannel) {
                        startPlayVideo()
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    LogManager.d(TAG, "surfaceDestroyed")
                }

                override fun surfaceCreated(p0: SurfaceHolder) {
                    LogManager.d(TAG, "surfaceCreated")
                }

            })
        }
    }

    /**
     * Uses the clarity icon's visibility to tell whether the overlay is showing. The clarity,
     * fullscreen and screenshot buttons then flip together.
     */
    private fun setPortraitTopViewState() {
        if (binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity).visibility == View.VISIBLE) {
            binding.ftPlayerView.showClarityButton = false
            binding.ftPlayerView.showFullScreenButton = false
            binding.ftPlayerView.showScreenShotButton = false
        } else {
            binding.ftPlayerView.showClarityButton = true
            binding.ftPlayerView.showFullScreenButton = true
            binding.ftPlayerView.showScreenShotButton = true
        }
    }

    /**
     * Landscape version of the toggle: it flips the landscape top and end bars with the clarity
     * and fullscreen buttons and leaves showScreenShotButton unchanged.
     */
    private fun setLandTopViewState() {
        if (binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity).visibility == View.VISIBLE) {
            binding.ftPlayerView.showClarityButton = false
            binding.ftPlayerView.showFullScreenButton = false
            binding.ftPlayerView.showLandEndView = false
            binding.ftPlayerView.showLandTopView = false
        } else {
            binding.ftPlayerView.showClarityButton = true
            binding.ftPlayerView.showLandEndView = true
            binding.ftPlayerView.showFullScreenButton = true
            binding.ftPlayerView.showLandTopView = true
        }
    }

    /**
     * Each branch looks up its view id at click time; when takes the first branch whose id matches
     * the tapped view.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            // Only the orientation is requested here; the layout change itself happens in
            // onConfigurationChanged.
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_land_top_back).id -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).id -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            binding.ftPlayerView.findViewById<ConstraintLayout>(R.id.cl_land_top_back).id -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // Both talk buttons ask for RECORD_AUDIO. If it is granted, permissionAccess opens the
            // talk dialog; if it is denied, the tap is only logged.
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_talk_land).id, binding.ivPreviewTalk.id -> {
                mPermissionsChecker?.doCheck(context!!, Manifest.permission.RECORD_AUDIO, this)
            }

            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_sendtext_land).id, binding.ivPreviewIssue.id -> {
                showSendTextDialogFragment()
            }

            // All three screenshot buttons ask for WRITE_EXTERNAL_STORAGE. permissionAccess treats
            // any grant other than RECORD_AUDIO as a capture request.
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot_land).id, binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot).id, binding.ivPreviewScreenshot.id -> {
                mPermissionsChecker?.doCheck(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE, this)
            }

            // Highlights the main quality, closes the clarity popup and switches the stream on the
            // current channel without restarting playback.
            binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main).id -> {
                binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main).setDrawSelected(true)
                binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub).setDrawSelected(false)
                binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).visibility = View.GONE
                currentStreamType = STStreamType.MAIN
                iPlayer?.switchStream(currentChannel, currentStreamType)
            }

            binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub).id -> {
                binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_main).setDrawSelected(false)
                binding.ftPlayerView.findViewById<QualityView>(R.id.preview_quality_sub).setDrawSelected(true)
                binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).visibility = View.GONE
                currentStreamType = STStreamType.SUB
                iPlayer?.switchStream(currentChannel, currentStreamType)
            }

            // A tap on the popup area closes it, and the clarity icon below opens it.
            binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).id -> binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).visibility =
                View.GONE

            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_clarity).id -> binding.ftPlayerView.findViewById<View>(R.id.include_clarity_top).visibility =
                View.VISIBLE

            // UNDEFINED is treated like landscape, as it is in onConfigurationChanged, so a
            // fullscreen tap from an unknown orientation goes to portrait.
            binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_fullscreen).id -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else if (resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // Posts the refresh event before leaving, so the map page reloads vehicles when this
            // page closes.
            binding.headerPreview.findViewById<ImageView>(R.id.header_left_iv).id -> {
                EventBus.getDefault().post(MsgEvent.RefreshVehicleInMap())
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The view models are scoped to this fragment and get vehicleId before any request. Every
     * observer handles a value and then sets the LiveData back to null. That reset dispatches null
     * to the same observer, and the null check on the live value absorbs it; a value delivered
     * again on re-observing has already been cleared.
     */
    private fun initViewModel() {
        mVehicleManagerViewModel = ViewModelProvider(this).get(VehicleManagerViewModel::class.java)
        mGpsViewModel = ViewModelProvider(this).get(GpsViewModel::class.java)
        mMediaViewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
        mPlayerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        mGpsViewModel.vehicleId = vehicle.vehicleId
        mVehicleManagerViewModel.vehicleId = vehicle.vehicleId

        mVehicleManagerViewModel.mVehicleChannelsLogoLiveData.observe(
            this,
            Observer { vehicleChannels ->
                if (isHidden) return@Observer
                // Also drops the value when the page is hidden; the value stays set in that case
                // because the reset line is not reached.
                if (vehicleChannels == null || mVehicleManagerViewModel.mVehicleChannelsLogoLiveData.value == null) return@Observer
                setChannelsView(vehicleChannels)
                mVehicleManagerViewModel.mVehicleChannelsLogoLiveData.value = null
            })

        // The progress dialog is dismissed before the null check, so the reset dispatch dismisses
        // it again as well.
        mVehicleManagerViewModel.mErrorCodeLiveData.observe(this, Observer { errorCode ->
            dismissLoadingProgress()
            if (mVehicleManagerViewModel.mErrorCodeLiveData.value == null) return@Observer
            // An empty or null error code falls back to the generic network error text.
            val toastStr = if (errorCode.isNullOrEmpty()) getString(R.string.common_network_error_tip) else errorCode
            showToast(toastStr)
            mVehicleManagerViewModel.mErrorCodeLiveData.value = null
        })

        mGpsViewModel.mLastGpsLiveData.observe(this, Observer { gpsList ->
            if (isHidden) return@Observer
            if (gpsList.isNullOrEmpty() || mGpsViewModel.mLastGpsLiveData.value == null) return@Observer
            // isRefresh true makes the location text come from the fix's lat and lng instead of
            // the vehicle's stored position.
            setDeviceGpsDetail2View(true, gpsList[0])
            LogManager.d("drawTrack", "gps == ${gpsList[0]}")
            mGpsViewModel.mLastGpsLiveData.value = null
            // A fix at 0,0 still updates the panel but is left out of the track. This check reads
            // lat and lng, while drawTrack reads realLat and realLng.
            if (gpsList[0].lat == 0L && gpsList[0].lng == 0L) return@Observer
            mHistoryGpsInfoList.add(gpsList[0])
            drawTrack(mHistoryGpsInfoList)
        })

        mGpsViewModel.mVehicleMileageLiveData.observe(this, Observer { mileage ->
            if (isHidden) return@Observer
            if (mileage == null || mGpsViewModel.mVehicleMileageLiveData.value == null) return@Observer
            setMileage2View(mileage)
            mGpsViewModel.mVehicleMileageLiveData.value = null
        })

        mGpsViewModel.mErrorCodeLiveData.observe(this, Observer { errorCode ->
            if (mGpsViewModel.mErrorCodeLiveData.value == null) return@Observer
            val toastStr = if (errorCode.isNullOrEmpty()) getString(R.string.common_network_error_tip) else errorCode
            showToast(toastStr)
            dismissLoadingProgress()
            mGpsViewModel.mErrorCodeLiveData.value = null
        })

        mGpsViewModel.mHistoryGpsLiveData.observe(this, Observer { historyGPSList ->
            if (isHidden) return@Observer
            if (historyGPSList == null || mGpsViewModel.mHistoryGpsLiveData.value == null) return@Observer
            // Replaces any fixes appended so far with the server's history. The cast assumes the
            // list delivered is an ArrayList.
            mHistoryGpsInfoList = historyGPSList as ArrayList<GpsInfo>
            drawTrack(historyGPSList)
            mGpsViewModel.mHistoryGpsLiveData.value = null
        })

        mMediaViewModel.getS17ServerLiveData.observe(this, Observer { it ->
            if (isHidden) return@Observer
            if (it == null || mMediaViewModel.getS17ServerLiveData.value == null) return@Observer
            // The server details feed the login, and the login result in turn starts playback.
            loginServerAndPlayVideo(it)
            mMediaViewModel.getS17ServerLiveData.value = null
        })

        mMediaViewModel.mErrorCodeLiveData.observe(this, Observer { errorCode ->
            if (mMediaViewModel.mErrorCodeLiveData.value == null) return@Observer
            val toastStr = if (errorCode.isNullOrEmpty()) getString(R.string.common_network_error_tip) else errorCode
            showToast(toastStr)
            dismissLoadingProgress()
            mMediaViewModel.mErrorCodeLiveData.value = null
        })

        mPlayerViewModel.loginLiveData.observe(this, Observer { it ->
            if (mPlayerViewModel.loginLiveData.value == null) return@Observer
            // Only a result of 0 starts playback; any other code is cleared without further
            // action.
            if (it == 0) startPlayVideo()
            mPlayerViewModel.loginLiveData.value = null
        })
        // The requests go out only after every observer is registered, and then polling starts.
        loadNetworkData()
        looper2SearchGps()
    }

    /**
     * Stops the previous channel on an IO thread, then starts the current one on the main thread
     * and records it as previous. For example, with previous 0 and current 2 it calls stopPlay(0),
     * then startPlay(2, SUB), then sets previousChannel to 2. On the first login both are 0, so
     * channel 0 is stopped and started again.
     */
    private fun startPlayVideo() {
        Observable.fromCallable {
            iPlayer?.stopPlay(previousChannel)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                iPlayer?.startPlay(currentChannel, currentStreamType)
                previousChannel = currentChannel
            }
    }

    /**
     * One track object is reused for every redraw; its id comes from the creation time in
     * milliseconds.
     */
    private fun initTrack() {
        rmTrack = RMTrack().apply {
            trackColor = RMTrack.COLOR_BLUE
            trackID = System.currentTimeMillis()
            trackLineType = RMTrack.LINETYPE_SINGLE
        }
    }

    /**
     * Converts realLat and realLng to map points. With one point it places the end marker and
     * centres the map on it. With several points it draws the track with a start marker on the
     * first point and an end marker on the last; for three points these are indices 0 and 2. An
     * empty or null list draws nothing.
     */
    private fun drawTrack(gpsInfos: List<GpsInfo>?) {
        val gpsPointList = mutableListOf<RmGpsPoint>()
        gpsInfos?.forEach {
            gpsPointList.add(RmGpsPoint(it.realLat, it.realLng))
        }
        LogManager.d("drawTrack", "gpsPointList len == ${gpsPointList.size}")
        if (gpsPointList.isEmpty()) return
        if (gpsPointList.size == 1) {
            baseTrackMap?.setMarker(gpsPointList[0], R.drawable.ic_preview_end)
            baseInfoMap?.setMapCenter(gpsPointList[0].lat, gpsPointList[0].lng)
        } else {
            rmTrack?.pointList = gpsPointList
            baseTrackMap?.addTrack(rmTrack)
            baseTrackMap?.setMarker(gpsPointList[0], R.drawable.ic_preview_starting)
            baseTrackMap?.setMarker(gpsPointList[gpsPointList.size - 1], R.drawable.ic_preview_end)
        }
    }

    /**
     * Without an authId there is nothing to log in with, so the progress dialog is dismissed and
     * playback never starts.
     */
    private fun loginServerAndPlayVideo(s17Server: S17Server) {
        val currentRmGpsData = vehicle.deviceInfo
        if (StringUtils.isEmpty(currentRmGpsData?.authId)) {
            dismissLoadingProgress()
            LogManager.d(TAG, "currentRmGpsData?.authId == null")
            return
        }
        mPlayerViewModel.loginServer(
            currentRmGpsData?.authId,
            s17Server.ip,
            s17Server.gtPort,
            s17Server.accessSession,
            null
        )
    }

    /**
     * Finds the start of today by formatting now, keeping the date part before the space,
     * appending midnight and parsing that back. Mileage and history both cover midnight to now.
     * With the Baidu map the history is fetched at once; otherwise onMyMapReady runs the same
     * window and fetch once the map is ready.
     */
    private fun loadNetworkData() {
        val currentTimeMillis = System.currentTimeMillis()
        val strDate = DateUtils.timestamp2Date(currentTimeMillis).split(" ")[0]
        val currentDayBeginTimestamp = DateUtils.dateStr2Timestamp("$strDate 00:00:00")
        mGpsViewModel.getLastGps()
        mGpsViewModel.getVehicleMileage(currentDayBeginTimestamp, currentTimeMillis)
        if (VersionHolder.startUp.showBaiduMap()) {
            initBaseMap()
            mGpsViewModel.getHistoryGps(currentDayBeginTimestamp, currentTimeMillis)
        } else {
            // 初始化地图
            rmMapView?.setMOnMyMapReadyListener(this)
        }
        val channelString = getChannelStr()
        mVehicleManagerViewModel.getVehicleChannelsLogo(channelString)
        mMediaViewModel.getS17Server(vehicle.vehicleId, "LIVE")
    }

    /**
     * Joins the channel numbers with commas and drops the trailing comma, so channels 1, 2 and 4
     * give "1,2,4," and then "1,2,4". A missing deviceInfo or an empty channel list gives "".
     */
    private fun getChannelStr(): String {
        val stringBuilder = StringBuilder()
        vehicle.deviceInfo?.let {
            if (it.channelList.isEmpty()) return ""
            it.channelList.forEach { channel ->
                stringBuilder.append(channel.channelNo)
                stringBuilder.append(",")
            }
            // Returns from getChannelStr itself, not only from the let block.
            return stringBuilder.substring(0, stringBuilder.length - 1)
        }
        return ""
    }

    /**
     * Polls the last GPS fix every 30 seconds. The first poll happens 30 seconds after the start,
     * not immediately, because loadNetworkData already made the first request. The poll runs on
     * the computation scheduler and is disposed in onStop; it is restarted in onStart.
     */
    private fun looper2SearchGps() {
        mLooperDisposable = Observable.interval(30, TimeUnit.SECONDS)
            .subscribe {
                mGpsViewModel.getLastGps()
            }
    }

    /**
     * Does nothing if polling never started or is already stopped. The field is not cleared, so
     * onStart sees isDisposed as true and restarts polling.
     */
    private fun stopLooper2SearchGps() {
        if (mLooperDisposable == null || mLooperDisposable!!.isDisposed) return
        mLooperDisposable?.dispose()
    }

    /**
     * Assumes the host is MainTabActivity; any other context makes the cast throw. The player is
     * sized to the device's channel count, or 4 when that is unknown. The stream callback
     * registered here is removed in onDestroy.
     */
    override fun doBusiness(context: Context) {
        iPlayer = PreviewPlayer()
        (context as MainTabActivity).keepScreenOn()
        initTrack()
        initViewModel()
        iPlayer?.initializePlayer(vehicle.deviceInfo?.channelList?.size ?: 4)
        mPermissionsChecker = context.mPermissionsChecker
        RMNetSDK.registerStreamMsgCallback(this)
    }

    /**
     * Fills the title, device number and the position stored with the vehicle, and builds the
     * thumbnails before any network data arrives.
     */
    private fun setDeviceDetail2View() {
        binding.headerPreview.findViewById<TextView>(R.id.header_center_title).text = vehicle.vehicleNumber
        binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).text = vehicle.vehicleNumber
        binding.includeDeviceDetail.tvPreviewDetailName.text = vehicle.vehicleNumber
        binding.includeDeviceDetail.tvPreviewDeviceId.text = vehicle.deviceInfo?.devNo
        setDeviceGpsDetail2View(false, vehicle.gpsInfo)
        initializationChannelList()
    }

    //初始化设备通道信息，展示通道列表
    private fun initializationChannelList() {
        // The picture URL starts empty; setChannelsView loads the logos later by matching
        // thumbnail tags.
        val vehicleChannelList = mutableListOf<VehicleChannel>()
        vehicle.deviceInfo?.channelList?.forEach {
            vehicleChannelList.add(VehicleChannel(it.channelNo, "", it.channelAlias))
        }
        if (vehicleChannelList.isEmpty()) return
        // The first channel is labelled with its alias, or the channel prefix followed by its
        // number when the alias is empty.
        binding.ftPlayerView.findViewById<TextView>(R.id.text_channel).text =
            if (StringUtils.isEmpty(vehicleChannelList[0].channelAlias)) getString(R.string.preview_detail_ch) + vehicleChannelList[0].channel
            else vehicleChannelList[0].channelAlias
        setChannelThumbnailsAdapter(vehicleChannelList)
    }

    /**
     * The location comes from the fix's lat and lng when refreshing, otherwise from
     * vehicle.position.
     */
    private fun setDeviceGpsDetail2View(isRefresh: Boolean, gpsInfo: GpsInfo?) {
        binding.includeDeviceDetail.tvPreviewDetailLocation.text = if (isRefresh) {
            context?.let { FtUtils.latlng2Str(it, gpsInfo?.lat ?: 0, gpsInfo?.lng ?: 0) }
        } else {
            vehicle.position
        }
        // The listener is replaced on every call, so the toast shows the same text as the latest
        // update.
        binding.includeDeviceDetail.tvPreviewDetailLocation.setOnClickListener {
            // Show the complete location text
            val location = if (isRefresh) {
                context?.let { FtUtils.latlng2Str(it, gpsInfo?.lat ?: 0, gpsInfo?.lng ?: 0) }
            } else {
                vehicle.position
            }
            if (!location.isNullOrEmpty()) showToast(location)
        }
        // gpsTime is in seconds and is multiplied by 1000 for formatting, so 1000 becomes
        // 1,000,000 ms. A time of 0 leaves the field blank.
        binding.includeDeviceDetail.tvPreviewDetailTime.text = if (gpsInfo != null && gpsInfo.gpsTime.toInt() == 0) "" else {
            DateUtils.timestamp2Date(gpsInfo?.gpsTime?.times(1000) ?: 0)
        }
        binding.includeDeviceDetail.tvPreviewDetailSpeed.text = gpsInfo?.speed
    }

    private fun setMileage2View(mileage: String) {
        binding.includeDeviceDetail.previewDetailMileage.text = mileage
    }

    /**
     * Maps each existing thumbnail's tag, its channel number, to its logo view and loads a picture
     * for every channel that has a matching tag and a non-empty URL. It depends on
     * setChannelThumbnailsAdapter having already inflated and tagged the items.
     */
    private fun setChannelsView(vehicleChannels: ArrayList<VehicleChannel>) {
        if (vehicleChannels.isEmpty()) return
        val channelChildCount = binding.includeChannel.llChannel.childCount
        val iv2channelView = hashMapOf<Int, ImageView>()
        for (i in 0 until channelChildCount) {
            val imageView: ImageView = binding.includeChannel.llChannel[i].findViewById(com.symetia.exInstaller.R.id.iv_channel_logo)
            iv2channelView[imageView.tag.toString().toInt()] = imageView
        }
        vehicleChannels.forEach { channel ->
            if (!iv2channelView.containsKey(channel.channel) || StringUtils.isEmpty(channel.picUrl)) return@forEach
            val imageView = iv2channelView[channel.channel]
            GlideUtils.getInstance().loadUrlImage(activity, channel.picUrl, imageView)
        }
    }

    /**
     * The map view fills its container. onCreate is called here so that the later onResume,
     * onPause and onDestroy forwards reach a created map.
     */
    private fun addMapView() {
        val mapManager = MapManager()
        rmMapView = context?.let { mapManager.getRmMapView(it) }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        rmMapView?.layoutParams = layoutParams
        binding.includeMap.run {
            mapLayout.scrollView = binding.scrollView
            binding.includeMap.mapLayout.addView(rmMapView)
        }
        rmMapView?.onCreate(null)
    }

    /**
     * Must run before drawTrack can draw, because it supplies the two map helpers that drawTrack
     * uses.
     */
    private fun initBaseMap() {
        baseInfoMap = rmMapView?.baseInfoMapUtil
        baseTrackMap = rmMapView?.baseTrackMapUtil
        baseInfoMap?.mapDrawType = RmMapView.MAP_TYPE_NORMAL
    }

    /**
     * Shows progress, then builds a bmp file name from the one-based channel, the same timestamp
     * as start and end, the vehicle number and the stream type. The capture runs on an IO thread,
     * and an error value of 0 counts as success.
     */
    private fun capture() {
        showLoadingProgress()
        val dir = FileUtils.VIDEO_PATH + "/"
        val timestamp =
            DateUtils.longToString(System.currentTimeMillis(), "yyyyMMddHHmmss").toString()
        val fileName = FileUtils.assembleDownloadFileName(
            "",
            currentChannel + 1,
            timestamp,
            timestamp,
            "bmp",
            vehicle.vehicleNumber,
            "0",
            if (currentStreamType == STStreamType.MAIN) FileStreamType.main else FileStreamType.sub
        )
        Observable.fromCallable {
            iPlayer?.capture(currentChannel, dir, fileName)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dismissLoadingProgress()
                if (it != null && it.error == 0) {
                    val string = getString(R.string.preview_detail_capturesuccess)
                    showToast(string)
                } else {
                    LogManager.d(TAG, "failed")
                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Puts the player under the header at full screen width with a 16:9 height computed by integer
     * division; a width of 1080 gives 1080 * 9 / 16 = 607.
     */
    private fun changeToPortrait() {
        binding.headerPreview.visibility = View.VISIBLE
        binding.ftPlayerView.showLandEndView = false
        binding.ftPlayerView.showLandTopView = false
        binding.ftPlayerView.showFullScreenButton = true
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot).visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutParent)
        constraintSet.clear(R.id.ft_player_view, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.ft_player_view, ConstraintSet.TOP, R.id.header_preview, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.ft_player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(R.id.ft_player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        activity?.let {
            constraintSet.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
            constraintSet.constrainHeight(R.id.ft_player_view, FtUtils.getScreenWidth(it) * 9 / 16)
        }
        constraintSet.applyTo(binding.layoutParent)
        context?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_background))
        }
    }

    /**
     * Stretches the player between the parent's top and bottom. Its height is the screen height
     * minus the status bar, and the header is hidden.
     */
    private fun changeToLandscape() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutParent)
        constraintSet.connect(R.id.ft_player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.ft_player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        activity?.let {
            constraintSet.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
            constraintSet.constrainHeight(R.id.ft_player_view, FtUtils.getScreenHeight(it) - FtUtils.getStatusBarHeight(it))
        }
        constraintSet.applyTo(binding.layoutParent)
        context?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
        }
        binding.headerPreview.visibility = View.GONE
        binding.ftPlayerView.showLandEndView = true
        binding.ftPlayerView.showLandTopView = true
        binding.ftPlayerView.findViewById<ImageView>(R.id.iv_playview_screenshot).visibility = View.GONE
        binding.ftPlayerView.showFullScreenButton = true
    }

    /**
     * Mutes the preview's audio before the talk dialog opens and turns it back on when the dialog
     * reports stopTalk.
     */
    private fun showTalkDialog() {
        val dialog = TalkDialogFragment.getInstance(vehicle)
        dialog.onTalkListener = object : TalkDialogFragment.OnTalkListener {
            override fun stopTalk() {
                iPlayer?.openVoice(currentChannel)
            }
        }
        iPlayer?.closeVoice(currentChannel)
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager ->
                dialog.show(fragmentManager, "mTalkDialogFragment")
            }
        }
    }

    /**
     * The dialog receives the vehicle id as a string.
     */
    private fun showSendTextDialogFragment() {
        val sendTextDialogFragment = SendTextDialogFragment.getInstance(vehicle.vehicleId.toString())
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager ->
                sendTextDialogFragment.show(fragmentManager, "mSendTextDialogFragment")
            }
        }
    }

    /**
     * Inflates one item per channel into the thumbnail row. The logo's tag holds the channel
     * number so setChannelsView can find it later. A tap converts the channel number to a
     * zero-based index and restarts playback.
     */
    private fun setChannelThumbnailsAdapter(vehicleChannelList: MutableList<VehicleChannel>) {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        vehicleChannelList.forEach { channel ->
            val inflateView = inflater.inflate(R.layout.item_preview_channel, binding.includeChannel.llChannel, false)
            val channelNumber = channel.channel
            inflateView.findViewById<TextView>(R.id.tv_channel_name).text = if (channel.channelAlias.isEmpty()) getString(R.string.preview_detail_ch) + channelNumber else channel.channelAlias
            inflateView.findViewById<ImageView>(R.id.iv_channel_logo).run {
                tag = channelNumber
                if (channel.picUrl.isNotEmpty()) {
                    GlideUtils.getInstance().loadUrlImage(getActivity(), channel.picUrl, inflateView.findViewById<ImageView>(R.id.iv_channel_logo))
                }
            }
            inflateView.findViewById<ConstraintLayout>(R.id.cl_channel).setOnClickListener {
                // Switch the preview to the tapped channel
                clickThumbnaiItemTime = System.currentTimeMillis()
                currentChannel = channelNumber - 1
                binding.ftPlayerView.findViewById<TextView>(R.id.text_channel).text =
                    if (channel.channelAlias.isEmpty()) getString(R.string.preview_detail_ch) + channelNumber else channel.channelAlias
                startPlayVideo()
            }
            binding.includeChannel.llChannel.addView(inflateView)
        }
    }

    /**
     * Audio for the current channel follows the visible lifecycle: it is opened here and closed in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        iPlayer?.openVoice(currentChannel)
        rmMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        iPlayer?.closeVoice(currentChannel)
        rmMapView?.onPause()
    }

    /**
     * On the first start the handle is still null, so this does nothing; initViewModel starts the
     * first polling.
     */
    override fun onStart() {
        super.onStart()
        if (mLooperDisposable?.isDisposed == true) looper2SearchGps()
    }

    override fun onStop() {
        super.onStop()
        stopLooper2SearchGps()
    }

    /**
     * Releases the map, lets the screen sleep again, stops polling and unregisters the stream
     * callback that doBusiness registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
        rmMapView?.onDestroy()
        (context as MainTabActivity).keepScreenOff()
        stopLooper2SearchGps()
        RMNetSDK.unregisterStreamMsgCallback(this)
    }

    /**
     * Only RECORD_AUDIO opens talk; any other granted permission takes a screenshot.
     */
    override fun permissionAccess(permission: String) {
        if (permission == Manifest.permission.RECORD_AUDIO) {
            showTalkDialog()
        } else {
            capture()
        }
        LogManager.d("permission", "permissionAccess")
    }

    override fun permissionDenied() {
        LogManager.d("permission", "permissionDenied")
    }

    /**
     * UNDEFINED gets the landscape layout, which matches the fullscreen toggle.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeToPortrait()
        } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeToLandscape()
        }
    }

    /**
     * The payload is read as UTF-8 JSON. A message whose KEY is VIDEOPROPERTY hides the
     * placeholder image, shows the player and enables the screenshot button.
     */
    override fun netstreamCallback(resultType: STNetDevMsgType, data: ByteArray, reserve1: Int, reserve2: Int) {
        val videoPropertyMsg = String(data, 0, data.size, StandardCharsets.UTF_8)
        LogManager.e("netstreamCallback", " msgType is ${resultType.value}, string = $videoPropertyMsg")
        val videoPropertyJson = JSONObject(videoPropertyMsg)
        val hasKey = videoPropertyJson.has("KEY")
        if (hasKey) {
            val key = videoPropertyJson.getString("KEY")
            if (key == "VIDEOPROPERTY") {
                // subscribeOn moves these view changes onto the main thread, since the callback
                // may arrive on another thread.
                Observable.fromCallable {
                    binding.ivPlayviewTop.visibility = View.GONE
                    binding.ftPlayerView.visibility = View.VISIBLE
                    binding.ivPreviewScreenshot.isEnabled = true
                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
            }
        }
    }

    /**
     * Used when the Baidu map is not shown: the helpers and the history request wait for the map.
     * It uses the same midnight-to-now window as loadNetworkData.
     */
    override fun onMyMapReady() {
        val currentTimeMillis = System.currentTimeMillis()
        val strDate = DateUtils.timestamp2Date(currentTimeMillis).split(" ")[0]
        val currentDayBeginTimestamp = DateUtils.dateStr2Timestamp("$strDate 00:00:00")
        initBaseMap()
        mGpsViewModel.getHistoryGps(currentDayBeginTimestamp, currentTimeMillis)
    }

    companion object {
        private val TAG = DevicePreviewFragment::class.java.simpleName
    }
}
