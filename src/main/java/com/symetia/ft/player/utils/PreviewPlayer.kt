/*
 * Drives live preview on a networked device. One stream object is created per channel up front,
 * and later calls use the channel number as an index into that array to open, pause, switch,
 * capture or toggle sound. Most stream calls are launched on the IO dispatcher, so they return
 * before the native call finishes, while stopPlay and capture run on the caller's thread.
 * initializePlayer must run first; until then, channel calls return early. Talk goes straight to
 * the shared device rather than through a channel stream.
 */
package com.symetia.ft.player.utils

import com.google.gson.Gson
import com.symetia.common.STEnumType
import com.symetia.common.STResponseData
import com.symetia.decode.NativeSurfaceView
import com.symetia.ft.entity.PreviewCapture
import com.symetia.ft.utils.FileUtils
import com.symetia.ibase.utils.StringUtils
import com.symetia.netdevice.STNetDevice
import com.symetia.netdevice.devtype.STTalkVoiceSource
import com.symetia.netstream.STNetStream
import com.symetia.sdk2.biz.IBaseBiz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PreviewPlayer : IFtPlayer, CoroutineScope by MainScope() {
    /**
     * Filled in initializePlayer. Each method uses its channel argument directly as an index, so
     * the channel must lie in 0 until channelCount or the access throws.
     */
    private var mStNetStreams: Array<STNetStream?>? = null

    private val mGson: Gson = Gson()

    /**
     * Fallback surface for startPlay, set by updatePlayerWindow whatever the channel.
     */
    private var mPlayerWindow: Any? = null

    companion object {
        private val TAG = PreviewPlayer::class.java.simpleName
    }

    override fun initializePlayer(channelCount: Int, mediaUrl: String) {
        mStNetStreams = arrayOfNulls(channelCount)
        for (i in mStNetStreams!!.indices) {
            // Every stream wraps the same device held in IBaseBiz.mNetDevice.
            mStNetStreams!![i] = STNetStream(IBaseBiz.mNetDevice as STNetDevice?)
        }
    }

    override fun startPlay(
        channel: Int,
        streamType: STEnumType.STStreamType,
        videoSurfaces: Any?,
        startTime: String,
        endTime: String
    ) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        // The null check is repeated inside the coroutine because the field is read again when the
        // coroutine runs.
        launch(Dispatchers.IO) {
            if (mStNetStreams!= null){
                // An explicit surface takes priority over the stored window, and either one is
                // cast to NativeSurfaceView.
                mStNetStreams!![channel]?.openStream(
                    channel,
                    streamType,
                    (videoSurfaces ?: mPlayerWindow) as NativeSurfaceView?
                )
            }
        }
    }

    override fun pausePlay(channel: Int, isPause: Boolean) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        launch(Dispatchers.IO) {
            if (mStNetStreams!= null){
                mStNetStreams!![channel]?.pauseStream(isPause)
            }
        }
    }

    // Closes the streams of all channels, not only the given one
    override fun stopPlay(channel: Int) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        for (netStream in mStNetStreams!!) {
            netStream!!.closeStream()
        }
    }

    @Throws(JSONException::class)
    override fun capture(channel: Int, dirPath: String, fileName: String): STResponseData? {
        if (mStNetStreams.isNullOrEmpty()) {
            return STResponseData(-1, "")
        }
        // grabLocalPicture saves into dirPath. On error 0 with a non-empty response, the PARAM
        // object carries the saved picName.
        val responseDataResult = mStNetStreams?.get(channel)?.grabLocalPicture(dirPath)
        if (responseDataResult != null && responseDataResult.error == 0 && !StringUtils.isEmpty(responseDataResult.responseStr)) {
            val param = JSONObject(responseDataResult.responseStr!!.toString()).getJSONObject("PARAM")
            val result = mGson.fromJson(param.toString(), PreviewCapture::class.java)
            // Renames the picture to fileName with _ing replaced by _finish, so shot_ing.jpg
            // becomes shot_finish.jpg.
            FileUtils.changeFileName(result.picName ?:"",fileName.replace("_ing","_finish"))
        }
        // The device response is returned whether or not the rename took place.
        return responseDataResult
    }

    override fun openVoice(channel: Int) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        launch(Dispatchers.IO) {
            if (mStNetStreams!= null){
                mStNetStreams!![channel]?.openSound()
            }
        }
    }

    override fun closeVoice(channel: Int) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        launch(Dispatchers.IO) {
            if (mStNetStreams!= null){
                mStNetStreams!![channel]?.closeSound()
            }
        }
    }

    override fun switchStream(channel: Int, streamType: STEnumType.STStreamType) {
        if (mStNetStreams.isNullOrEmpty()) {
            return
        }
        launch(Dispatchers.IO) {
            if (mStNetStreams!= null){
                mStNetStreams!![channel]?.switchStream(streamType)
            }
        }
    }

    override fun updatePlayerWindow(channel: Int, videoSurface: Any?) {
        // Kept only for the next startPlay called without a surface.
        mPlayerWindow = videoSurface
    }

    override fun openTalk() {
        launch(Dispatchers.IO) {
            // Opens talk with the microphone as the voice source, off the caller's thread, whereas
            // closeTalk runs synchronously.
            IBaseBiz.mNetDevice.openTalk(false, 1, STTalkVoiceSource.VOICE_SOURCE_MIC)
        }
    }

    override fun closeTalk() {
        IBaseBiz.mNetDevice.closeTalk()
    }

}
