package com.symetia.ft.mine

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.FileUtils
import platform.server.PlatformServer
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
        val mine = main.supportFragmentManager.findFragmentByTag("mine")!!
        AppHost.click(mine.requireView().findViewById<View>(rowId))
        AppHost.idle()
        return AppHost.shown(main)
    }

    fun videoFile(name: String): File = File(FileUtils.VIDEO_PATH, name).also { it.parentFile!!.mkdirs() }

    fun writePicture(file: File) = file.outputStream().use {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** The texts of the TextViews [id] in the shown children of [list] (rows on screen). */
    fun rowTexts(list: ViewGroup, id: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
