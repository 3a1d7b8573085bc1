/*
 * Shows one alarm's details: a media area on top that plays the alarm's evidence video or shows a
 * picture, a map with the alarm point and GPS track, and a panel of alarm fields. initViews builds
 * the map view and player, and doBusiness reads the alarm from the activity-scoped AlarmViewModel
 * and fills the panel. It then requests the evidence detail, at once when showBaiduMap() is true
 * and otherwise after the map view reports ready. The LiveData observer for that detail builds the
 * thumbnail strip, starts the first media item and draws the track. Player state arrives as
 * EventBus events, and a one-second Rx poll copies the player position into the seek bar and time
 * label; the poll is stopped while seeking or swapping media. Orientation changes move the player
 * with a ConstraintSet.
 */
package com.symetia.ft.alarm

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import butterknife.OnClick

import com.map.utils.MapManager
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.alarm.entity.AlarmEntity
import com.symetia.ft.alarm.viewmodel.AlarmViewModel
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentAlarmDetailBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.evidence.entity.EvidenceDetail
import com.symetia.ft.evidence.viewmodel.EvidenceViewModel
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.gps.viewmodel.GpsViewModel
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.player.utils.Mp4Player
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.GlideUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.PermissionsChecker
import com.symetia.ft.version.VersionHolder
import com.symetia.ft.view.FTSeekBar
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.ibase.utils.StringUtils
import com.symetia.rmbasemap.api.IBaseInfoMap
import com.symetia.rmbasemap.api.IBaseTrackMap
import com.symetia.rmbasemap.api.RMTrack
import com.symetia.rmbasemap.api.RmMapView
import com.symetia.rmbasemap.entity.RmGpsPoint
import com.symetia.rmbasemap.utils.PositionUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报警详情
 * 上面是视频
 * 下面是地图和报警详情
 */
class AlarmDetailFragment : BaseNestViewBindingFragment<FragmentAlarmDetailBinding>(),
		FTSeekBar.OnSeekBarChangeListener, PermissionsChecker.PermissionCheckListener {

	/**
	 * Wraps the surface view inside ftPlayerView; created in initViews, and every playback call
	 * goes through it null-safely.
	 */
	private var mp4Player: Mp4Player? = null
	/**
	 * Assigned in initViews and read by the thumbnail builders when they inflate one item per
	 * media entry.
	 */
	private lateinit var inflater: LayoutInflater
	private var alarmViewModel: AlarmViewModel? = null
	private var evidenceViewModel: EvidenceViewModel? = null
	private var mGpsViewModel: GpsViewModel? = null
	/**
	 * Created in addMapView; baseTrackMap and baseInfoMap stay null until initBaseMap reads them
	 * from it, so marker and centering calls before then do nothing.
	 */
	private var rmMapView: RmMapView? = null
	private var rmTrack: RMTrack? = null
	private var baseTrackMap: IBaseTrackMap? = null
	private var baseInfoMap: IBaseInfoMap? = null
	/**
	 * The one-second position poll; startLooperGetPositionTask disposes the previous one first, so
	 * at most one runs.
	 */
	private var mLooperPositionDisposable: Disposable? = null

	private var mPermissionsChecker: PermissionsChecker? = null
	/**
	 * Created lazily on the first granted download and reused afterwards.
	 */
	private var mTaskDialogFragment: TaskDialogFragment? = null

	/**
	 * Set to true by videoCompleted when a completion event arrives within 100 ms of the media
	 * end.
	 */
	private var isVideoPlayCompleted: Boolean = false
	var alarmEntity: AlarmEntity? = null
	/**
	 * URL of the media now shown; thumbnail clicks compare against it so the same item is not
	 * reloaded.
	 */
	var curThumbnaiItemUrl = ""
	/**
	 * Time of the last video thumbnail click, used to ignore clicks less than 500 ms apart.
	 */
	var clickThumbnaiItemTime: Long = 0

	companion object {
		private val TAG = AlarmDetailFragment::class.java.simpleName
	}

	override fun bindLayout() = R.layout.fragment_alarm_detail

	override fun getViewBinding() = FragmentAlarmDetailBinding.inflate(layoutInflater)

	/**
	 * The play checkbox's checked state is passed as the pause flag to pausePlay, so starting
	 * checked and disabled, with the seek bar disabled, keeps playback paused until mp4Prepared
	 * enables the controls.
	 */
	override fun initViews(root: View) {
		addMapView()
		mp4Player = Mp4Player(binding.ftPlayerView.findViewById<VideoSurfaceView>(R.id.ft_player_surfaceview))
		inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		registerEventBus()
		binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = true
		binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isEnabled = false
		binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).isEnabled = false
		setPlayTime(0)
		// A tap on the player toggles its overlay controls, choosing the landscape or portrait set
		// from the requested orientation.
		binding.ftPlayerView.setOnClickListener {
			if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setLandTopViewState()
			} else {
				setPortraitTopViewState()
			}
		}
		binding.ftPlayerView.findViewById<TextView>(R.id.tv_land_top_title).text = getString(R.string.alarm_detail_title)
		binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setOnSeekBarChangeListener(this)
	}

	/**
	 * initAlarmViewModel must run first, because setAlarmBottomDetail and the evidence check below
	 * read the alarmEntity it assigns; keepScreenOn here pairs with keepScreenOff in onDestroy,
	 * and both need the host to be MainTabActivity.
	 */
	override fun doBusiness(context: Context) {
		initAlarmViewModel()
		(context as MainTabActivity).keepScreenOn()
		setAlarmBottomDetail()
		initTrack()
		// An alarm without evidenceInfo hides the whole media area and the download button.
		if (alarmEntity?.evidenceInfo == null) {
			setTopVideoViewOfNoEvidence()
		} else {
			setTopVideoView()
		}
		mPermissionsChecker = context.mPermissionsChecker
	}

	/**
	 * All three view models are scoped to the activity, so the alarm and evidence state are shared
	 * with the screen that opened this one.
	 */
	private fun initAlarmViewModel() {
		alarmViewModel = activity?.let { ViewModelProvider(it).get(AlarmViewModel::class.java) }
		this@AlarmDetailFragment.alarmEntity = alarmViewModel?.alarmEntity
		// Falls back to 0, but the detail request below is only made when evidenceInfo is
		// non-null.
		val evidenceId = this.alarmEntity?.evidenceInfo?.evidenceId ?: 0
		evidenceViewModel = activity?.let { ViewModelProvider(it).get(EvidenceViewModel::class.java) }
		// Each detail is consumed once: after handling, the value is reset to null, which fires
		// this observer again with null and returns, so a later re-observe does not rebuild
		// thumbnails or redraw the track.
		evidenceViewModel?.mEvidenceDetailLiveData?.observe(this, {
			when (it) {
				null -> return@observe
				else -> {
					if (evidenceViewModel?.mEvidenceDetailLiveData?.value == null) return@observe
					addEvidenceViewAndPlay(it)
					drawTrack(it.gpsInfo)
					evidenceViewModel?.mEvidenceDetailLiveData?.value = null
				}
			}
		})
		// Errors use the same consume-once pattern: show the toast, then clear the value.
		evidenceViewModel?.mErrorCodeLiveData?.observe(this, {
			if (evidenceViewModel?.mErrorCodeLiveData?.value == null) return@observe
			showToast(it)
			evidenceViewModel?.mErrorCodeLiveData?.value = null
		})
		mGpsViewModel = activity?.let { ViewModelProvider(it).get(GpsViewModel::class.java) }
		// Vehicle id 0 is used when the alarm has none.
		mGpsViewModel?.vehicleId = alarmEntity?.vehicleId ?: 0
		// The evidence request comes after initBaseMap in both branches, so drawTrack finds
		// baseTrackMap set; for the other map the order waits for onMyMapReady.
		if (VersionHolder.startUp.showBaiduMap()) {
			initBaseMap()
			if (alarmEntity?.evidenceInfo != null) evidenceViewModel?.searchEvidenceDetail(evidenceId)
			setAlarmPoint()
		} else {
			rmMapView?.setMOnMyMapReadyListener(object : RmMapView.OnMyMapReadyListener {
				override fun onMyMapReady() {
					initBaseMap()
					if (alarmEntity?.evidenceInfo != null) evidenceViewModel?.searchEvidenceDetail(evidenceId)
					setAlarmPoint()
				}
			})
		}
	}

	/**
	 * Returns when files is null; the media area is hidden only when both lists are present and
	 * empty.
	 */
	private fun addEvidenceViewAndPlay(evidenceDetail: EvidenceDetail) {
		val can = evidenceDetail.files ?: return
		if (can.video?.isEmpty() == true && can.pic?.isEmpty() == true) {
			setTopVideoViewOfNoEvidence()
			return
		}
		if (can.video != null) {
			addVideoThumbnailsAdapter(can.video!!)
		}
		if (can.pic != null) {
			addPicThumbnailsAdapter(can.pic!!)
		}
		// Prefers the first source of the first video, and falls back to the first picture.
		if (can.video?.isNotEmpty() == true && can.video?.get(0)?.srcs?.isNotEmpty() == true) {
			curThumbnaiItemUrl = can.video?.get(0)?.srcs?.get(0)?.src.toString()
			playMediaUrl(true, curThumbnaiItemUrl)
		} else if (can.pic?.isNotEmpty() == true) {
			curThumbnaiItemUrl = can.pic?.get(0)?.dlUrl.toString()
			playMediaUrl(false, curThumbnaiItemUrl)
		}
	}

	/**
	 * Coordinates are stored as degrees times 1,000,000, e.g. 22543096 becomes 22.543096; a
	 * missing value gives 0.0.
	 */
	private fun setAlarmPoint() {
		val point = RmGpsPoint(alarmEntity?.lat?.div(1000000.0) ?: 0.0,
				alarmEntity?.lng?.div(1000000.0) ?: 0.0)
		baseTrackMap?.setMarker(point, R.drawable.ic_preview_end)
		baseInfoMap?.setMapCenter(point.lat, point.lng)
	}

	override fun onResume() {
		super.onResume()
		rmMapView?.onResume()
		// Resumes in the state the play button shows, so media paused by the user stays paused.
		mp4Player?.pausePlay(0,binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
	}

	override fun onPause() {
		super.onPause()
		// Always pauses, whatever the button state.
		mp4Player?.pausePlay(0,true)
		rmMapView?.onPause()
	}

	/**
	 * Disposes the position poll and unregisters from EventBus so no callbacks reach this fragment
	 * after it is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		dismissLoadingProgress()
		rmMapView?.onDestroy()
		(context as MainTabActivity).keepScreenOff()
		mLooperPositionDisposable?.dispose()
		unRegisterEventBus()
	}

	/**
	 * Evidence marked video == false shows the picture view; in every other case the player is
	 * shown, and playMediaUrl later switches views per item.
	 */
	private fun setTopVideoView() {
		if (alarmEntity!=null&& alarmEntity?.evidenceInfo?.video == false){
			binding.ivEvidenceImg.visibility = View.VISIBLE
			binding.ftPlayerView.visibility = View.INVISIBLE
			return
		}
		binding.ivEvidenceImg.visibility = View.INVISIBLE
		binding.ftPlayerView.visibility = View.VISIBLE
	}

	/**
	 * Hides the download button, both media views and the evidence strip.
	 */
	private fun setTopVideoViewOfNoEvidence() {
		binding.ivAlarmDetailDownload.visibility = View.GONE
		binding.ivEvidenceImg.visibility = View.GONE
		binding.ftPlayerView.visibility = View.GONE
		binding.clAlarmEvidence.visibility = View.GONE
	}

	/**
	 * The type name is looked up in DeviceConstant.mAlarmLanguageMap, then taken from
	 * alarmTypeName, and only if that is empty from alarmViewModel.mAlarmNameMap via toString.
	 */
	private fun setAlarmBottomDetail() {
		val alarmType = DeviceConstant.mAlarmLanguageMap[alarmEntity?.alarmType]
				?: alarmEntity?.alarmTypeName
		binding.includeDeviceDetail.tvAlarmDetailType.text = if (StringUtils.isEmpty(alarmType)) {
			alarmViewModel?.mAlarmNameMap?.get(alarmEntity?.alarmType).toString()
		} else alarmType
		binding.includeDeviceDetail.alarmListVehicleName.text = alarmEntity?.vehicleNumber
		// An empty driver name shows "-".
		binding.includeDeviceDetail.alarmListDriverName.text = if (StringUtils.isEmpty(alarmEntity?.driverName)) "-" else alarmEntity?.driverName
		binding.includeDeviceDetail.alarmDetailLevel.text = FtUtils.alarmLevel2Str(context, alarmEntity?.alarmLevel)
		binding.includeDeviceDetail.alarmDetailSpeed.text = alarmEntity?.speed
		// startTime is multiplied by 1000 before formatting, e.g. 90 becomes 90000; a missing
		// value gives 0.
		binding.includeDeviceDetail.alarmDetailTime.text = DateUtils.timestamp2Date(alarmEntity?.startTime?.times(1000)
				?: 0)
		binding.includeDeviceDetail.alarmDetailAddress.text = context?.let {
			FtUtils.latlng2Str(it,
					alarmEntity?.lat
							?: 0, alarmEntity?.lng
							?: 0)
		}
		// A tap resolves the coordinates to a text address and replaces the label; 0,0 is skipped.
		// The Baidu branch first passes them through PositionUtil.gps84_to_Bd09, which takes lng
		// before lat.
		binding.includeDeviceDetail.alarmDetailAddress.setOnClickListener {
			val lat = this@AlarmDetailFragment.alarmEntity?.lat?.div(1000000.0) ?: 0.0
			val lng = alarmEntity?.lng?.div(1000000.0) ?: 0.0
			if (lat == 0.0 && lng == 0.0) return@setOnClickListener
			if (VersionHolder.startUp.showBaiduMap()) {
				val gpsPoint = PositionUtil.gps84_to_Bd09(lng, lat)
				FtUtils.latLng2Address(gpsPoint.lat, gpsPoint.lng, object : OnMapListener {
					override fun mapAddress(address: String) {
						binding.includeDeviceDetail.alarmDetailAddress.text = address
					}
				})
			} else {
				val myPoint = RmGpsPoint(lat, lng)
				FtUtils.latLng2Address(myPoint.lat, myPoint.lng, object : OnMapListener {
					override fun mapAddress(address: String) {
						binding.includeDeviceDetail.alarmDetailAddress.text = address
					}
				})
			}
		}
	}

	/**
	 * Restarts the position poll, then applies the checkbox state as the pause flag.
	 */
	@OnClick(R.id.iv_player_play)
	fun play(v: View) {
		startLooperGetPositionTask()
		mp4Player?.pausePlay(0,binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
	}

	/**
	 * 点击缩略图之后，播放视频或显示图片
	 *
	 * @param isVideo  是否是视频
	 * @param mediaUrl 请求的地址
	 */ 
	internal fun playMediaUrl(isVideo: Boolean = false, mediaUrl: String) {
		// The player is shown only for videos; pictures use ivEvidenceImg.
		binding.ftPlayerView.visibility = if (isVideo) View.VISIBLE else View.INVISIBLE
		binding.ivEvidenceImg.visibility = if (isVideo) View.GONE else View.VISIBLE
		// The chosen URL and type are kept in the shared AlarmViewModel.
		alarmViewModel?.mediaUrl = mediaUrl
		alarmViewModel?.isVideo = isVideo
		// The poll is stopped so it does not read the old player while the media is swapped.
		stopLooperGetPositionTask()
		// stopPlay runs on the IO thread, and the new URL is loaded on the main thread only after
		// it finishes.
		if (isVideo) {
			showLoadingProgress()
			//先停止当前播放，再加载新的地址
			Observable.fromCallable { mp4Player?.stopPlay() }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						// The player stays hidden behind ivPlayviewTop until mp4Prepared reveals
						// it.
						binding.ftPlayerView.visibility = View.INVISIBLE
						binding.ivPlayviewTop.visibility =View.VISIBLE
						LogManager.d(TAG, "playMediaUrl showLoadingProgress")
						startLooperGetPositionTask()
						// Order used here: initializePlayer with the URL, then initStartPlayer,
						// then startPlay.
						mp4Player?.initializePlayer(0,mediaUrl)
						mp4Player?.initStartPlayer()
						mp4Player?.startPlay()
					}
		} else {
			// Pictures also stop any playing video before Glide loads the image.
			Observable.fromCallable { mp4Player?.stopPlay() }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						GlideUtils.getInstance().loadUrlImage(activity, mediaUrl, binding.ivEvidenceImg)
					}
		}
	}

	/**
	 * Restores the bottom navigation hidden for this screen before navigating up.
	 */
	@OnClick(R.id.header_left_iv)
	fun backPrevious(v: View) {
		(context as MainTabActivity).showBottomNavigationView()
		findNavController().navigateUp()
	}

	/**
	 * Runs each poll tick. A position within 500 ms of the duration counts as finished, e.g. 59600
	 * against 60000 differs by 400. The player then seeks to the end, and after 500 ms rewinds to
	 * 0, pauses, resets the controls and stops the poll.
	 */
	private fun setCurrentPosition() {
		val currentPosition = mp4Player?.getCurrentPosition()?.toLong() ?: 0
		setPlayTime(currentPosition)
		// A zero position skips the end check; otherwise a player still reporting 0 of 0 would
		// count as finished.
		if (currentPosition == 0L) return
		if (Math.abs(currentPosition - (mp4Player?.getDuration()!!)) <= 500) {
			LogManager.d(TAG, "media play finish currentPosition == $currentPosition, max == ${mp4Player!!.getDuration()} ")
			mp4Player?.seekTo(mp4Player?.getDuration()!!)
			Observable.timer(500, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						mp4Player?.seekTo(0)
						mp4Player?.pausePlay(0,true)
						binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = true
						binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).progress = 0
						stopLooperGetPositionTask()
						binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = "00:00:00"
					}
		}
	}

	/**
	 * The completion flag is set only when the position is within 100 ms of the duration, e.g.
	 * 59950 against 60000; a null position or a larger gap is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun videoCompleted(videoCompleted: MsgEvent.VideoCompleted) {
		when (mp4Player?.getCurrentPosition()?.toInt()) {
			null -> return
			else -> if (Math.abs(mp4Player?.getCurrentPosition()?.toInt()!! - (mp4Player?.getDuration()!!)) > 100) {
				return
			}
		}
		isVideoPlayCompleted = true
	}

	/**
	 * Ticks every 1000 ms and updates the UI on the main thread.
	 */
	private fun startLooperGetPositionTask() {
		stopLooperGetPositionTask()
		mLooperPositionDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe {
					setCurrentPosition()
				}
	}

	/**
	 * Disposes the current poll unless it is null or already disposed.
	 */
	private fun stopLooperGetPositionTask() {
		if (mLooperPositionDisposable?.isDisposed == true) return
		mLooperPositionDisposable?.dispose()
	}

	/**
	 * Positions are in milliseconds, the same unit setMaxTime uses for the seek bar maximum, so
	 * progress maps directly onto the bar.
	 */
	private fun setPlayTime(currentPosition: Long) {
		val timeStr = DateUtils.long2Date(currentPosition, ":")
		binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_starttime).text = timeStr
		binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).progress = currentPosition.toInt()
		LogManager.d(TAG, "setPlayTime timeStr == $timeStr time == $currentPosition")
	}

	private fun setMaxTime(duration: Long) {
		binding.ftPlayerView.findViewById<TextView>(R.id.tv_player_endtime).text = DateUtils.long2Date(duration, ":")
		binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).setMax(duration.toInt())
	}

	/**
	 * Dragging pauses playback and stops the poll so the poll does not move the thumb under the
	 * finger.
	 */
	override fun onStartTrackingTouch(seekBar: FTSeekBar?) {
		stopLooperGetPositionTask()
		mp4Player?.pausePlay(0,true)
	}

	/**
	 * On release, seeks to the thumb position, updates the label, reapplies the button's pause
	 * state and restarts the poll.
	 */
	override fun onStopTrackingTouch(seekBar: FTSeekBar?) {
		seekBar?.progress?.let {
			mp4Player?.seekTo(it)
			setPlayTime(it.toLong())
		}
		mp4Player?.pausePlay(0,binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
		startLooperGetPositionTask()
		LogManager.d("mp4Player", "onStopTrackingTouch")
	}

	override fun onProgressChanged(seekBar: FTSeekBar?, progress: Int, fromUser: Boolean) {}

	/**
	 * Starts the player on a new surface; surfaceDestroyed below releases it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun surfaceCreated(surfaceCreated: MsgEvent.SurfaceCreated) {
		mp4Player?.initStartPlayer()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun surfaceDestroyed(surfaceCreated: MsgEvent.SurfaceDestroyed) {
		mp4Player?.releasePlayer()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun mp4Prepared(mp4Prepared: MsgEvent.Mp4Prepared) {
		showLoadingProgress()
		LogManager.d(TAG, "mp4Prepared showLoadingProgress")
		setMaxTime(mp4Prepared.duration)
		startLooperGetPositionTask()
		binding.ivPlayviewTop.visibility = View.GONE
		binding.ftPlayerView.visibility = View.VISIBLE
		binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked = false
		binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isEnabled = true
		binding.ftPlayerView.findViewById<FTSeekBar>(R.id.sb_player).isEnabled = true
		dismissLoadingProgress()
		mp4Player?.pausePlay(0,binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).isChecked)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun mp4LoadCompleted(mp4LoadCompleted: MsgEvent.Mp4LoadCompleted) {
		LogManager.d(TAG, "mp4LoadCompleted dismissLoadingProgress")
	}

	/**
	 * The map view fills mapLayout, which is handed the page's scrollView; onCreate is called
	 * right after it is attached.
	 */
	private fun addMapView() {
		rmMapView = context?.let { MapManager().getRmMapView(it) }
		val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT)
		rmMapView?.layoutParams = params
		binding.mapLayout.scrollView = binding.scrollView
		binding.mapLayout.addView(rmMapView)
		rmMapView?.onCreate(null)
	}

	/**
	 * Reads the info and track helpers from the map view and sets the normal map type.
	 */
	private fun initBaseMap() {
		baseInfoMap = rmMapView?.baseInfoMapUtil
		baseInfoMap?.mapDrawType = RmMapView.MAP_TYPE_NORMAL
		baseTrackMap = rmMapView?.baseTrackMapUtil
	}

	/**
	 * The track id comes from the current time in milliseconds; the track is blue with a single
	 * line.
	 */
	private fun initTrack() {
		rmTrack = RMTrack()
		rmTrack?.trackColor = RMTrack.COLOR_BLUE
		rmTrack?.trackID = System.currentTimeMillis()
		rmTrack?.trackLineType = RMTrack.LINETYPE_SINGLE
	}

	/**
	 * Converts each point from millionths of a degree, e.g. 113930000 becomes 113.93. Fewer than
	 * two points draw nothing, and after a track is added the alarm marker is set again.
	 */
	private fun drawTrack(gpsInfos: List<GpsInfo>?) {
		val pointList = ArrayList<RmGpsPoint>()
		gpsInfos?.forEach {
			pointList.add(RmGpsPoint(it.lat.toDouble() / 1_000_000, it.lng / 1_000_000.toDouble()))
		}
		if (pointList.size < 2) return
		rmTrack?.pointList = pointList
		baseTrackMap?.addTrack(rmTrack)
		setAlarmPoint()
	}

	/**
	 * Any of these back controls forces portrait; onConfigurationChanged then restores the
	 * portrait layout.
	 */
	@OnClick(R.id.iv_land_top_back, R.id.cl_land_top_back, R.id.tv_land_top_title)
	fun landToBack(v: View) {
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	}

	/**
	 * Toggles by the current configuration, treating undefined as landscape.
	 */
	@OnClick(R.id.iv_playview_fullscreen)
	fun fullScreen(v: View) {
		if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		} else if (resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED ||
				resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
	}

	/**
	 * Portrait gets the portrait layout; undefined and landscape both get the landscape layout.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			changeToPortrait()
		} else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED ||
				newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			changeToLandscape()
		}
	}

	/**
	 * Asks for storage write permission; a grant leads to permissionAccess and the task dialog,
	 * and a denial is only logged.
	 */
	@OnClick(R.id.iv_alarm_detail_download)
	fun downLoad(v: View) {
		mPermissionsChecker?.doCheck(context!!, "android.permission.WRITE_EXTERNAL_STORAGE", this)
	}

	override fun permissionAccess(permission: String) {
		showTaskDialogFragment()
		LogManager.d("permission", "permissionAccess")
	}

	override fun permissionDenied() {
		LogManager.d("permission", "permissionDenied")
	}

	/**
	 * Refuses with a toast while any task is in DeviceConstant.currentDownLoadTaskSet.
	 */
	private fun showTaskDialogFragment() {
		if (DeviceConstant.currentDownLoadTaskSet.isNotEmpty()) {
			showToast(getString(R.string.playback_downloading_tip))
			return
		}
		if (mTaskDialogFragment == null) mTaskDialogFragment = TaskDialogFragment()
		activity?.supportFragmentManager?.let { mTaskDialogFragment?.show(it, "mTaskDialogFragment") }
	}

	/**
	 * Toggles the landscape overlays: hidden when the play button is visible, shown otherwise.
	 */
	private fun setLandTopViewState() {
		if (binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).visibility == View.VISIBLE) {
			binding.ftPlayerView.showLandTopView = false
			binding.ftPlayerView.showFullScreenButton = false
			binding.ftPlayerView.showLandBottomView = false
		} else {
			binding.ftPlayerView.showLandTopView = true
			binding.ftPlayerView.showLandBottomView = true
			binding.ftPlayerView.showFullScreenButton = true
		}
	}

	/**
	 * Same toggle in portrait, leaving the landscape top view untouched.
	 */
	private fun setPortraitTopViewState() {
		if (binding.ftPlayerView.findViewById<CheckBox>(R.id.iv_player_play).visibility == View.VISIBLE) {
			binding.ftPlayerView.showFullScreenButton = false
			binding.ftPlayerView.showLandBottomView = false
		} else {
			binding.ftPlayerView.showLandBottomView = true
			binding.ftPlayerView.showFullScreenButton = true
		}
	}

	/**
	 * Places the player under the header at full screen width with a 16:9 height, e.g. width 1080
	 * gives 1080*9/16 = 607 in integer math, on a gray background.
	 */
	private fun changeToPortrait() {
		binding.headerAlarmDetail.visibility = View.VISIBLE
		binding.ftPlayerView.showLandEndView = false
		binding.ftPlayerView.showLandTopView = false
		val constraintSet = ConstraintSet()
		constraintSet.clone(binding.layoutParent)
		constraintSet.clear(R.id.ft_player_view, ConstraintSet.BOTTOM)
		constraintSet.connect(R.id.ft_player_view, ConstraintSet.TOP, R.id.header_alarm_detail, ConstraintSet.BOTTOM)
		constraintSet.connect(R.id.ft_player_view, ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START)
		constraintSet.connect(R.id.ft_player_view, ConstraintSet.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END)

		activity?.let {
			//横屏和竖屏条件下都需要设置一下高度 宽度
			constraintSet.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
			constraintSet.constrainHeight(R.id.ft_player_view, FtUtils.getScreenWidth(it) * 9 / 16)
		}
		constraintSet.applyTo(binding.layoutParent)
		context?.let { binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.gray_background)) }
	}

	/**
	 * Pins the player to the top and bottom of the parent, with the screen height minus the status
	 * bar, hides the header and uses a black background.
	 */
	private fun changeToLandscape() {
		val constraintSet = ConstraintSet()
		constraintSet.clone(binding.layoutParent)
		constraintSet.connect(R.id.ft_player_view, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP)
		constraintSet.connect(R.id.ft_player_view, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM)

		activity?.let {
			//横屏和竖屏条件下都需要设置一下高度 宽度
			constraintSet.constrainWidth(R.id.ft_player_view, FtUtils.getScreenWidth(it))
			constraintSet.constrainHeight(R.id.ft_player_view, FtUtils.getScreenHeight(it) - FtUtils.getStatusBarHeight(it))
		}
		constraintSet.applyTo(binding.layoutParent)
		context?.let { binding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.black)) }
		binding.headerAlarmDetail.visibility = View.GONE
		binding.ftPlayerView.showLandTopView = true
	}

	/**
	 * Adds one thumbnail per picture with the video badge hidden; a click on the picture already
	 * shown is ignored.
	 */
	private fun addPicThumbnailsAdapter(stepList: List<EvidenceDetail.EvidencePic>) {
		for (pic in stepList) {
			val view = inflater.inflate(R.layout.item_preview_channel, binding.llChannel, false)
			val channel = pic.channel

			val videoLogo = view.findViewById<ImageView>(R.id.img_video)
			videoLogo.visibility = View.GONE
			view.setOnClickListener {
				if (pic.dlUrl == curThumbnaiItemUrl) {
					return@setOnClickListener
				}
				curThumbnaiItemUrl = pic.dlUrl
				playMediaUrl(false, pic.dlUrl)
			}
			GlideUtils.getInstance().loadUrlImage(activity, pic.dlUrl, view.findViewById(R.id.iv_channel_logo))
			binding.llChannel.addView(view)
		}
	}


	/**
	 * Adds one thumbnail for each source of each video. A click plays that source unless it is
	 * already shown or comes within 500 ms of the previous click. Every click refreshes the
	 * timestamp, e.g. clicks at 1000, 1300 and 1900 play, ignore, then play.
	 */
	private fun addVideoThumbnailsAdapter(stepList: List<EvidenceDetail.EvidenceVideo>) {
		for (de in stepList) {
			if (de.srcs != null) {
				for (p in de.srcs!!) {
					val view = inflater.inflate(R.layout.item_preview_channel, binding.llChannel, false)
					val channel = de.channel
					GlideUtils.getInstance().loadUrlImage(activity, p.src, view.findViewById(R.id.iv_channel_logo))
					view.setOnClickListener {
						val currentTimeMillis = System.currentTimeMillis()
						if (!(p.src == curThumbnaiItemUrl || currentTimeMillis - clickThumbnaiItemTime < 500)) {
							clickThumbnaiItemTime = currentTimeMillis
							curThumbnaiItemUrl = p.src
							playMediaUrl(true, p.src)
						} else {
							clickThumbnaiItemTime = currentTimeMillis
						}
					}

					view.findViewById<ImageView>(R.id.iv_channel_play).visibility = View.VISIBLE
					binding.llChannel.addView(view)
				}
			}
		}
	}
}
