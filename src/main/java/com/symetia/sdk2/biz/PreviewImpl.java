/*
 * Manages live preview, keeping one STNetStream per channel in a static array sized by the channel
 * count passed to getInstance. Most stream methods take a channel index and check it against that
 * array, returning -1 or doing nothing when it is out of range. Video image parameters, face
 * lookup and driver registration go straight to the shared device connection. getInstance(int) has
 * to be called with the real channel count first; getInstance() with no prior instance builds an
 * empty array, so every checked channel call fails.
 */
package com.symetia.sdk2.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.ibase.entity.VideoQuality;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.netstream.STNetStream;
import com.symetia.netstream.STNetStreamCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The static stream array is rebuilt with each new instance; streams held by a replaced
 * instance are closed before the array is replaced.
 */
public class PreviewImpl implements IBaseBiz, IPreview {
    private static final String TAG = PreviewImpl.class.getSimpleName();
    private static PreviewImpl instance;
    private Gson gson  = new Gson();

    /**
     * Indexed by channel; its length always equals mChannelNum because the constructor sets both
     * together.
     */
    private static STNetStream[] mStNetStream;
    private static int mChannelNum;

    /**
     * A different channel count builds a new instance, whose constructor closes every stream in
     * the old array first.
     */
    public static PreviewImpl getInstance(int netDevice) {

        if (instance == null || mChannelNum != netDevice) {
            instance = new PreviewImpl(netDevice);
        }
        return instance;
    }

    /**
     * Keeps any existing instance regardless of its channel count.
     */
    public static PreviewImpl getInstance() {
        if (instance == null) {
            instance = new PreviewImpl(0);
        }
        return instance;
    }

    private PreviewImpl(int channelNum) {
        if (mStNetStream != null) {
            for (STNetStream stream : mStNetStream) {
                stream.closeStream();
            }
        }
        mChannelNum = channelNum;
        mStNetStream = new STNetStream[mChannelNum];
        for (int i = 0; i < mChannelNum; i++) {
            mStNetStream[i] = new STNetStream(mNetDevice);
        }

    }


    /**
     * The channel is checked against mChannelNum, which equals the array length; the stream type
     * must be an STStreamType and the view a NativeSurfaceView.
     */
    @Override
    public int openVideo(int channel, Object streamType, Object streamView, int rotateType, boolean isMain) {
        KLog.e("debug", "PreviewImpl.openVideo() called with: channel = [" + channel + "], streamType = [" + streamType + "], surfaceview = [" + streamView + "], rotate = [" + rotateType + "], isMirror = [" + isMain + "]");
        if (channel >= 0 && channel < mChannelNum) {
            return mStNetStream[channel].openStream(channel, (STEnumType.STStreamType) streamType, (NativeSurfaceView) streamView, getSTRotateType(rotateType), isMain);

        } else {
            return -1;
        }
    }

    /**
     * Maps 1 to 90 degrees and 3 to 270 degrees; 0, 2 and any other value give the normal
     * orientation.
     */
    private STEnumType.STRotateType getSTRotateType(int rotateType) {

        STEnumType.STRotateType stRotateType;
        if (1 == rotateType) {
            stRotateType = STEnumType.STRotateType.ROTATE90;
        } else if (3 == rotateType) {
            stRotateType = STEnumType.STRotateType.ROTATE270;
        } else {
            stRotateType = STEnumType.STRotateType.NOMAL;
        }
        return stRotateType;
    }

    /**
     * Returns 0 for any in-range channel, whatever closeStream itself returns.
     */
    @Override
    public int closeVideo(int channel) {
        if (channel >= 0 && channel < mStNetStream.length) {
            mStNetStream[channel].closeStream();
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The close runs on a new thread only once the observable is subscribed; the channel is not
     * range-checked, so an invalid index fails at that point.
     */
    public Observable<Integer> closeStreamObservable(int channel) {
        return Observable.fromCallable(() -> mStNetStream[channel].closeStream()).subscribeOn(Schedulers.newThread());
    }

    @Override
    public void openSound(int channel) {
        if (channel >= 0 && channel < mStNetStream.length) {
            if (mStNetStream.length != 0) {
                mStNetStream[channel].openSound();
            }
        }
    }

    @Override
    public void closeSound() {
        // Closes sound on every channel, not only the one that was opened.
        for (int i = 0; i < mChannelNum; i++) {
            mStNetStream[i].closeSound();
        }
    }

    /**
     * Runs the pause on a new thread and logs its result on the main thread; the returned 0 only
     * means the channel was in range, not that the pause succeeded.
     */
    @Override
    public int pauseStream(int channel, boolean isPause) {
        if (channel >= 0 && channel < mStNetStream.length) {
            Observable.fromCallable(() -> mStNetStream[channel].pauseStream(isPause))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        LogManager.e("ai", "pauseVideo isPause is  " + isPause + ",result is " + String.valueOf(integer));
                    }, throwable -> {
                        Log.e("ai", throwable.getMessage());
                    });
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Unlike pauseStream, the caller subscribes and receives the device result; the channel must
     * be in range.
     */
    public Observable<Integer> pauseStreamObservable(int channel, boolean isPause) {
        return Observable.fromCallable(() -> mStNetStream[channel].pauseStream(isPause))
                .subscribeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread());

    }

    @Override
    public int switchStream(int channel, Object streamType) {
        if (channel >= 0 && channel < mStNetStream.length) {
            return mStNetStream[channel].switchStream((STEnumType.STStreamType) streamType);
        } else {
            return -1;
        }
    }

    /**
     * Switches the stream type first and ignores that result, then moves the stream to the new
     * view; the returned code is the surface switch's.
     */
    @Override
    public int switchSurface(int channel, Object streamView, Object streamtype, int rotateType, boolean isMain) {
        if (channel >= 0 && channel < mStNetStream.length) {
            switchStream(channel, streamtype);
            return mStNetStream[channel].switchSurface((NativeSurfaceView) streamView, getSTRotateType(rotateType), isMain);
        } else {
            return -1;
        }
    }

    /**
     * The channel must lie within the array, because no range check is done here.
     */
    @Override
    public void registerStreamMsgCallback(int channel, Object streamMsgCallBack) {
        mStNetStream[channel].registerPlaybackMsgCallback((STNetStreamCallback) streamMsgCallBack);
    }

    @Override
    public void unRegisterStreamMsgCallback(int channel, Object streamMsgCallBack) {
        mStNetStream[channel].unregisterPlaybackMsgCallback((STNetStreamCallback) streamMsgCallBack);
    }

    @Override
    public void writeVoiceData(byte[] buffer, int bufsize) {
    }

    @Override
    public void resetSampleRate(int sampleRate) {
    }

    @Override
    public void setMute(boolean isMute) {
    }

    /**
     * Only the target channel's slot in each 32-entry array is filled, and the mask 1 << channel
     * selects it; for channel 2 the mask is 4 and the values sit at index 2. The channel must be 0
     * to 31.
     */
    @Override
    public int setVideoParam(VideoParam params) {
        int[] chorms = new int[32];
        int[] brights = new int[32];
        int[] contrasts = new int[32];
        int[] saturas = new int[32];
        chorms[params.getChannel()] = params.getChorma();
        brights[params.getChannel()] = params.getBright();
        contrasts[params.getChannel()] = params.getContrast();
        saturas[params.getChannel()] = params.getSatura();
        return mNetDevice.setVideoParam(1 << params.getChannel(), brights, chorms, contrasts, saturas);
    }

    /**
     * Reads the device's video parameters as JSON, maps RESPONSE onto VideoQuality with Gson and
     * takes the entries at the channel's index. It returns null when RESPONSE is absent or when
     * any exception occurs, such as an index beyond the arrays, after logging the message.
     */
    @Override
    public VideoParam  getParams(int channel) {
        VideoParam param = null;
        try {
            JSONObject obj = new JSONObject(mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_SVIP).getResponseStr());
            if (obj.has("RESPONSE")) {
                String stVideoQualityStr = obj.getString("RESPONSE");
                VideoQuality videoQuality = gson.fromJson(stVideoQualityStr, VideoQuality.class);

                param = new VideoParam(channel, videoQuality.getChorms()[channel], videoQuality.getBrights()[channel],
                        videoQuality.getContrasts()[channel], videoQuality.getSaturas()[channel]);
                param.setErrorCode(0);
                param.setMarkerStatus(0);
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.getMessage());
        }
        return param;
    }

    @Override
    public STResponseData  getRemoteFace(int type, String filePath) {
        return mNetDevice.getRemoteFace(type,filePath);
    }

    @Override
    public int driverInfoRegist(String driverName, String driverNo, Object[] faceImgesData) {
        return mNetDevice.deriverInfoRegist(driverName,driverNo,(SnapFileInfo[]) faceImgesData);
    }

    /**
     * Returns the live static array, so after an instance replacement callers may still hold the
     * old array, whose streams have been closed.
     */
    public STNetStream[] getmStNetStreams() {
        return mStNetStream;
    }
}
