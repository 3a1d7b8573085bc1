package com.symetia.ft

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The host's part of starting the app: the manifest's launcher activity under its Application,
 * the main looper's clock moved on, and each activity the app starts brought up in turn.
 */
object AppHost {
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun idle(millis: Long = 0) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** Starts the activity the given one asked for, or returns null when it asked for none. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return start(intent)
    }

    /** Launcher, then the splash's fade, then the screen it opens. */
    fun startFromLauncher(): Activity {
        val splash = start(launcherIntent())
        idle(Duration.ofMillis(1100).toMillis())
        return next(splash) ?: splash
    }
}
