/*
 * Shared steps for the Mine tab tests, normally called in this order: log in and select the tab,
 * tap one of its rows, then find the screen the navigation host is showing. Other helpers create
 * files in FileUtils.VIDEO_PATH, where the app looks for downloads. They also read row texts after
 * forcing a layout, and deliver touches and surface creation that the tests would otherwise not
 * get. Most steps end by idling AppHost, so posted work runs before the caller looks at the views.
 */
package com.symetia.ft.mine

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.FileUtils
import platform.server.PlatformServer
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Host steps of the Mine tab's tests: the tab, its rows, and files where the download jobs leave them. */
object MineTestSupport {
    /** Logged in to [server] and on the Mine tab. */
    fun openMineTab(server: PlatformServer): MainTabActivity {
        val main = AppHost.loginToPlatform(server)
        AppHost.click(main, R.id.rb_mine)
        return main
    }

    /** Taps a row of the Mine tab; returns the screen it opened. */
    fun openFromMine(main: MainTabActivity, rowId: Int): Fragment {
        // The Mine tab fragment is found by its "mine" tag, and the !! fails if the tab was never
        // opened.
        val mine = main.supportFragmentManager.findFragmentByTag("mine")!!
        AppHost.click(mine.requireView().findViewById<View>(rowId))
        // Idling lets the navigation finish before the new screen is looked up.
        AppHost.idle()
        return shown(main)
    }

    /** The screen the navigation host shows (the tabs share its container, so it is looked up by type). */
    fun shown(main: MainTabActivity): Fragment =
        main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.last { it.isVisible }

    /**
     * Only the parent folder is created; the file itself is not written here.
     */
    fun videoFile(name: String): File = File(FileUtils.VIDEO_PATH, name).also { it.parentFile!!.mkdirs() }

    /**
     * Writes an 8 by 6 red JPEG at quality 90, which is enough for a decoder to load. use() closes
     * the stream even if compress throws.
     */
    fun writePicture(file: File) = file.outputStream().use {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** The texts of the TextViews [id] in the shown children of [list] (rows on screen). */
    fun rowTexts(list: ViewGroup, id: Int): List<String> {
        // Measuring and laying the list out at 1080 by 1920 makes it create children for the rows
        // that fit, so rows below that height are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // mapNotNull skips children that have no TextView with that id.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /** Opens the download manager's Downloaded tab and taps the row titled [title]; returns the viewer. */
    fun openDownloaded(main: MainTabActivity, title: String): Fragment {
        val manage = openFromMine(main, R.id.layout_download_manager)
        AppHost.click(manage.requireView().findViewById<View>(R.id.text_tab_2))
        val list = manage.childFragmentManager.findFragmentByTag("Downloaded")!!.requireView().findViewById<ListView>(R.id.listview)
        // The list fills asynchronously, so the helper polls until the row appears.
        AppHost.waitFor("row $title") { title in rowTexts(list, R.id.text_name) }
        val position = rowTexts(list, R.id.text_name).indexOf(title)
        // The child index is used as the adapter position and id, which only holds while the list
        // is scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        AppHost.idle()
        return shown(main)
    }

    /** A finger's tap at [fraction] of the view's width. */
    fun tap(view: View, fraction: Float = 0.5f) {
        // The touch goes through the vertical centre, and fraction picks the spot along the width,
        // for example half-way along a seek bar.
        val x = view.width * fraction
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // An up 50 ms after the down, with no move in between, makes a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    /** The system gives the screen's video view its surface. */
    fun createSurface(root: View) {
        val surface = root.findViewById<SurfaceView>(R.id.ft_player_surfaceview)
        val holder = shadowOf(surface).fakeSurfaceHolder
        // The callbacks are copied first, so a callback that adds or removes callbacks does not
        // disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        AppHost.idle()
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
