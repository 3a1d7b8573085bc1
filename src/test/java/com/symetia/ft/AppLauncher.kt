/*
 * Runs the app's start-up once and records it. It shows the launcher activity, then whatever that
 * activity opens after 1100 ms of looper time, printing each with its visible fragments, and draws
 * the final screen to a PNG. Unlike AppHost.startFromLauncher, it does not reset process state
 * first.
 */
package com.symetia.ft

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -q test -Dtest=AppLauncher`): starts the app from the manifest's
 * launcher in Robolectric, prints each screen it reaches and saves what the user sees under target/.
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val splash = AppHost.start(AppHost.launcherIntent())
        report(splash)
        AppHost.idle(1100)
        val next = AppHost.next(splash) ?: splash
        AppHost.idle(200)
        report(next)
        screenshot(next, File("target/start.png"))
    }

    private fun report(activity: Activity) {
        // Walks the fragment tree depth first. A fragment counts when it is visible, or when it is
        // a dialog fragment whose dialog is showing, and only counted fragments have their
        // children searched.
        fun shown(list: List<Fragment>): List<String> =
            list.filter { it.isVisible || (it as? DialogFragment)?.dialog?.isShowing == true }.flatMap { listOf(it.javaClass.simpleName) + shown(it.childFragmentManager.fragments) }
        val fragments = shown((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
        println("Screen: ${activity.javaClass.simpleName} ${if (fragments.isEmpty()) "" else fragments}")
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the window was never
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
