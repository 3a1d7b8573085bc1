/*
 * Covers the download manager's two tabs, filled from files placed in the app's video folder.
 * Names ending in _ing or _error appear under Downloading and names ending in _finish under
 * Downloaded, and each tab title shows its count. The test posts a progress event on EventBus as
 * the download service would, then selects all rows and deletes them through the confirm dialog.
 * It then checks which cancel events were posted and which files remain. The Cancels subscriber is
 * registered only around the delete, so it sees only those events.
 */
package com.symetia.ft.mine

import android.view.View
import android.widget.ListView
import com.symetia.common.STEnumType
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.local_playback.TaskEntity
import com.symetia.ft.mine.MineTestSupport.openFromMine
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.mine.MineTestSupport.openMineTab
import com.symetia.ft.mine.MineTestSupport.rowTexts
import com.symetia.ft.mine.MineTestSupport.text
import com.symetia.ft.mine.MineTestSupport.videoFile
import com.symetia.ft.mine.MineTestSupport.writePicture
import com.symetia.netdevice.EmulatedRecorder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.server.PlatformServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadManageTest {
    private lateinit var server: PlatformServer

    @Before fun start() {
        // Emptying the folder first keeps files from earlier tests out of the tab counts.
        // listFiles returns null when the folder does not exist, and the ?. skips the loop in that
        // case.
        File(FileUtils.VIDEO_PATH).listFiles()?.forEach { it.delete() } // the folder may outlive a test
        server = PlatformServer.start(0)
    }
    @After fun stop() = server.stop()

    /** Records the cancels the download manager asks of the download service. */
    class Cancels {
        // The test sorts this list before comparing, so the order in which events arrive does not
        // matter.
        val seen = mutableListOf<String>()
        @Subscribe fun local(e: MsgEvent.CancelLocalDownload) { seen += "local" }
        @Subscribe fun remote(e: MsgEvent.CancelRemoteDownload) { seen += "remote" }
    }

    @Test
    fun downloadsSplitByStateShowProgressAndDeleteAfterConfirm() {
        // The .264 file is written as a real recorder clip, while the other two files get 4
        // placeholder bytes and a small JPEG.
        val ing = videoFile("rec&&FT101_size160_ch01_20240102030405_20240102030415_main_ing.264")
        EmulatedRecorder.writeClip(ing, 1, STEnumType.STStreamType.MAIN, 1704164645000, 1704164655000)
        val failed = videoFile("clip&&FT101_size0_ch02_20240102030405_20240102030505_main_error.mp4").apply { writeBytes(ByteArray(4)) }
        val picture = videoFile("default&&FT101_size0_ch02_20240102030405_20240102030405_main_finish.jpg").apply { writePicture(this) }
        val main = openMineTab(server)
        val manage = openFromMine(main, R.id.layout_download_manager)
        val root = manage.requireView()
        // Tab 1 is tapped before the wait so that its list is the one being shown.
        AppHost.click(root.findViewById<View>(R.id.text_tab_1))
        // Two files are in progress: the _ing clip and the _error clip. The _finish picture is the
        // one downloaded file.
        AppHost.waitFor("lists") { text(root, R.id.text_tab_1) == "Downloading (2)" }
        assertEquals("Downloaded (1)", text(root, R.id.text_tab_2))
        val downloading = manage.childFragmentManager.findFragmentByTag("Downloading")!!.requireView()
        val list = downloading.findViewById<ListView>(R.id.listview)
        // Each row shows the part of the name before && followed by the file's extension.
        assertEquals(setOf("rec.264", "clip.mp4"), rowTexts(list, R.id.text_name).toSet())
        // The _error file's row shows Failed instead of a percentage.
        assertTrue("Failed" in rowTexts(list, R.id.text_progress))

        // progress the download service reports for the running download
        EventBus.getDefault().post(TaskEntity(1, 42, 0).apply { fileName = ing.name; downloadFullPath = ing.path })
        AppHost.idle()
        assertTrue("42%" in rowTexts(list, R.id.text_progress))

        AppHost.click(root.findViewById<View>(R.id.text_edit))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layout_bottom).visibility)
        AppHost.click(root.findViewById<View>(R.id.btn_delete))
        // Pressing delete with nothing selected only shows a toast.
        assertEquals("Please select an item first", AppHost.lastToast())

        // The subscriber is unregistered in finally so that a failing step cannot leave it on the
        // default bus for later tests.
        val cancels = Cancels().also { EventBus.getDefault().register(it) }
        try {
            AppHost.click(root.findViewById<View>(R.id.btn_all))
            AppHost.click(root.findViewById<View>(R.id.btn_delete))
            val confirm = AppHost.dialog(manage, "dialog")
            AppHost.click(AppHost.inDialog<View>(confirm, R.id.btn_confirm))
            AppHost.waitFor("reload") { text(root, R.id.text_tab_1) == "Downloading (0)" }
        } finally {
            EventBus.getDefault().unregister(cancels)
        }
        // Deleting the two Downloading rows posts one local cancel and one remote cancel.
        assertEquals(listOf("local", "remote"), cancels.seen.sorted())
        // Both in-progress files are removed from disk, and the downloaded picture is left in
        // place.
        assertFalse(ing.exists() || failed.exists())
        assertTrue(picture.exists())
        assertEquals("Downloaded (1)", text(root, R.id.text_tab_2))
        // The empty view appears once the Downloading list has no rows left.
        assertEquals(View.VISIBLE, downloading.findViewById<View>(R.id.layout_empty).visibility)
    }
}
