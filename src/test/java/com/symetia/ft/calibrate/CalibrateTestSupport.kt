package com.symetia.ft.calibrate

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.netdevice.EmulatedRecorder
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.netstream.STNetStreamCallback
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowSurfaceView
import java.util.concurrent.ConcurrentHashMap

/** Host steps shared by the local device and calibration job tests. */
object CalibrateTestSupport {
    /** Launcher (local mode) → connect → recorder login with admin/admin → deviceStateCheckFragment. */
    fun loginLocally(): MainTabActivity {
        AppHost.joinRecorderWifi()
        val main = AppHost.startFromLauncher() as MainTabActivity
        AppHost.connectToRecorder(main)
        AppHost.loginRecorder(main)
        AppHost.waitFor("device state check") { AppHost.destination(main) == R.id.deviceStateCheckFragment }
        return main
    }

    /** The window shows every preview surface under [root] (Robolectric never creates surfaces itself). */
    fun showSurfaces(root: View) {
        surfaces(root).forEach { view ->
            Shadow.extract<ShadowSurfaceView>(view).fakeSurfaceHolder.callbacks.toList()
                .forEach { it.surfaceCreated(view.holder) }
        }
        AppHost.idle()
    }

    private fun surfaces(v: View): List<NativeSurfaceView> = when (v) {
        is NativeSurfaceView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { surfaces(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun home(main: MainTabActivity): Fragment = main.supportFragmentManager.findFragmentByTag("home")!!

    /** Logs in locally and goes on from the state check to calibrateListFragment; returns its list. */
    fun openChannelList(main: MainTabActivity = loginLocally()): Pair<MainTabActivity, ListView> {
        AppHost.click(AppHost.shown(main).requireView().findViewById(R.id.btn_next))
        return main to AppHost.shown(main).requireView().findViewById(R.id.listview)
    }

    /** Scrolls the list to [position] and returns that row. */
    fun rowAt(list: ListView, position: Int): View {
        list.setSelection(position)
        AppHost.idle()
        return list.getChildAt(position - list.firstVisiblePosition)
    }

    /** On the channel list: picks [option] (0 ADAS, 1 DMS) in the row's chooser and taps calibrate. */
    fun calibrate(list: ListView, channel: Int, option: Int) {
        val row = rowAt(list, channel)
        AppHost.click(row.findViewById(R.id.tv_calibration_name))
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(option)
        AppHost.idle()
        AppHost.click(row.findViewById(R.id.btnCalibrate))
    }

    /**
     * The system re-creates [main] (as after process death): its fragments, an open setting dialog
     * among them, are restored first. Returns the new activity.
     */
    fun recreate(main: MainTabActivity): MainTabActivity {
        main.recreate()
        AppHost.idle()
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainTabActivity>().single()
    }

    fun rows(list: ListView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The recorder's stored MDVR config value [key] (an array) entry [index]. */
    fun config(key: String, index: Int): JSONObject = (EmulatedRecorder.configValue(key) as JSONArray).getJSONObject(index)

    fun iap(): JSONObject = EmulatedRecorder.configValue("IAP") as JSONObject

    /** Live streams the recorder reports opened: channel → "MAIN"/"SUB". */
    class StreamWatch : STNetStreamCallback {
        val opened = ConcurrentHashMap<Int, String>()
        override fun netstreamCallback(msgType: STNetDevMsgType?, data: ByteArray?, reserve1: Int, reserve2: Int) {
            val param = JSONObject(String(data!!)).optJSONObject("PARAM") ?: return
            opened[param.getInt("CH")] = param.getString("STREAM")
        }

        fun start() = apply { EmulatedRecorder.STREAM_BUS.add(this) }
        fun stop() = EmulatedRecorder.STREAM_BUS.remove(this)
    }
}
