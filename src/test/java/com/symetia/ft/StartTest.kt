/*
 * Checks start-up end to end: the manifest's launcher is SplashActivity, and after a fresh process
 * and the splash, MainTabActivity opens on the single-device connect destination with
 * SingleDeviceConnectFragment visible.
 */
package com.symetia.ft

import com.symetia.ft.calibrate.history_calibrate.SingleDeviceConnectFragment
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.login.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsSplashThenSingleDeviceConnect() {
        assertEquals(SplashActivity::class.java.name, AppHost.launcherIntent().component!!.className)
        val main = AppHost.startFromLauncher()
        assertTrue(main is MainTabActivity)
        // assertTrue does not narrow the type, so this cast lets destination and shown accept it.
        main as MainTabActivity
        assertEquals(R.id.singleDeviceConnectFragment, AppHost.destination(main))
        assertTrue(AppHost.shown(main) is SingleDeviceConnectFragment)
    }
}
