/*
 * Drives remote playback of recordings over the shared device connection: finding which days and
 * files hold recordings, opening and controlling a playback session, backing up or exporting
 * files, and downloading black-box data. Search and download use per-instance helpers, while the
 * playback session lives in a static object that outlives instance replacement. openPlayback,
 * openPlaybackEx or switchSurface set the playing flag that fastForward, slowPlay, framePlay and
 * playSeek require, and stopRemotePlay clears it and resets the speed to 1. Device replies arrive
 * as JSON text and are parsed into maps, arrays or sizes, falling back to empty or partly filled
 * results, while command results are normalised through getResult.
 */
package com.symetia.sdk2.biz;

import android.text.TextUtils;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.RemoteFileInfo;
import com.symetia.ibase.entity.RemoteFileInfoEx;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdownloadfile.STHardDiskVersionType;
import com.symetia.netdownloadfile.STNetDownloadFile;
import com.symetia.netplayback.STNetPlayback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netplayback.STPLaybackLocation;
import com.symetia.netplayback.STPlayBackRotateType;
import com.symetia.netsearch.STNetSearch;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackImpl implements IBaseBiz, IPlayBack {
    private static final String TAG = PlayBackImpl.class.getSimpleName();
    /**
     * Static, so getInstance(int) compares each request against the count used to build the last
     * instance.
     */
    private static int mChannelNum;
    private static PlayBackImpl instance;
    /**
     * Created once when the class loads and shared by every instance, so replacing the instance
     * through getInstance(int) neither closes nor resets an open playback session.
     */
    private static STNetPlayback mStNetPlayback = new STNetPlayback(mNetDevice);
    /**
     * Speed steps walked by fastForward and slowPlay; index 4 holds 1, the normal speed, and the
     * two ends hold -16 and 16.
     */
    private static final int[] ITEM = {-16, -8, -4, -2, 1, 2, 4, 8, 16};
    /**
     * Holds an index into ITEM, not the speed itself; 4 maps to speed 1.
     */
    private int mCurrentItem = 4;
    /**
     * Last value passed to pausePlay; stopRemotePlay leaves it unchanged.
     */
    private boolean isPause;
    /**
     * Set by the open calls and switchSurface, cleared by stopRemotePlay; fastForward, slowPlay,
     * framePlay and playSeek do nothing while it is false.
     */
    private boolean isPlay;

    private STNetSearch stNetSearch;
    private STNetDownloadFile stNetDownloadFile;

    /**
     * Returns the cached instance unless none exists or the channel count differs; a replacement
     * starts with isPlay false and speed index 4 even if the static session is still playing.
     */
    public static PlayBackImpl getInstance(int netDevice) {

        if (instance == null || mChannelNum != netDevice) {
            instance = new PlayBackImpl(netDevice);
        }
        return instance;
    }

    /**
     * Keeps any existing instance whatever its channel count, and creates one with a count of 0
     * only when none exists.
     */
    public static PlayBackImpl getInstance() {
        if (instance == null) {
            instance = new PlayBackImpl(0);
        }
        return instance;
    }

    private PlayBackImpl(int channelNum) {
        mChannelNum = channelNum;
        stNetSearch = new STNetSearch(mNetDevice);
        stNetDownloadFile = new STNetDownloadFile(mNetDevice);
    }

    /**
     * Asks the device for the month's recording calendar and returns a map from day of month to
     * DayOfMonthData. A blank reply, a missing RESPONSE or CALENDER, or an empty calendar gives an
     * empty map. CHCALENDER and CHANNEL are read without a has-check, so if either is absent a
     * JSONException is handled and the map stays empty.
     */
    @Override
    public Object queryByMonth(long displayTag, int iSearchChlBit, int MsgFlag, Object stStreamType, Object stDiskType) {

        STResponseData response = stNetSearch.searchCalendarByMonthEx(displayTag, (STEnumType.STStreamType) stStreamType, iSearchChlBit,
                MsgFlag, (STSearchDiskType) stDiskType);
        String responseStr = response.getResponseStr();

        Map<Integer, Object> map = new HashMap<>();
        if (TextUtils.isEmpty( responseStr)) {
            return map;
        }
        try {

            JSONObject obj = new JSONObject(responseStr);
            if (!obj.has("RESPONSE")) {
                return map;
            }
            JSONObject jsonobj = obj.getJSONObject("RESPONSE");
            if (!jsonobj.has("CALENDER")) {
                return map;
            }
            JSONArray array = jsonobj.getJSONArray("CALENDER");
            JSONArray chcalArray = jsonobj.getJSONArray("CHCALENDER");
            int channel = jsonobj.getInt("CHANNEL");
            if (array == null || array.length() == 0) {
                return map;
            }
            for (int i = 0; i < array.length(); i++) {
                DayOfMonthData dayOfMonthData = new DayOfMonthData();
                String date = array.getString(i);
                // Each calendar entry is read by position: characters 6–7 give the day and
                // characters 8–15 the property value, so an entry must be at least 16 characters
                // long.
                int day = Integer.valueOf(date.substring(6, 8));

                int property = Integer.valueOf(date.substring(8, 16));

                dayOfMonthData.setDay(day);
                dayOfMonthData.setProperty(property);

                // Per-channel states for entry i sit at the same index in CHCALENDER, under a key
                // made of the entry's first eight characters.
                JSONArray jsonArray = chcalArray.getJSONObject(i).getJSONArray(date.substring(0, 8));
                int[] chr = new int[jsonArray.length()];
                int channelBits = 0;
                // Each element m other than "null" sets bit m and stores its parsed value; for
                // example ["3","null","1"] gives states [3,0,1] and channelBits 1 + 4 = 5.
                for (int m = 0; m < jsonArray.length(); m++) {
                    if (!jsonArray.getString(m).equals("null")) {
                        channelBits += 1 << m;
                        chr[m] = Integer.parseInt(jsonArray.getString(m));
                    } else {
                        chr[m] = 0;
                    }
                }
                dayOfMonthData.setChannelsRecordStates(chr);
                dayOfMonthData.setChannelBits(channelBits);
                dayOfMonthData.setChannelNums(channel);
                // Keyed by day, so a later entry for the same day replaces an earlier one.
                map.put(day, dayOfMonthData);
            }
            return map;

        } catch (JSONException e) {
            // Entries added before the exception stay in the returned map.
            ExceptionHandler.INSTANCE.handle(e);
        }
        return map;

    }

    /**
     * Fetches the files recorded between beginTime and endTime and builds one RemoteFileInfoEx per
     * file. A missing required field, mismatched array lengths or a JSON error all yield an empty
     * array rather than null.
     */
    @Override
    public Object queryFileList(long displayTag, String beginTime, String endTime, Object streamType, Object searchDiskType) {
        // This local search object shadows the field, so this query does not use the instance's
        // STNetSearch.
        STNetSearch stNetSearch = new STNetSearch(mNetDevice);
        STResponseData response = stNetSearch.searchFilelistByDayEx(displayTag, (STEnumType.STStreamType) streamType, beginTime, endTime, (STSearchDiskType) searchDiskType);

        String responseStr = response.getResponseStr();
        if (TextUtils.isEmpty(responseStr)) {
            return new RemoteFileInfoEx[0];
        }
        try {

            JSONObject stObject = new JSONObject(responseStr);
            if (!stObject.has("RESPONSE")) {
                return new RemoteFileInfoEx[0];
            }

            JSONObject jsonObject = stObject.getJSONObject("RESPONSE");
            // FILENAME and SIZE are not part of this check; if either is absent, getJSONArray
            // throws and the catch returns an empty array.
            if (!jsonObject.has("COUNT") || !jsonObject.has("CHANNEL")
                    || !jsonObject.has("STARTTIME") || !jsonObject.has("ENDTIME") || !jsonObject.has("TYPE")) {
                return new RemoteFileInfoEx[0];
            }
            int count = jsonObject.getInt("COUNT");
            JSONArray startTimeJsonArray = jsonObject.getJSONArray("STARTTIME");
            JSONArray endTimeJsonArray = jsonObject.getJSONArray("ENDTIME");
            JSONArray channelJsonArray = jsonObject.getJSONArray("CHANNEL");
            JSONArray typeJsonArray = jsonObject.getJSONArray("TYPE");
            JSONArray fileNameJsonArray = jsonObject.getJSONArray("FILENAME");
            JSONArray fileSizeJsonArray = jsonObject.getJSONArray("SIZE");
            // Only STARTTIME, ENDTIME and CHANNEL are compared with COUNT. A shorter TYPE,
            // FILENAME or SIZE array makes an index lookup throw inside the loop, and the partly
            // built array is discarded.
            if (startTimeJsonArray.length() != endTimeJsonArray.length()
                    || endTimeJsonArray.length() != channelJsonArray.length()
                    || channelJsonArray.length() != count
                    ) {
                return new RemoteFileInfoEx[0];
            }
            RemoteFileInfoEx[] infos = new RemoteFileInfoEx[count];

            for (int i = 0; i < count; i++) {
                RemoteFileInfoEx info = new RemoteFileInfoEx();
                info.setChannel(channelJsonArray.getInt(i));
                info.setStartTime(startTimeJsonArray.getString(i));
                info.setEndTime(endTimeJsonArray.getString(i));
                // Device type codes are shifted up by one before being stored, so a reported 0
                // becomes 1.
                int type = typeJsonArray.getInt(i) + 1;
                info.setFileType(type);
                info.setName(fileNameJsonArray.getString(i));
                // SIZE entries are read as strings and parsed to long, so sizes beyond the int
                // range are kept.
                info.setnFileSize(Long.parseLong(fileSizeJsonArray.getString(i)));
                infos[i] = info;
            }

            return infos;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new RemoteFileInfoEx[0];

    }

    /**
     * Marks playback as started before opening and gives every surface the normal rotation with
     * the caller's texture-view flag; surfaces must be a NativeSurfaceView array or the cast
     * throws.
     */
    @Override
    public void openPlayback(long displayTag, String startTime, String endTime, Object surfaces, Object streamType, Object diskType, boolean isTextureView) {
        isPlay = true;
        NativeSurfaceView[] nativeSurfaceViews = (NativeSurfaceView[]) surfaces;

        STPlayBackRotateType[] rotateTypes = new STPlayBackRotateType[nativeSurfaceViews.length];
        for (int i = 0; i < (rotateTypes.length); i++) {
            rotateTypes[i] = new STPlayBackRotateType(STEnumType.STRotateType.NOMAL, isTextureView);
        }
        mStNetPlayback.openPlayback(displayTag, (STEnumType.STStreamType) streamType, nativeSurfaceViews, startTime, endTime, (STSearchDiskType) diskType, rotateTypes);

    }

    @Override
    public void stopRemotePlay() {
        // Resetting the index to 4 makes the next session start at speed 1 and makes getPlaySpeed
        // report 1.
        isPlay = false;
        mCurrentItem = 4;
        mStNetPlayback.stopRemotePlay();
    }

    @Override
    public void openVoice(int channel) {
        mStNetPlayback.openSound(channel);
    }

    @Override
    public void closeVoice() {
        mStNetPlayback.closeSound();

    }

    /**
     * Moves one step up ITEM, for example from index 4 (speed 1) to index 5 (speed 2). At index 8
     * (speed 16) it does nothing, and it is ignored while not playing.
     */
    @Override
    public void fastForward() {
        if (!isPlay) {
            return;
        }
        if (mCurrentItem < ITEM.length - 1) {
            mCurrentItem++;
            int speed = ITEM[mCurrentItem];
            setSpeed(speed);
        }
    }

    /**
     * Moves one step down ITEM, for example from index 4 (speed 1) to index 3 (speed -2). At index
     * 0 (speed -16) it does nothing, and it is ignored while not playing.
     */
    @Override
    public void slowPlay() {
        if (!isPlay) {
            return;
        }
        if (mCurrentItem > 0) {
            mCurrentItem--;
            int speed = ITEM[mCurrentItem];
            setSpeed(speed);
        }
    }

    /**
     * Advances a single frame through remotePlayFrame, and only while playing.
     */
    @Override
    public void framePlay() {
        if (!isPlay) {
            return;
        }
        this.remotePlayFrame(1);
    }


    @Override
    public void writeVoiceData(byte[] buffer, int bufsize) {
    }

    /**
     * Reports the speed value at the current index, not the index.
     */
    @Override
    public int getPlaySpeed() {
        return ITEM[mCurrentItem];
    }

    @Override
    public void remotePlayFrame(int frame) {
        mStNetPlayback.remotePlayFrame(frame);
    }

    /**
     * Takes a speed value such as those in ITEM and leaves mCurrentItem unchanged, so a speed set
     * directly here is not reflected by getPlaySpeed.
     */
    @Override
    public void setSpeed(int speed) {
        mStNetPlayback.remotePlayHighSpeed(speed);
        Observable.fromCallable(() -> mStNetPlayback.remotePlayHighSpeed(speed)).subscribeOn(Schedulers.single()).subscribe(integer -> {

        }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));

    }

    /**
     * Returns -1 without contacting the device when no session is marked as playing; otherwise
     * returns the device's seek result.
     */
    @Override
    public int playSeek(String seek) {
        if (!isPlay) {
            return -1;
        }
        return mStNetPlayback.remotePlaySeek(seek);
    }

    /**
     * The stored flag only feeds isPauseVideo and is not consulted before the command is issued.
     */
    @Override
    public void pausePlay(boolean isPause) {
        this.isPause = isPause;
        mStNetPlayback.remotePlayPause(isPause);
    }

    @Override
    public boolean isPauseVideo() {
        return this.isPause;
    }

    /**
     * Setting isPlay here lets the speed, frame and seek controls work after a surface switch,
     * even without a prior openPlayback.
     */
    @Override
    public void switchSurface(int channel, Object view, boolean isFirst) {
        isPlay = true;
        mStNetPlayback.switchSurface(channel, (NativeSurfaceView) view, STEnumType.STRotateType.NOMAL, isFirst);
    }

    @Override
    public void addStream(Object iStreamType, Object view, String streamInfo, int connectType) {
        mStNetPlayback.addStream((STEnumType.STStreamType) iStreamType, (NativeSurfaceView) view, streamInfo, connectType);
    }

    @Override
    public void removeStream(Object iStreamType, String streamInfo, int connectType) {
        mStNetPlayback.removeStream((STEnumType.STStreamType) iStreamType, streamInfo, connectType);
    }

    @Override
    public void registerPlaybackCallback(Object msgCallback) {
        mStNetPlayback.registerPlaybackMsgCallback((STNetPlaybackCallback) msgCallback);
    }

    @Override
    public void unRegisterPlaybackCallback(Object msgCallback) {
        mStNetPlayback.unregisterPlaybackMsgCallback((STNetPlaybackCallback) msgCallback);
    }

    /**
     * type must be an STHardDiskVersionType; progress is read through getDoloadProgress, and
     * stopDownloadBlackBoxData ends the transfer.
     */
    @Override
    public <T> int downloadBlackBoxData(String localPath, String fileName, String token, T type) {

        return stNetDownloadFile.startDownloadBlackBoxFileStart(localPath, fileName, token, (STHardDiskVersionType) type);
    }

    @Override
    public Object getDoloadProgress() {
        return stNetDownloadFile.getDownloadProcess();
    }

    @Override
    public void stopDownloadBlackBoxData() {
        stNetDownloadFile.stopDownload();
    }

    @Override
    public int setUploadStateInfo(boolean uploadstatus) {
        return mNetDevice.setUploadStateInfo(uploadstatus);
    }

    /**
     * Sends a record-lock request with the lock flag false, wrapping startTime and endTime as
     * one-element lock and unlock time arrays, and returns the result as normalised by getResult.
     */
    @Override
    public int unlock(long channelIndex, Object stStreamType, String startTime, String endTime) {
        String[] lockTime = new String[]{startTime};
        String[] unLockTime = new String[]{endTime};
        STResponseData responseData = mNetDevice.setRecordLock(false, channelIndex, (STEnumType.STStreamType) stStreamType, lockTime, unLockTime);
        return getResult(responseData);
    }


    /**
     * Returns the TOTALSIZE of the matching video files, or 0 when that field is absent or the
     * reply cannot be parsed.
     */
    @Override
    public long queryVideoFileSize(Object bufSTStreamType, String remotePath, String conditionSearch, long channelIndex, Object bufSTStorageType) {
        STResponseData responseData = mNetDevice.getFileTotalSize(STEnumType.STFileDataType.VIDEO, (STEnumType.STStreamType) bufSTStreamType, remotePath, conditionSearch, (STNetDevDiskType) bufSTStorageType, channelIndex);
        long size = 0;
        try {
            JSONObject object = new JSONObject(responseData.getResponseStr());
            if (object.has("TOTALSIZE")) {
                size = object.getLong("TOTALSIZE");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return size;
    }

    /**
     * Same as queryVideoFileSize but for black-box data, with the same fallback to 0.
     */
    @Override
    public long queryBlackBoxFileSize(Object bufSTStreamType, String remotePath, String conditionSearch, long channelIndex, Object bufSTStorageType) {
        STResponseData responseData = mNetDevice.getFileTotalSize(STEnumType.STFileDataType.BLACKBOX, (STEnumType.STStreamType) bufSTStreamType, remotePath, conditionSearch, (STNetDevDiskType) bufSTStorageType, channelIndex);
        long size = 0;
        try {
            JSONObject object = new JSONObject(responseData.getResponseStr());
            if (object.has("TOTALSIZE")) {
                size = object.getLong("TOTALSIZE");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return size;
    }

    /**
     * Stops the black-box and alarm export tasks first and ignores their results; the returned
     * code comes only from stopping the ALL backup task.
     */
    @Override
    public int cancelBackup() {
        mNetDevice.stopTask(STNetDevExportFileType.BLACKBOX);
        mNetDevice.stopTask(STNetDevExportFileType.ALARM);
        return mNetDevice.stopTask(STNetDevBackupType.ALL);
    }

    /**
     * The backup format follows bufFileType through backupVideo, and the device reply is
     * normalised by getResult.
     */
    @Override
    public int backup(long channel, Object bufSTStreamType, String remotePath, String conditionSearch, int[] bufOperate, ExportDataType bufFileType, Object bufSTStorageType) {
        return getResult(backupVideo(channel, bufSTStreamType, remotePath, conditionSearch, bufOperate, bufFileType, bufSTStorageType));
    }

    /**
     * Always backs up in the ALL format, restricts the selection to alarm recordings and ignores
     * bufFileType.
     */
    @Override
    public int backupALLAlarmVideo(long channel, Object bufSTStreamType, String remotePath, String conditionSearch, int[] bufOperate, ExportDataType bufFileType, Object bufSTStorageType) {
        STResponseData responseData = mNetDevice.backupRecordFile(STNetDevBackupType.ALL, remotePath, conditionSearch, channel, (STEnumType.STStreamType) bufSTStreamType, (STNetDevDiskType) bufSTStorageType, STNetRecordVideoType.ALARM_RECORD);
        return getResult(responseData);
    }


    /**
     * Exports black-box files of every alarm type from remotePath to localPath; the storage
     * argument must be an STStorageType.
     */
    @Override
    public int exportBlackBoxFile(String remotePath, String localPath, Object bufSTStorageType) {

        STResponseData responseData = mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX, STNetDevExportFileType.STNetDevExportAlarmType.ALL, remotePath, localPath, false, (STStorageType) bufSTStorageType);
        return getResult(responseData);
    }

    @Override
    public Object getBackupRecordFileProcess() {
        return mNetDevice.getBackupRecordFileProcess();
    }

    /**
     * Reports progress of the black-box export only, matching exportBlackBoxFile.
     */
    @Override
    public Object getExportFileProcess() {
        return mNetDevice.getExportFileProcess(STNetDevExportFileType.BLACKBOX);
    }

    /**
     * Normalises a device reply to one int. Error 7 is replaced by the ERRORCODE in the reply body
     * when present, error 5 becomes 9999, and any other code is returned as is. For example, error
     * 7 with body {"ERRORCODE":12} gives 12, while error 7 with an unparsable body or no ERRORCODE
     * stays 7.
     */
    private int getResult(STResponseData responseData) {
        int result = responseData.getError();
        if (result == 7) {
            try {
                JSONObject object = new JSONObject(responseData.getResponseStr());
                if (object.has("ERRORCODE")) {
                    result = object.getInt("ERRORCODE");
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else if (result == 5) {
            result = 9999;
        }
        return result;
    }

    /**
     * Maps VIDEO_AVI to the AVI backup type and VIDEO_MP4 to MP4; every other export type,
     * including null, falls through to ALL. Every branch covers all record types.
     */
    private STResponseData backupVideo(long channel, Object bufSTStreamType, String remotePath, String conditionSearch, int[] bufOperate, ExportDataType bufFileType, Object bufSTStorageType) {
        if (bufFileType == ExportDataType.VIDEO_AVI) {
            return mNetDevice.backupRecordFile(STNetDevBackupType.AVI, remotePath, conditionSearch, channel, (STEnumType.STStreamType) bufSTStreamType, (STNetDevDiskType) bufSTStorageType, STNetRecordVideoType.ALL_TYPE_RECORD);
        }
        if (bufFileType == ExportDataType.VIDEO_MP4) {
            return mNetDevice.backupRecordFile(STNetDevBackupType.MP4, remotePath, conditionSearch, channel, (STEnumType.STStreamType) bufSTStreamType, (STNetDevDiskType) bufSTStorageType, STNetRecordVideoType.ALL_TYPE_RECORD);
        }

        return mNetDevice.backupRecordFile(STNetDevBackupType.ALL, remotePath, conditionSearch, channel, (STEnumType.STStreamType) bufSTStreamType, (STNetDevDiskType) bufSTStorageType, STNetRecordVideoType.ALL_TYPE_RECORD);
    }

    /**
     * Works like openPlayback, but the texture-view flag is fixed to false, the playback location
     * is the device and the port list is empty.
     */
    @Override
    public void openPlaybackEx(long displayTag, String startTime, String endTime, Object surfaces, Object streamType, Object diskType) {
        isPlay = true;
        NativeSurfaceView[] nativeSurfaceViews = (NativeSurfaceView[]) surfaces;

        STPlayBackRotateType[] rotateTypes = new STPlayBackRotateType[nativeSurfaceViews.length];
        for (int i = 0; i < (rotateTypes.length); i++) {
            rotateTypes[i] = new STPlayBackRotateType(STEnumType.STRotateType.NOMAL, false);
        }
        String[] ports = new String[]{};

        mStNetPlayback.openPlaybackExtend(displayTag, (STEnumType.STStreamType) streamType, nativeSurfaceViews, startTime, endTime, (STSearchDiskType) diskType, rotateTypes, STPLaybackLocation.PLAYBACK_DEVICE, ports);
    }
}
