/*
 * Plays one media URL through a single Android MediaPlayer onto the holder of the VideoSurfaceView
 * it was given, and reports progress on the EventBus. The caller stores the URL with
 * initializePlayer, attaches display and listeners with initStartPlayer, then calls startPlay,
 * which resets the player, sets the source and prepares it. Buffering, prepared, completion and
 * error callbacks are turned into MsgEvent posts. The channel, stream type, window and time
 * arguments of the interface are ignored here. stopPlay releases the MediaPlayer and nulls the
 * field, so initStartPlayer must run again before the next play.
 */
package com.symetia.ft.player.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.SurfaceHolder

import com.symetia.common.STEnumType
import com.symetia.common.STResponseData
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.utils.DateUtils
import com.symetia.ft.view.VideoSurfaceView
import com.symetia.ibase.LogManager

import java.io.IOException

import org.greenrobot.eventbus.EventBus

open class Mp4Player(videoSurface: VideoSurfaceView) :
    IFtPlayer, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener {

    companion object {
        private val TAG: String = Mp4Player::class.java.simpleName
    }

    private var mSurfaceHolder: SurfaceHolder? = videoSurface.holder
    /**
     * Public so subclasses can drive it directly; null after stopPlay until initStartPlayer
     * creates a new one.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
    private var mediaUrl: String = ""

    /**
     * 初始化播放器
     * @param channelCount 分屏数量
     * @param mediaUrl 播放路径
     */
    override fun initializePlayer(channelCount: Int, mediaUrl: String) {
        LogManager.d(TAG, "initializePlayer mSurfaceHolder = $mSurfaceHolder")
        this.mediaUrl = mediaUrl
    }

    fun initStartPlayer(){
        // Recreates the player after stopPlay has released it and cleared the field.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        mMediaPlayer?.setDisplay(mSurfaceHolder)
        mMediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())
        mMediaPlayer?.setOnBufferingUpdateListener(this)
        mMediaPlayer?.setOnPreparedListener(this)
        //播放完
        mMediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                LogManager.d("AlarmDetailFragment", "media play completed ")
                EventBus.getDefault().post(MsgEvent.VideoCompleted())
            }
        })
        // 设置屏幕常亮
        mMediaPlayer?.setScreenOnWhilePlaying(true)
        // 异常处理
        mMediaPlayer?.setOnErrorListener(this)
    }

    /**
     * 开始播放
     * @param channel 通道号
     * @param streamType 码流类型
     */
    override fun startPlay(
        channel: Int,
        streamType: STEnumType.STStreamType,
        videoSurfaces: Any?,
        startTime: String,
        endTime: String
    ) {
        // Exceptions from playStartPlayer, such as an IOException from setDataSource, are logged
        // and not passed on to the caller.
        try {
            playStartPlayer()
        } catch (e: Exception){
            LogManager.e(TAG, "startPlay err = ${e.localizedMessage}")
        }
    }

    @Throws(IOException::class)
    open fun playStartPlayer(isLocalUrl: Boolean = false){
        // reset puts the player back into the idle state that setDataSource requires, so startPlay
        // can be called again on the same instance.
        mMediaPlayer?.reset()

        mMediaPlayer?.setDataSource(mediaUrl)
        // Remote sources prepare in the background and only reach onPrepared, which posts
        // Mp4Prepared but does not start playback; local sources prepare on the calling thread and
        // start at once.
        if (!isLocalUrl) {
            mMediaPlayer?.prepareAsync()
        } else {
            mMediaPlayer?.prepare()
            mMediaPlayer?.start()
        }
    }

    /**
     * 暂停播放视频
     * @param channel 通道号
     * @param isPause 是否暂停
     */
    override fun pausePlay(channel: Int, isPause: Boolean) {
        if (isPause) mMediaPlayer?.pause() else mMediaPlayer?.start()
        LogManager.d(TAG, "isPause == $isPause")
    }

    /**
     * 停止视频播放
     * @param channel 通道号 默认为0
     */
    override fun stopPlay(channel: Int) {
        // Pause and rewind run while the player is still valid; after release the field is nulled,
        // so later calls do nothing through the safe calls.
        pausePlay(isPause = true)
        seekTo(0)
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * 视频截图
     * @param channel 截图通道
     * @param dirPath 截图文件存放路径
     * @param fileName 截图文件名称
     */
    override fun capture(
        channel: Int,
        dirPath: String,
        fileName: String
    ): STResponseData? {
        TODO("Not yet implemented")
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        LogManager.d(TAG, "percent = $percent")
        // Only a full buffer is announced; partial percentages are just logged.
        if (100 == percent) {
            EventBus.getDefault().post(MsgEvent.Mp4LoadCompleted(percent))
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // duration is in milliseconds, so a 90000 ms clip posts Mp4Prepared(90000); a null player
        // gives 0.
        val maxPosition: Long = mp?.duration?.toLong()?: 0
        LogManager.d(TAG, "maxPosition = $maxPosition, time == ${DateUtils.long2Date(maxPosition, ":")}")
        EventBus.getDefault().post(MsgEvent.Mp4Prepared(maxPosition))
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Posts the same event as a full buffer, so listeners see a failure as loading finished;
        // returning false lets MediaPlayer also call the completion listener, which posts
        // VideoCompleted.
        EventBus.getDefault().post(MsgEvent.Mp4LoadCompleted(100))
        return false
    }

    /**
     * 跳转到指定视频进度
     * @param msec 指定毫秒
     */
    fun seekTo(msec: Int) {
        LogManager.d(TAG, "seekTo msec == $msec")
        mMediaPlayer?.seekTo(msec)
    }

    fun getCurrentPosition(): Int {
        // These getters return 0 or false instead of throwing when the player has been released.
        return mMediaPlayer?.currentPosition?: 0
    }

    fun getDuration(): Int? {
        return mMediaPlayer?.duration?: 0
    }

    fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying?: false
    }

    fun releasePlayer() {
        try {
            stopPlay()
            mMediaPlayer?.setDisplay(null)
            mMediaPlayer?.setOnBufferingUpdateListener(null)
            mMediaPlayer?.setOnPreparedListener(null)
        } catch (e: Exception) {
            LogManager.e(TAG, "releasePlayer err == ${e.localizedMessage}")
        }
    }

    /**
     * Audio, talk and stream switching have no effect for this single MP4 source.
     */
    override fun openVoice(channel: Int) {

    }

    override fun closeVoice(channel: Int) {

    }

    override fun openTalk() {

    }

    override fun closeTalk() {

    }

    override fun switchStream(channel: Int, streamType: STEnumType.STStreamType) {


    }

    // The MediaPlayer draws on the SurfaceHolder given at construction.
    override fun updatePlayerWindow(channel: Int, videoSurface: Any?) {
    }
}
