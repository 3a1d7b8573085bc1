/*
 * Drives the sdk2 business classes (GeneralImpl, LoginBizImpl, PlayBackImpl, PreviewImpl) under
 * Robolectric against EmulatedRecorder, and checks what they return against that recorder's
 * constants. Each test logs in first, because the queries and config calls only answer on an open
 * connection. It then sends JSON built with Gson or org.json and parses the JSON answers back into
 * the app's entities. Playback and stream messages arrive through callbacks registered on
 * RMNetSDK, but only once the test idles the main looper, and idle(millis) also moves the looper's
 * clock forward. Each test undoes what it changed in a finally block (callbacks, open sessions,
 * config), so the next test starts from the same state.
 */
package com.symetia.sdk2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symetia.common.STEnumType.STStreamType
import com.symetia.common.STSearchDiskType
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.calibrate.adas.AdasHeightEntity
import com.symetia.ft.calibrate.dsm.IPCModeBean
import com.symetia.ft.calibrate.dsm.PCAE
import com.symetia.ibase.entity.DayOfMonthData
import com.symetia.ibase.entity.LoginResult
import com.symetia.ibase.entity.RemoteFileInfo
import com.symetia.netdevice.EmulatedRecorder
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netplayback.STNetPlaybackCallback
import com.symetia.netstream.STNetStreamCallback
import com.symetia.rmmiddleware.RMNetSDK
import com.symetia.sdk2.biz.GeneralImpl
import com.symetia.sdk2.biz.LoginBizImpl
import com.symetia.sdk2.biz.PlayBackImpl
import com.symetia.sdk2.biz.PreviewImpl
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * sdk2 driven the way the app drives it (DeviceViewModel, PlayerViewModel, CalibrateListAdapter),
 * against the device SDK stand-in's recorder.
 */
@RunWith(RobolectricTestRunner::class)
class Sdk2Test {
    /**
     * One instance serves every test and helper here, so a session left open by an earlier call is
     * still there until login() or a test logs out.
     */
    private val general = GeneralImpl.getInstance()
    private val gson = Gson()
    /**
     * Ignores all its arguments: the tests read results from return values and devInfo, not from
     * device callbacks.
     */
    private val deviceCallback = STNetDeviceCallback { _, _, _, _ -> }

    /** DeviceViewModel.login: logout first, then the gateway on port 9006 with md5 on. */
    private fun login(password: String = "admin"): Int {
        general.logout(deviceCallback)
        return general.loginDevice("192.168.1.1", 9006, "admin", password, deviceCallback, true)
    }

    /**
     * Moves the main looper's clock by millis and runs every task then due; with the default 0,
     * only tasks already due run, as used right after opening a stream.
     */
    private fun idle(millis: Long = 0) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Test
    fun deviceLoginParsesLoginResultAndReportsWrongPassword() {
        // LoginDeviceFragment shows NAME_OR_PASSWORD_FAILED for 5
        assertEquals(5, login("nimda"))
        assertEquals(0, login())
        // devInfo is a JSON object whose RESPONSE field is read as a string, and that string is
        // parsed again by Gson into LoginResult, whose fields must equal the recorder's constants.
        val result: LoginResult = gson.fromJson(JSONObject(general.devInfo).getString("RESPONSE"),
            object : TypeToken<LoginResult>() {}.type)
        assertEquals(EmulatedRecorder.CHANNELS, result.channel)
        assertEquals(EmulatedRecorder.SERIAL, result.dsNo)
        assertEquals(EmulatedRecorder.CAR_NAME, result.carName)
        assertEquals(EmulatedRecorder.DEVICE_NAME, result.devName)
        assertEquals(EmulatedRecorder.MAIN_TYPE, result.mainType)
    }

    @Test
    fun stateCheckAnswersParseIntoTheEntitiesTheAppReads() {
        assertEquals(0, login())
        assertEquals(EmulatedRecorder.MAN_VERSION, general.queryVersionInfo().manVersion)
        assertEquals(2, general.queryDevOps()!!.get4GEntity().dialStatus)
        val server = general.queryServerStatus()
        // enables and cs are arrays, turned into lists so that assertEquals compares their
        // contents and not array identity.
        assertEquals(listOf(1), server.enables.toList())
        assertEquals(listOf(2), server.cs.toList())
        // The !! is needed because queryStorageInfo can answer null, as the logged-out part below
        // shows.
        val storage = general.queryStorageInfo()!!
        assertEquals(1, storage.strorageCount)
        assertEquals(0, storage.storageType[0])
        assertEquals(6, storage.storageStatus[0])
        // Connection gone: each query gives the empty answer the app skips, none throws
        general.logout(deviceCallback)
        // After logout the answers differ in shape: queryVersionInfo and queryServerStatus still
        // return an object with null fields, while queryDevOps and queryStorageInfo return null
        // itself, so a caller must check both ways.
        assertNull(general.queryVersionInfo().manVersion)
        assertNull(general.queryDevOps())
        assertNull(general.queryServerStatus().cs)
        assertNull(general.queryStorageInfo())
    }

    /** The GET DeviceViewModel sends for one MDVR key; answers the MDVR object. */
    private fun getConfig(key: String): JSONObject {
        // The request is
        // {"PARAMETER":{"MDVR":{key:"?"}},"MODULE":"CONFIGMODEL","OPERATION":"GET"}; the answer's
        // responseStr is parsed and its MDVR object returned, so
        // getConfig("IAP").getJSONObject("IAP") reaches the IAP block.
        val request = mapOf("PARAMETER" to mapOf("MDVR" to mapOf(key to "?")), "MODULE" to "CONFIGMODEL", "OPERATION" to "GET")
        return JSONObject(general.getMDVRConfig(gson.toJson(request)).responseStr).getJSONObject("MDVR")
    }

    /**
     * Sends only {"MDVR":{key:value}}, with no MODULE or OPERATION fields, and returns the call's
     * result, which the tests expect to be 0; Gson serializes value, so an entity or a list goes
     * in as nested JSON.
     */
    private fun setConfig(key: String, value: Any) = general.setMDVRConfig(gson.toJson(mapOf("MDVR" to mapOf(key to value))))

    @Test
    fun calibrationConfigRoundTripKeepsOtherKeys() {
        assertEquals(0, login())
        // The finally block puts the recorder's config back with resetConfig even when an
        // assertion fails, so later tests read the starting IAP, IPCCTR and PCAE values.
        try {
            val iapBefore = getConfig("IAP").getJSONObject("IAP")
            // The IAP object is mapped into AdasHeightEntity and only height is changed; the EN
            // check below shows that the write kept a field the test never touched.
            val adas = gson.fromJson(iapBefore.toString(), AdasHeightEntity::class.java)
            adas.height = 183
            assertEquals(0, setConfig("IAP", adas))
            val iap = getConfig("IAP").getJSONObject("IAP")
            assertEquals(183, iap.getInt("height"))
            assertEquals(iapBefore.getInt("EN"), iap.getInt("EN"))

            val ipcBefore = getConfig("IPCCTR").getJSONArray("IPCCTR")
            // The TypeToken keeps the element type IPCModeBean, which a plain class literal would
            // lose for a generic list.
            val beans: List<IPCModeBean> = gson.fromJson(ipcBefore.toString(), object : TypeToken<MutableList<IPCModeBean>>() {}.type)
            // Only entry 1 changes: opm and iat become 2, and the checks below expect its ch to
            // stay 1 and its en to stay as read.
            beans[1].opm = 2
            beans[1].iat = 2
            // setIpcDebugMode/setDsmPosition send the whole cached list
            assertEquals(0, general.setMDVRConfig(JSONObject().put("MDVR", JSONObject().put("IPCCTR", JSONArray(gson.toJson(beans)))).toString()))
            val ipc = getConfig("IPCCTR").getJSONArray("IPCCTR")
            assertEquals(listOf(2, 2, 1), listOf(ipc.getJSONObject(1).getInt("opm"), ipc.getJSONObject(1).getInt("iat"), ipc.getJSONObject(1).getInt("ch")))
            assertEquals(ipcBefore.getJSONObject(1).getInt("en"), ipc.getJSONObject(1).getInt("en"))
            // Entry 0 is compared as its whole JSON text, so any change to it, even to its key
            // order, fails the test.
            assertEquals(ipcBefore.getJSONObject(0).toString(), ipc.getJSONObject(0).toString())

            val pcaeBefore = getConfig("PCAE").getJSONArray("PCAE")
            val pcaes: MutableList<PCAE> = gson.fromJson(pcaeBefore.toString(), object : TypeToken<MutableList<PCAE>>() {}.type)
            // Same pattern for PCAE: RT of entry 2 becomes 90, its DN must stay as read, and entry
            // 3 must come back unchanged.
            pcaes[2].RT = 90
            assertEquals(0, setConfig("PCAE", pcaes))
            val pcae = getConfig("PCAE").getJSONArray("PCAE")
            assertEquals(90, pcae.getJSONObject(2).getInt("RT"))
            assertEquals(pcaeBefore.getJSONObject(2).getInt("DN"), pcae.getJSONObject(2).getInt("DN"))
            assertEquals(pcaeBefore.getJSONObject(3).toString(), pcae.getJSONObject(3).toString())
        } finally {
            EmulatedRecorder.resetConfig()
        }
    }

    @Test
    fun playbackMonthDayListAndClock() {
        assertEquals(0, login())
        val playBack = PlayBackImpl.getInstance(EmulatedRecorder.CHANNELS)
        // Year and month are taken from yesterday's Calendar, so on the first day of a month the
        // query covers the previous month, where yesterday lies.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val year = yesterday.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so + 1 gives the month as 1 to 12.
        val month = yesterday.get(Calendar.MONTH) + 1
        // Bit n of the mask selects channel n, so 0b1111L asks for channels 0 to 3; the untyped
        // result is cast to the day-of-month map.
        @Suppress("UNCHECKED_CAST")
        val days = playBack.queryByMonth(0b1111L, year, month, STStreamType.MAIN, STSearchDiskType.DISK) as Map<Int, DayOfMonthData>
        // Yesterday channels 0 and 1 recorded, channel 0 with an alarm file
        val day = days.getValue(yesterday.get(Calendar.DAY_OF_MONTH))
        assertEquals(3, day.property)
        // channelBits 0b0011 marks channels 0 and 1, the same two channels that have a non-zero
        // state in channelsRecordStates.
        assertEquals(0b0011, day.channelBits)
        assertEquals(listOf(3, 2, 0, 0), day.channelsRecordStates.toList())
        assertEquals(EmulatedRecorder.CHANNELS, day.channelNums)
        // No SD card: an empty map, the last fallback of DeviceViewModel.searchPlaybackMonth
        assertTrue((playBack.queryByMonth(0b1111L, year, month, STStreamType.SUB, STSearchDiskType.SDCARD) as Map<*, *>).isEmpty())

        // Appending 000000 and 235959 to the yyyyMMdd day gives 14-digit yyyyMMddHHmmss bounds for
        // the whole day, the same form as the startTime and endTime checked below.
        val date = SimpleDateFormat("yyyyMMdd").format(yesterday.time)
        @Suppress("UNCHECKED_CAST")
        val files = playBack.queryFileList(1L shl 0, date + "000000", date + "235959", STStreamType.MAIN, STSearchDiskType.DISK) as Array<RemoteFileInfo>
        // Sixteen files, the first starting at 08:00 and the last ending at 18:00, and exactly one
        // of them has fileType 2, starting at 10:00.
        assertEquals(16, files.size)
        assertTrue(files.all { it.channel == 0 })
        assertEquals(date + "080000", files.first().startTime)
        assertEquals(date + "180000", files.last().endTime)
        assertEquals(listOf(date + "100000"), files.filter { it.fileType == 2 }.map { it.startTime })
        // Channel 3 recorded nothing, and the answer is an empty array rather than null.
        assertEquals(0, (playBack.queryFileList(1L shl 3, date + "000000", date + "235959", STStreamType.MAIN, STSearchDiskType.DISK) as Array<*>).size)

        val times = mutableListOf<String>()
        // Keeps only channel 0's TIME values of 14 characters; messages with no PARAM, another
        // channel or another TIME form are skipped, and a missing CH reads as -1.
        val callback = STNetPlaybackCallback { _, json, _ ->
            val param = JSONObject(json).optJSONObject("PARAM")
            if (param != null && param.optInt("CH", -1) == 0 && param.optString("TIME").length == 14) times += param.getString("TIME")
        }
        RMNetSDK.registerPlaybackMsgCallback(callback)
        try {
            val view = NativeSurfaceView(RuntimeEnvironment.getApplication())
            // Opens channel 0 at 08:00:00 with an empty end time; the first TIME message only
            // arrives once idle() runs the looper.
            playBack.openPlayback(1L shl 0, date + "080000", "", arrayOf(view), STStreamType.MAIN, STSearchDiskType.DISK, false)
            idle()
            assertEquals(date + "080000", times.last())
            // Three seconds of looper time move the reported time from 080000 to 080003, one
            // second of playback for each second of clock.
            idle(3000)
            assertEquals(date + "080003", times.last())
            assertEquals(0, playBack.playSeek(date + "150000"))
            idle()
            assertEquals(date + "150000", times.last())
            // While paused, three seconds pass with no newer time; after resuming, one second
            // gives 150001.
            playBack.pausePlay(true)
            idle(3000)
            assertEquals(date + "150000", times.last())
            playBack.pausePlay(false)
            idle(1000)
            assertEquals(date + "150001", times.last())
        } finally {
            // Both run even when an assertion fails, so no callback or playback session carries
            // into the next test.
            RMNetSDK.unregisterPlaybackMsgCallback(callback)
            playBack.stopRemotePlay()
        }
    }

    @Test
    fun proxyLoginThenStreamOpenReportsVideoProperty() {
        val loginBiz = LoginBizImpl()
        // PlayerViewModel.loginServer: logout, then the proxy login with the platform's session
        loginBiz.logout(null)
        // An empty session string is refused with a non-zero code; the same call with a session
        // gives 0.
        assertNotEquals(0, loginBiz.loginServer(EmulatedRecorder.SERIAL, "10.20.30.40", 6608, "", null))
        assertEquals(0, loginBiz.loginServer(EmulatedRecorder.SERIAL, "10.20.30.40", 6608, "a1b2c3", null))
        val messages = mutableListOf<String>()
        // Each stream message arrives as bytes and is decoded as UTF-8 JSON text.
        val callback = STNetStreamCallback { _, data, _, _ -> messages += String(data, Charsets.UTF_8) }
        RMNetSDK.registerStreamMsgCallback(callback)
        val preview = PreviewImpl.getInstance(EmulatedRecorder.CHANNELS)
        try {
            val view = NativeSurfaceView(RuntimeEnvironment.getApplication())
            // Opening channel 1's SUB stream returns 0 at once, but its VIDEOPROPERTY message is
            // only delivered by idle().
            assertEquals(0, preview.openVideo(1, STStreamType.SUB, view, 0, false))
            idle()
            // single() fails unless exactly one message arrived.
            val property = JSONObject(messages.single())
            assertEquals("VIDEOPROPERTY", property.getString("KEY"))
            assertEquals(1, property.getJSONObject("PARAM").getInt("CH"))
            // Channel CHANNELS is one past the last channel, counting from 0, and is refused with
            // -1.
            assertEquals(-1, preview.openVideo(EmulatedRecorder.CHANNELS, STStreamType.SUB, view, 0, false))
        } finally {
            RMNetSDK.unregisterStreamMsgCallback(callback)
            preview.closeVideo(1)
        }
    }
}
