/*
 * Runs the app's view models and Retrofit API against a local PlatformServer, with each test
 * signing in and then calling one group of endpoints. Results arrive on LiveData, so take polls
 * the LiveData while running the main looper, then clears it so the next call on the same LiveData
 * is seen as a new value. Static state that outlives a test is restored in @After or in finally
 * blocks: the token, the language preference, the map URLs and the version holder. Expected values
 * are those in the server's bundled data.
 */
package com.symetia.ft.network

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.symetia.common.STEnumType
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.alarm.viewmodel.AlarmViewModel
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.evidence.viewmodel.EvidenceViewModel
import com.symetia.ft.gps.viewmodel.GpsViewModel
import com.symetia.ft.home.viewmodel.MainViewModel
import com.symetia.ft.home.viewmodel.MediaViewModel
import com.symetia.ft.home.viewmodel.VehicleManagerViewModel
import com.symetia.ft.login.entity.LoginParam
import com.symetia.ft.login.viewmodel.LoginViewModel
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.mine.setting.Language
import com.symetia.ft.player.PlayerViewModel
import com.symetia.ft.remote.PlayBackViewModel
import com.symetia.ft.task.entity.TaskDetail
import com.symetia.ft.utils.DownloadUtil
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.OnDownloadListener
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.version.VersionBd
import com.symetia.ft.version.VersionGoogle
import com.symetia.ft.version.VersionHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import platform.server.PlatformServer
import java.io.File
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * The app's view models and WebService against the platform stand-in on a loopback port, pointed
 * at it the way LoginActivity does (HttpApi.isUseHttp, HttpApi.baseUrl), one test per endpoint group.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformApiTest {
    /**
     * A new server is started for each test, and its port is read back through port().
     */
    private lateinit var server: PlatformServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Host and port with no scheme, the form HttpApi.baseUrl is given.
     */
    private val address get() = "127.0.0.1:${server.port()}"

    /** Yesterday 10:00 local time in seconds: a fixed hour of the stand-in's recorded driving day. */
    private val yesterday10 = LocalDate.now().minusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    @Before
    fun pointAppAtServer() {
        server = PlatformServer.start(0)
        // Both statics must be set before any view model builds a request.
        HttpApi.isUseHttp = true
        HttpApi.baseUrl = address
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the token means the next test starts signed out.
        DeviceConstant.token = ""
        // The preferences helper keeps the first application's preferences for the whole process.
        SharedPreferencesUtil.getInstance()!!.saveAppLanguageFlag(Language.SYSTEM.typeString)
    }

    /** Polls until [data] holds a value (running the main looper), failing on a value in [error]. */
    private fun <T> take(data: MutableLiveData<T>, error: LiveData<String>? = null): T {
        // The deadline is 10 s of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null) {
            // The error LiveData is checked on every pass, so a failure reports the server's
            // message instead of a timeout.
            error?.value?.let { fail("error instead of a result: '$it'") }
            if (System.currentTimeMillis() > end) fail("no result in time")
            // Running the main looper delivers values that were posted from background threads.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Resetting to null makes the next take on this LiveData wait for a new value instead of
        // returning the old one.
        return data.value!!.also { data.value = null }
    }

    /** Logs in through LoginViewModel and keeps the token where MainTabActivity puts it. */
    private fun signIn(): String {
        val vm = LoginViewModel(app)
        vm.login(LoginParam(address, "demo", "Demo@2024", false))
        // The token is stored where later requests read it.
        return take(vm.loginLiveData, vm.mErrorCodeLiveData).token.also { DeviceConstant.token = it }
    }

    private fun fetch(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            // The URL doubles as the assertion message, so a failure names the resource.
            assertEquals(url, 200, it.code())
            it.body()!!.bytes()
        }

    class InvalidationCatcher {
        var count = 0
        @Subscribe fun on(event: MsgEvent.AccountInvalidation) { count++ }
    }

    @Test
    fun loginCheckTokenLogout() {
        val vm = LoginViewModel(app)
        vm.login(LoginParam(address, "demo", "Wrong@2024", false))
        // A wrong password returns the server's message as given.
        assertEquals("Incorrect account or password", take(vm.mErrorCodeLiveData))

        vm.login(LoginParam(address, "demo", "Demo@2024", false))
        val user = take(vm.loginLiveData, vm.mErrorCodeLiveData)
        assertEquals("Demo Operator" to "10086", user.userName to user.userId)
        vm.examineToken(user.token)
        // examineToken returns true for a live token and false for an unknown one.
        assertTrue(take(vm.examineTokenLiveData, vm.mErrorCodeLiveData))
        vm.examineToken("not-a-token")
        assertFalse(take(vm.examineTokenLiveData, vm.mErrorCodeLiveData))

        // A call under a token the server does not know: localized text and the forced-logout event.
        val catcher = InvalidationCatcher()
        EventBus.getDefault().register(catcher)
        try {
            DeviceConstant.token = "not-a-token"
            // Any signed-in call would do here. The app turns the expired-token reply into a
            // localized string and posts exactly one AccountInvalidation.
            vm.getAppNewVersionInfo()
            assertEquals(app.getString(R.string.user_token_expire), take(vm.mErrorCodeLiveData))
            assertEquals(1, catcher.count)
        } finally {
            EventBus.getDefault().unregister(catcher)
        }

        DeviceConstant.token = user.token
        vm.logout(user.token)
        assertEquals("success", take(vm.logoutLiveData, vm.mErrorCodeLiveData))
        vm.examineToken(user.token)
        // After logout, the same token no longer passes the check.
        assertFalse(take(vm.examineTokenLiveData, vm.mErrorCodeLiveData))
    }

    @Test
    fun newVersionAndLanguage() {
        signIn()
        val login = LoginViewModel(app)
        login.getAppNewVersionInfo()
        var version = take(login.liveData_gotAppNewVersionInfo, login.mErrorCodeLiveData)
        assertEquals("2021071401" to "1.0.0", version.versionCode to version.appVersion)
        // The (uncalled) developer helper records a release; it runs unobserved, so check until seen.
        login.addVersionInfoToFT()
        val end = System.currentTimeMillis() + 10_000
        // The loop re-reads for up to 10 s until "bugfix" appears, and the assertion after it
        // decides the result.
        do {
            login.getAppNewVersionInfo()
            version = take(login.liveData_gotAppNewVersionInfo, login.mErrorCodeLiveData)
        } while (version.updateDesc != "bugfix" && System.currentTimeMillis() < end)
        assertEquals("bugfix", version.updateDesc)

        val main = MainViewModel(app)
        main.getLanguage("es_ES")
        val names = take(main.mLanguageLiveData, main.mErrorCodeLiveData)
        // The server returns 8 names for es_ES, and index 6 is the Spanish name for overspeed.
        assertEquals(8 to "Exceso de velocidad", names.size to names[6])
    }

    @Test
    fun vehiclesPagedSearchedAndDetailed() {
        signIn()
        val vm = VehicleManagerViewModel(app)
        // With 4 per page over 6 vehicles, page 1 holds 101 to 104 and page 2 holds 105 and 106.
        vm.getVehicleList(1, pageSize = 4)
        val first = take(vm.mVehicleListLiveData, vm.mErrorCodeLiveData)
        assertEquals(6, first.total)
        assertEquals(listOf(101, 102, 103, 104), first.list.map { it.vehicleId })
        assertEquals(4, first.list[0].deviceInfo!!.channelList.size)
        vm.getVehicleList(2, pageSize = 4)
        assertEquals(listOf(105, 106), take(vm.mVehicleListLiveData, vm.mErrorCodeLiveData).list.map { it.vehicleId })
        // A space makes the app URL-encode the text itself before Retrofit encodes the query.
        vm.getVehicleList(1, "maria souza")
        assertEquals(listOf(103), take(vm.mVehicleListLiveData, vm.mErrorCodeLiveData).list.map { it.vehicleId })

        vm.vehicleId = 103
        vm.getVehicleDetail()
        val detail = take(vm.mVehicleDetailLiveData, vm.mErrorCodeLiveData)
        assertEquals("DEV5103" to "AUTH5103", detail.devNo to detail.authId)
        // The channel ids are passed as one comma-separated string.
        vm.getVehicleChannelsLogo("1,3")
        val channels = take(vm.mVehicleChannelsLogoLiveData, vm.mErrorCodeLiveData)
        assertEquals(listOf("Front", "Cargo"), channels.map { it.channelAlias })
        // A PNG file starts with one signature byte followed by the ASCII letters PNG, so bytes 1
        // to 3 read "PNG".
        assertEquals("PNG", String(fetch(channels[1].picUrl), 1, 3))

        vm.vehicleId = 999
        vm.getVehicleDetail()
        // An unknown vehicle id returns the server's error text.
        assertEquals("Vehicle not found: 999", take(vm.mErrorCodeLiveData))
    }

    @Test
    fun gpsLatestBoxHistoryAndMileage() {
        signIn()
        val vm = GpsViewModel(app)
        vm.getLastGps("101,103")
        val latest = take(vm.mLastGpsLiveData, vm.mErrorCodeLiveData)
        assertEquals(listOf(101, 103), latest.map { it.vehicleId })
        // The coordinates are cut to integers, and the query box is plus or minus 1000 of those
        // units around vehicle 101.
        val lat = latest[0].lat.toInt()
        val lng = latest[0].lng.toInt()
        vm.getGpsListFromGps(lat - 1000, lng - 1000, lat + 1000, lng + 1000)
        val inBox = take(vm.mGpsListFromGpsLiveData, vm.mErrorCodeLiveData)
        assertTrue(inBox.any { it.vehicleId == 101 })
        assertTrue(inBox.all { Math.abs(it.gpsInfo!!.lat - lat) <= 1000 && Math.abs(it.gpsInfo!!.lng - lng) <= 1000 })

        // Vehicle 103 drives all day at 54 km/h, one fix per 30 s; milliseconds are taken as seconds.
        vm.vehicleId = 103
        // A 600 s window at one fix every 30 s gives 600 / 30 + 1 = 21 fixes, counting both ends.
        vm.getHistoryGps(yesterday10 * 1000, (yesterday10 + 600) * 1000)
        val track = take(vm.mHistoryGpsLiveData, vm.mErrorCodeLiveData)
        assertEquals(21, track.size)
        assertTrue(track.all { it.vehicleId == 103 && it.gpsTime in yesterday10..yesterday10 + 600 && it.speed == "54.0km/h" })
        vm.getVehicleMileage(yesterday10 * 1000, (yesterday10 + 600) * 1000)
        // At 54 km/h, 600 s covers 9 km, and the range also accepts a somewhat shorter total.
        val km = take(vm.mVehicleMileageLiveData, vm.mErrorCodeLiveData).removeSuffix("km").toDouble()
        assertTrue("$km km", km in 8.0..9.0)

        vm.vehicleId = 999
        // These times are in seconds rather than milliseconds, and the unknown vehicle still gets
        // the not-found error.
        vm.getHistoryGps(yesterday10, yesterday10 + 600)
        assertEquals("Vehicle not found: 999", take(vm.mErrorCodeLiveData))
    }

    @Test
    fun alarmTypesStatisticsAndListByLevel() {
        signIn()
        // Type names follow the app's language, which the interceptor sends as _langType.
        SharedPreferencesUtil.getInstance()!!.saveAppLanguageFlag("es")
        val vm = AlarmViewModel(app)
        vm.getAlarmLevel()
        val types = take(vm.mAlarmLevelLiveData, vm.mErrorCodeLiveData)
        assertEquals(8 to "Exceso de velocidad", types.size to types.single { it.alarmType == 6 }.alarmTypeName)

        val now = System.currentTimeMillis()
        // The window is the last 24 hours, 86_400_000 ms.
        vm.getAlarmLevelStatistics(now - 86_400_000, now, "")
        val counts = take(vm.mAlarmLevelStatisticsLiveData, vm.mErrorCodeLiveData)
        assertEquals(mapOf("1" to 4, "2" to 2, "3" to 3, "4" to 2), counts.associate { it.levelId to it.count })

        // Page 1 holds all four level-1 alarms, which matches the count of 4 for level "1" above,
        // so page 2 is empty.
        vm.getAlarmList(now - 86_400_000, now, 1, "", "1")
        val page1 = take(vm.mAlarmListLiveData, vm.mErrorCodeLiveData)
        assertEquals(listOf("900001", "900002", "900009", "900010"), page1.list.map { it.alarmId })
        assertTrue(page1.list.all { it.alarmLevel == 1 })
        assertEquals(7001, page1.list[0].evidenceInfo!!.evidenceId)
        vm.getAlarmList(now - 86_400_000, now, 2, "", "1")
        assertTrue(take(vm.mAlarmListLiveData, vm.mErrorCodeLiveData).list.isEmpty())
        vm.getAlarmList(now - 86_400_000, now, 1, "3", "1")
        // With the "3" filter, only two of those four level-1 alarms remain.
        assertEquals(listOf("900002", "900009"), take(vm.mAlarmListLiveData, vm.mErrorCodeLiveData).list.map { it.alarmId })
    }

    @Test
    fun evidenceDetailWithFiles() {
        signIn()
        val vm = EvidenceViewModel(app)
        vm.searchEvidenceDetail(7001)
        // The !! is needed because the LiveData's type allows null.
        val evidence = take(vm.mEvidenceDetailLiveData, vm.mErrorCodeLiveData)!!
        assertTrue(evidence.evidenceName, evidence.evidenceName.startsWith("FT-101_Forward collision warning_"))
        assertEquals("900001", evidence.alarmInfo!!.alarmId)
        assertEquals(9, evidence.gpsInfo!!.size)
        val pic = evidence.files!!.pic!![1]
        assertEquals(2, pic.channel)
        // The downloaded byte count must equal the size the evidence reports.
        assertEquals(pic.size, fetch(pic.dlUrl).size)
        val clip = fetch(evidence.files!!.video!![0].srcs!![0].src)
        // An MP4 file has the box type "ftyp" at bytes 4 to 7.
        assertEquals("ftyp", String(clip, 4, 4))

        vm.searchEvidenceDetail(4242)
        assertEquals("Evidence not found: 4242", take(vm.mErrorCodeLiveData))
    }

    @Test
    fun playbackCalendarAndFiles() {
        signIn()
        val day = LocalDate.now().minusDays(1)
        val vm = PlayBackViewModel(app).apply { vehicleId = 101 }
        // YearMonth.toString gives the yyyy-MM month key.
        vm.getCalendar(YearMonth.from(day).toString())
        val days = take(vm.mCalendarLiveData, vm.mErrorCodeLiveData)
        assertTrue(days.any { it.existsDate == day.toString() })
        assertTrue(days.all { it.existsDate.startsWith(YearMonth.from(day).toString()) })

        vm.getPlaybackFile(day.toString(), "1,2")
        val ranges = take(vm.mBackFileTimeRangeLiveData, vm.mErrorCodeLiveData)
        assertEquals(setOf(1, 2), ranges.keys)
        assertEquals(4, ranges[2]!!.size)
        // The range is given in seconds of the day: 46800 is 13:00:00 and 86399 is 23:59:59.
        assertEquals("TimeRange [startSecond=46800, endSecond=86399, videoType=NORMAL]", ranges[1]!![3].toString())
        val ids = take(vm.mBackFileIdsLiveData)
        // Two channels with four ranges each give 8 file ids, and each ends in -1 for the main
        // stream.
        assertEquals(8, ids.size)
        assertTrue(ids.all { it.endsWith("-1") })

        // The sub stream is asked for with streamType 2 and its ranges read from fileListSub.
        vm.stStreamType = STEnumType.STStreamType.SUB
        vm.getPlaybackFile(day.toString(), "1")
        assertEquals(4, take(vm.mBackFileTimeRangeLiveData, vm.mErrorCodeLiveData)[1]!!.size)
        assertTrue(take(vm.mBackFileIdsLiveData).all { it.endsWith("-2") })
        vm.vehicleId = 102 // records no sub stream
        vm.getCalendar(YearMonth.from(day).toString())
        // stStreamType is still SUB at this point, so vehicle 102 returns no days.
        assertTrue(take(vm.mCalendarLiveData, vm.mErrorCodeLiveData).isEmpty())
    }

    @Test
    fun mediaServerAndTextToVehicle() {
        signIn()
        val media = MediaViewModel(app)
        media.getS17Server(101, "TALK")
        val s17 = take(media.getS17ServerLiveData, media.mErrorCodeLiveData)
        assertEquals(Triple("127.0.0.1", server.port(), "5101"), Triple(s17.ip, s17.gtPort, s17.devId)) // the stand-in is also the media proxy
        assertTrue(s17.accessSession.isNotEmpty())
        media.getS17Server(105, "LIVE")
        // Vehicle 105 is offline, so both the media request and the text message below fail with
        // the same message.
        assertEquals("Device is offline", take(media.mErrorCodeLiveData))

        val player = PlayerViewModel(app)
        player.sendText("101", "Please call the office")
        assertTrue(take(player.sendTextLiveData, player.mErrorCodeLiveData))
        player.sendText("105", "Please call the office")
        assertEquals("Device is offline", take(player.mErrorCodeLiveData))
    }

    @Test
    fun downloadTaskCreatedPolledFetchedDeleted() {
        signIn()
        val api = HttpApi.getInstance().createCommon()
        // Calls the API directly with blockingFirst on the io scheduler, with no view model in
        // between.
        fun <T> call(o: Observable<CommonResult<T>>) = o.subscribeOn(Schedulers.io()).blockingFirst()
        // The body DownLoadService.createDownLoadTaskToServer sends.
        fun body(channel: Int) = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(hashMapOf<String, Any>(
            "vehicleId" to 101, "fileTypes" to "1", "channels" to channel, "startTime" to yesterday10,
            "endTime" to yesterday10 + 60, "streamType" to 1, "taskName" to "clip")))
        val refused = call(api.createTaskFromDevice2Server(body(9)))
        // An unknown channel is refused with success set to false and a message.
        assertEquals(false to "Vehicle has no channel 9", refused.success to refused.message)
        val taskId = call(api.createTaskFromDevice2Server(body(2))).data!!

        val states = mutableListOf<Int?>()
        var detail: TaskDetail
        do {
            detail = call(api.searchTaskDetail(taskId)).data!!
            states += detail.state
        } while (detail.state != 3 && states.size < 5)
        assertEquals(listOf(0, 1, 3), states)

        val dir = File(app.cacheDir, "tasks")
        val done = MutableLiveData<Long>()
        DownloadUtil().download(detail.dlUrl!!, dir.path, "clip.mp4", object : OnDownloadListener {
            override fun onDownloadSuccess(fileSize: Long) = done.postValue(fileSize)
            override fun onDownloading(progress: Int, fileSize: Long) {}
            override fun onDownloadFailed() = done.postValue(-1L)
        })
        assertEquals(60 * 2048L, take(done)) // a minute cut at 2048 bytes a second
        assertEquals("ftyp", File(dir, "clip.mp4").readBytes().copyOfRange(4, 8).toString(Charsets.US_ASCII))

        // deleteTask takes the task id as a string.
        assertTrue(call(api.deleteTask(taskId.toString())).data!!)
        assertEquals("Task not found: $taskId", call(api.searchTaskDetail(taskId)).message)
    }

    @Test
    fun reverseGeocodingBaiduAndGoogle() {
        // The original URLs are kept so the finally block can restore them.
        val (bd, google) = HttpApi.getMBdMapUrl() to HttpApi.getMGoogleMapUrl()
        fun addressOf(lat: Double, lng: Double): String {
            val got = MutableLiveData<String>()
            FtUtils.latLng2Address(lat, lng, object : OnMapListener {
                override fun mapAddress(address: String) = got.postValue(address)
            })
            return take(got)
        }
        try {
            // Each variant asks its own geocoder: only the Baidu one points at the server at first.
            HttpApi.setMBdMapUrl("http://$address/reverse_geocoding/")
            VersionHolder.version = VersionBd()
            // The address text ends with the coordinates written to five decimals, with N and E.
            assertTrue(addressOf(22.5431, 113.95).endsWith("(22.54310N, 113.95000E)"))
            HttpApi.setMGoogleMapUrl("http://$address/maps/api/geocode/")
            VersionHolder.version = VersionGoogle()
            assertTrue(addressOf(22.5431, 113.95).endsWith("(22.54310N, 113.95000E)"))
            // An impossible latitude: Google answers no result and the listener gets "".
            assertEquals("", addressOf(95.0, 113.95))
        } finally {
            // Setting null clears the variant chosen during the test.
            VersionHolder.version = null
            HttpApi.setMBdMapUrl(bd)
            HttpApi.setMGoogleMapUrl(google)
        }
    }
}
