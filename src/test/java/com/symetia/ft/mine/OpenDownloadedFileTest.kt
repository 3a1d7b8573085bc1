/*
 * Opens files from the Downloaded tab and checks that each kind reaches its own viewer. A JPEG
 * opens a landscape image screen. An .mp4 plays through MediaPlayer under Robolectric's shadow. A
 * recorder .264 clip plays through local playback and leaves a thumbnail in the external cache.
 * The video tests first give the screen its surface, then seek by tapping the seek bar half-way
 * along. They pause by tapping play, and the start-time label must then stay put while time
 * passes.
 */
package com.symetia.ft.mine

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import com.symetia.common.STEnumType
import com.symetia.ft.AppHost
import com.symetia.ft.R
import com.symetia.ft.mine.MineTestSupport.createSurface
import com.symetia.ft.mine.MineTestSupport.openDownloaded
import com.symetia.ft.mine.MineTestSupport.openMineTab
import com.symetia.ft.mine.MineTestSupport.shown
import com.symetia.ft.mine.MineTestSupport.tap
import com.symetia.ft.mine.MineTestSupport.text
import com.symetia.ft.mine.MineTestSupport.videoFile
import com.symetia.ft.mine.MineTestSupport.writePicture
import com.symetia.netdevice.EmulatedRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import platform.server.PlatformServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OpenDownloadedFileTest {
    private lateinit var server: PlatformServer

    @Before fun start() { server = PlatformServer.start(0) }
    @After fun stop() = server.stop()

    @Test
    fun pictureOpensInLandscapeViewer() {
        writePicture(videoFile("gate&&FT101_size0_ch03_20240102030405_20240102030405_main_finish.jpg"))
        val main = openMineTab(server)
        val viewer = openDownloaded(main, "gate-ch3.jpg")
        assertEquals(R.id.landImageFragment, AppHost.destination(main))
        assertEquals("gate-ch3.jpg", text(viewer.requireView(), R.id.text_name))
        // Opening the viewer switches the activity to landscape, and going back restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        AppHost.waitFor("picture") { viewer.requireView().findViewById<ImageView>(R.id.imageview).drawable != null }
        AppHost.click(viewer.requireView().findViewById<View>(R.id.img_back_1))
        assertEquals(R.id.downloadManageFragment, AppHost.destination(main))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
    }

    @Test
    fun mp4PlaysSeeksAndPauses() {
        // The shadow player never reads these 2048 zero bytes; the clip's duration comes from the
        // media info registered below.
        val clip = videoFile("trip&&FT101_size2048_ch01_20240102030405_20240102030505_main_finish.mp4").apply { writeBytes(ByteArray(2048)) }
        // a player used before it has a file fails as on a device instead of playing nothing
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        // Registers a 60000 ms duration for the clip's path, which the end label shows as
        // 00:01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(60000, 0))
        val main = openMineTab(server)
        val root = openDownloaded(main, "trip.mp4").requireView()
        assertEquals(R.id.landDownloadedMp4VideoFragment, AppHost.destination(main))
        createSurface(root)
        assertEquals("00:01:00", text(root, R.id.tv_player_endtime))
        tap(root.findViewById(R.id.sb_player), 0.5f)
        AppHost.idle(3000)
        // The label is polled because it changes only as playback runs on from the seek point.
        AppHost.waitFor("position") { text(root, R.id.tv_player_starttime) == "00:00:33" }
        // Tapping play while the clip is playing pauses it.
        tap(root.findViewById(R.id.iv_player_play))
        AppHost.idle(5000)
        // After 5 s of looper time, 1.2 s of real sleep follows, so the label must hold at
        // 00:00:33 under either clock.
        Thread.sleep(1200)
        AppHost.idle()
        assertEquals("00:00:33", text(root, R.id.tv_player_starttime))
    }

    @Test
    fun recorderClipPlaysThroughLocalPlaybackWithThumbnail() {
        val clip = videoFile("yard&&FT101_size160_ch01_20240102030405_20240102030415_main_finish.264")
        // The clip's start and end times are 10000 ms apart, which the end label shows as
        // 00:00:10.
        EmulatedRecorder.writeClip(clip, 1, STEnumType.STStreamType.MAIN, 1704164645000, 1704164655000)
        val main = openMineTab(server)
        // The thumbnail name is the clip's name with .bmp in place of .264. It is deleted first so
        // that the length check proves this opening wrote it.
        val thumb = File(RuntimeEnvironment.getApplication().externalCacheDir, clip.name.replace(".264", ".bmp")).apply { delete() }
        val root = openDownloaded(main, "yard.264").requireView()
        assertTrue(thumb.length() > 0)
        assertEquals(R.id.landDownloadedVideoFragment, AppHost.destination(main))
        assertEquals("yard.264", text(root, R.id.text_name))
        createSurface(root)
        assertEquals("00:00:10", text(root, R.id.tv_player_endtime))
        // Playing for 2 s of looper time moves the label to 00:00:02.
        AppHost.idle(2000)
        assertEquals("00:00:02", text(root, R.id.tv_player_starttime))
        tap(root.findViewById(R.id.sb_player), 0.5f)
        // A tap half-way along a 10 s clip seeks to 00:00:05, and the label is read at once, with
        // no wait.
        assertEquals("00:00:05", text(root, R.id.tv_player_starttime))
        tap(root.findViewById(R.id.iv_player_play))
        AppHost.idle(3000)
        // While paused, 3 more seconds leave the label at 00:00:05.
        assertEquals("00:00:05", text(root, R.id.tv_player_starttime))
    }
}
