package com.symetia.ft.home
import com.symetia.ft.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
@RunWith(RobolectricTestRunner::class)
class TmpVisTest {
    @Test fun vis() {
        val splash = AppHost.start(AppHost.launcherIntent())
        println("DBGA splash vis=${splash.window.decorView.windowVisibility}")
        AppHost.idle(1100)
        println("DBGB splash vis=${splash.window.decorView.windowVisibility} fin=${splash.isFinishing}")
        val main = AppHost.next(splash)!!
        println("DBGC main vis=${main.window.decorView.windowVisibility}")
        AppHost.idle(100)
        println("DBGD main vis=${main.window.decorView.windowVisibility}")
    }
}
