/*
 * On each emitted Unit, schedules a PlayVideoRunnable two seconds later on a Handler, carrying the
 * fragment and query time for it to read.
 */
package com.symetia.ft.remote

import android.os.Handler
import io.reactivex.functions.Consumer

internal class PlayVideoConsumer<T> : Consumer<Unit> {
    val fragment: RemotePlaybackDetailFragment
    val queryTime: String

    constructor(fragment: RemotePlaybackDetailFragment, queryTime: String) {
        this.fragment = fragment
        this.queryTime = queryTime
    }

    @Override
    override fun accept(t: Unit) {
        val handler = Handler()
        handler.postDelayed(PlayVideoRunnable(this), 2000)
    }


}
