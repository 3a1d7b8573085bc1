/*
 * Adapts the IGeneral maintenance API to the device SDK handles. Each method forwards to
 * mNetDevice, or to mP2NetDevice when the instance was built for P2 and the call is a login,
 * logout or parameter get/set/default. It then turns the returned STResponseData into an int code,
 * raw text or a Gson-built entity. Instances are kept as two lazily created statics, one per login
 * type, chosen through getInstance. mNetDevice and mP2NetDevice come from the implemented
 * interfaces rather than instance fields, so both instances drive the same handles. Query methods
 * share one pattern: parse the reply, step into RESPONSE (sometimes a nested key) and give the
 * inner text to Gson, returning an empty entity or list when a key is missing.
 */
package com.symetia.sdk2.biz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.discovery.Device;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.utils.IGsonUtils;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.manager.STManager;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.netdownloadfile.STNetDownloadFile;
import com.symetia.sdk2.BuildConfigHelper;
import com.symetia.sdk2.ExceptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralImpl implements IBaseBiz, IGeneral {
    /**
     * Shared MDVR instance, also returned by the no-argument getInstance; in the fake flavor
     * getInstance(int) overwrites it on every call.
     */
    static GeneralImpl mGeneral;//表示登陆到mdvr类型对象
    /**
     * Shared P2 instance, created only by getInstance(LOGIN_TYPE_P2).
     */
    static GeneralImpl mGeneralP2;//表示登陆到p2设备类型对象
    /**
     * Values for mLoginType; every branch in this class tests only for LOGIN_TYPE_P2, so any other
     * value behaves as MDVR.
     */
    public static final int LOGIN_TYPE_MDVR = 0;
    public static final int LOGIN_TYPE_P2 = 1;

    private static final String TAG = GeneralImpl.class.getSimpleName();
    /**
     * One Gson reused by every query that maps a JSON fragment to an entity or list.
     */
    private static final Gson gson = new Gson();
    /**
     * Rebuilt on every loginDevice call, so it holds the credentials of the most recent attempt,
     * whether that login succeeded or not.
     */
    private STNetDeviceInfo mNetDeviceInfo;//登陆的设备信息记录
    /**
     * Bound to mNetDevice when the instance is built; exportMainTainRecord starts a download
     * through it and getDownloaddataProcess reads progress from the same object, so both calls
     * must go to the same instance.
     */
    private STNetDownloadFile mNetDownloadFile = new STNetDownloadFile(mNetDevice);
    /**
     * Set once in the constructor (0 for the no-argument one); only loginDevice, logout,
     * getMDVRConfig, setMDVRConfig and getMDVRDefaultConfig read it.
     */
    private int mLoginType;//设备登陆类型，P2或者MDVR
    /**
     * Yields the eight-digit day prefix that exportParamsConfigFile, exportDSMConfig and
     * exportEvidenceCategory extend with 000000 and 235959 to span the current day.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    /**
     * Leaves mLoginType at 0, so the instance routes every call to mNetDevice.
     */
    protected GeneralImpl() {
    }

    protected GeneralImpl(int loginType) {
        mLoginType = loginType;
    }

    /**
     * Creates the MDVR instance with the default login type if absent; it skips the fake-flavor
     * check, so it returns whatever getInstance(int) last stored in mGeneral.
     */
    public static GeneralImpl getInstance() {
        if (mGeneral == null) {
            mGeneral = new GeneralImpl();
        }
        return mGeneral;
    }

    public static GeneralImpl getInstance(int loginType) {
        // In the fake flavor every call, P2 included, delegates to GeneralFake and replaces
        // mGeneral with its result, so mGeneralP2 is never filled there.
        if (BuildConfigHelper.FLAVOR.equals("fake")) {
            mGeneral = GeneralFake.getInstance(loginType);
            return mGeneral;
        }
        // P2 gets its own instance so its mLoginType routes login and parameter calls to
        // mP2NetDevice.
        if (loginType == LOGIN_TYPE_P2) {
            if (mGeneralP2 == null) {
                mGeneralP2 = new GeneralImpl(LOGIN_TYPE_P2);
            }
            return mGeneralP2;
        }
        // Any other login type shares mGeneral; once it exists the argument is ignored, e.g.
        // calling with 5 after 0 still returns the instance built with 0.
        if (mGeneral == null) {
            mGeneral = new GeneralImpl(loginType);
        }
        return mGeneral;
    }

    /**
     * 登陆设备
     * @param deviceIP          设备ip地址
     * @param devicePort        设备端口号
     * @param name              用户名
     * @param pwd               密码
     * @param listener          连接监听回调
     * @param isMD5             是否使用普通MD5
     */
    @Override
    public int loginDevice(String deviceIP, int devicePort, String name, String pwd, Object listener, boolean isMD5) {
        // A fresh device record per attempt; the port goes into the media port slot and the link
        // type is fixed to LINK_N9M.
        mNetDeviceInfo = new STNetDeviceInfo();
        mNetDeviceInfo.setDeviceIP(deviceIP);
        mNetDeviceInfo.setDeviceMediaPort(devicePort);
        mNetDeviceInfo.setUsername(name);//账号
        mNetDeviceInfo.setPassword(pwd);//密码
        mNetDeviceInfo.setLinkType(STLinkType.LINK_N9M);
        mNetDeviceInfo.useMd5Normal = isMD5;
        mNetDeviceInfo.loginObject = 1;
        STResponseData data;

        // The handle is picked by the construction-time login type, not by the arguments; listener
        // must be an STNetDeviceCallback or the cast throws ClassCastException.
        if (mLoginType == LOGIN_TYPE_P2) {
            data = mP2NetDevice.loginDevice(mNetDeviceInfo, (STNetDeviceCallback) listener);
        } else {
            data = mNetDevice.loginDevice(mNetDeviceInfo, (STNetDeviceCallback) listener);
        }
        // The raw error is normalized by getLoginResult, which reads the nested RESPONSE.ERRORCODE
        // form.
        return getLoginResult(data);
    }

    @Override
    public int logout(Object listener) {
        KLog.e("ai", "GeneralImpl.logout() ");
        // The same mLoginType test as loginDevice sends the logout to the handle that logged in;
        // its code is returned unchanged.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.logoutDevice((STNetDeviceCallback) listener);
        } else {
            return mNetDevice.logoutDevice((STNetDeviceCallback) listener);
        }
    }

    @Override
    public String getDevInfo() {
        // Always asks mNetDevice, even on a P2 instance, and returns the reply text unparsed.
        STResponseData data = mNetDevice.getDevInfoEX();
        return data.getResponseStr();
    }

    @Override
    public V5FaultReportEntity queryFaultReport() {
        STResponseData data = mNetDevice.requestFaultReportData();
        String response = data.getResponseStr();
        String info = response;
        // An empty or null reply, or one that fails to parse, yields null, while a reply missing
        // RESPONSE or INFO yields an empty entity, so callers see three outcomes: null, empty or
        // filled.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.has("RESPONSE")) {
                return new V5FaultReportEntity();
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            if (!jsonObject.has("INFO")) {
                return new V5FaultReportEntity();
            }
            // INFO is taken as text even when it holds a JSON object, so Gson parses that text a
            // second time into the entity.
            info = jsonObject.getString("INFO");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }
        V5FaultReportEntity entity = gson.fromJson(info, V5FaultReportEntity.class);
        return entity;
    }

    @Override
    public V5FaultReportEntity queryHistoryFaultReport() {
        STResponseData data = mNetDevice.requestFaultReportDataHistory();
        // Starts empty so that a parse failure sends an empty string to Gson, which returns null;
        // a missing RESPONSE or INFO still gives an empty entity.
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new V5FaultReportEntity();
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            if (!jsonObject.has("INFO")) {
                return new V5FaultReportEntity();
            }
            info = jsonObject.getString("INFO");

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        V5FaultReportEntity entity = gson.fromJson(info, V5FaultReportEntity.class);
        return entity;
    }

    @Override
    public ServerState queryServerStatus() {
        STResponseData data;
        // Default result for every failure path: empty reply, no RESPONSE, or any JSONException,
        // including a key missing inside getServerState.
        ServerState serverState = new ServerState();
        try {
            data = mNetDevice.getServerStateAndInfo();
            Log.d(TAG, "---> Error " + data.getError() + ",String is " + data.getResponseStr());

            if (TextUtils.isEmpty(data.getResponseStr()))
                return serverState;
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            Log.d(TAG, jsonObject.toString());
            if (!jsonObject.has("RESPONSE")) {
                return serverState;
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            return getServerState(jsonObject);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return serverState;
    }

    private ServerState getServerState(JSONObject jsonObject) throws JSONException {
        ServerState serverState = new ServerState();
        // getInt throws when CMSN is absent, so the key must exist even though the stored count is
        // taken from the address array.
        int cmsNum = jsonObject.getInt("CMSN");
        // ADD, CPT, CS, E and M must all be present; getJSONArray throws on a missing one and
        // queryServerStatus falls back to a blank ServerState.
        String[] add = getStrings(jsonObject, "ADD");
        int[] cpt = getIntArray(jsonObject, "CPT");
        int[] cs = getIntArray(jsonObject, "CS");
        int[] enables = getIntArray(jsonObject, "E");
        int[] m = getIntArray(jsonObject, "M");
        serverState.setAdd(add);
        serverState.setCpt(cpt);
        serverState.setCs(cs);
        serverState.setEnables(enables);
        serverState.setM(m);
        // The server count mirrors the number of addresses, e.g. three ADD entries give cmsn 3
        // regardless of the CMSN value.
        serverState.setCmsn(add.length);
        return serverState;
    }

    private String[] getStrings(JSONObject jsonObject, String type) throws JSONException {
        JSONArray array = jsonObject.getJSONArray(type);
        String[] address = new String[array.length()];
        // Each element is read with getString, so numeric entries come back as their text form.
        for (int i = 0; i < array.length(); i++) {
            address[i] = array.getString(i);
        }
        return address;
    }

    private int[] getIntArray(JSONObject jsonObject, String type) throws JSONException {
        JSONArray array = jsonObject.getJSONArray(type);
        int[] address = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // Elements are read as text and parsed, so 5 and "5" both give 5, and empty entries
            // become -1, e.g. ["3","","1"] gives {3,-1,1}.
            String string = array.getString(i);
            if (StringUtils.isEmpty(string)) {
                address[i] = -1;
            } else {
                // Non-numeric text throws NumberFormatException, which the JSONException handler
                // in queryServerStatus does not catch.
                address[i] = Integer.valueOf(string);
            }
        }
        return address;
    }

    @Override
    public String queryIOStatusInfo() {
        STResponseData data = mNetDevice.getIOStatus();
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return "";
            }
            // RESPONSE is returned as its JSON text without mapping; an absent key or a parse
            // error yields an empty string.
            info = jsonObject.getString("RESPONSE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return info;
    }

    @Override
    public int adjustSixAxis() {
        // Returns the handle's code without the getResult mapping.
        int isok = mNetDevice.adjustSixAxis();
        return isok;
    }

    @Override
    public DevOpsEntity queryDevOps() {
        STResponseData data = mNetDevice.requestStatusData();
        // A parse failure leaves this empty and Gson then returns null, whereas missing RESPONSE
        // or INFO keys give an empty DevOpsEntity.
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());

            LogManager.d(TAG, jsonObject.toString());

            if (!jsonObject.has("RESPONSE")) {

                return new DevOpsEntity();
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            if (!jsonObject.has("INFO")) {

                return new DevOpsEntity();
            }
            info = jsonObject.getString("INFO");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return gson.fromJson(info, DevOpsEntity.class);
    }

    @Override
    public StorageInfoEntity queryStorageInfo() {
        STResponseData data = mNetDevice.getDiskInfo();
        String json = "";

        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new StorageInfoEntity();
            }
            // The whole RESPONSE object becomes the entity, unlike the fault and status queries
            // that step into INFO; a parse failure leaves json empty and the result null.
            json = jsonObject.getString("RESPONSE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        return gson.fromJson(json, StorageInfoEntity.class);
    }

    @Override
    public int formatting(int type, Object diskImageListener) {
        // The second argument is cast to STNetDevFormatType despite its name; getLoginResult maps
        // the reply, so an error 7 code is read from RESPONSE.ERRORCODE.
        STResponseData data = mNetDevice.formatDisk(type, (STNetDevFormatType) diskImageListener);
        return getLoginResult(data);
    }

    @Override
    public int setUploadStateInfo(boolean value) {
        // Returns the handle's code; the mask setters below call this same handle method with
        // their flag and drop the code.
        int state = mNetDevice.setUploadStateInfo(value);
        return state;
    }

    @Override
    public void setOilSwitch(boolean obdFuelMask) {
        mNetDevice.setUploadStateInfo(obdFuelMask);
    }

    @Override
    public void setTemperatureSwitch(boolean temperatrueMask) {
        mNetDevice.setUploadStateInfo(temperatrueMask);
    }

    @Override
    public String getTempUnit() {
        // Reads the MDVR_GSP_TM parameter block and returns the raw reply text for the caller to
        // parse.
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_GSP_TM);
        return data.getResponseStr();
    }

    @Override
    public void setObdUploadInfoMask(boolean obdUploadInfoMask) {
        mNetDevice.setUploadStateInfo(obdUploadInfoMask);
    }

    @Override
    public void setRwatchUploadInfoMask(boolean isChecked) {

        // Runs on a new thread per call, so the method returns before the device answers and the
        // result is discarded; two quick calls can reach the handle in either order.
        new Thread(() -> mNetDevice.setUploadStateInfo(isChecked)).start();
    }

    @Override
    public void setLockStateUploadInfoMask(boolean isChecked) {
        // Same fire-and-forget pattern as setRwatchUploadInfoMask.
        new Thread(() -> mNetDevice.setUploadStateInfo(isChecked)).start();
    }

    @Override
    public int setCarLockState(boolean isLock) {
        return mNetDevice.setCarLockState(isLock);
    }

    /**
     * 导入GDS配置文件
     *
     * @param location
     */
    @Override
    public int importGDSConfigFile(int[] location) {
        // The location array is not passed on; the import type alone selects the file, and
        // getResult maps the reply.
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.GDSCONFIG_FILE);
        return getResult(data);
    }

    /**
     * 导出GDS配置文件
     *
     * @param location
     */
    @Override
    public int exportGDSConfigFile(int[] location) {
        // Whole-file exports pass empty start and end times, true for the transport flag and
        // DEFAULT storage, with the alarm filter at ALL.
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.GDSCONFIG_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 远程导入GDS配置到mdvr
     *
     * @param ip
     * @param isUdp
     */
    @Override
    public int remoteImportGDSConfig(String ip, int isUdp) {
        // isUdp is not used; only the GDS parameter file type and the target ip are sent.
        STResponseData data = mNetDevice.remoteImportParamFile(STRemoteParamFileType.GDS, ip);
        return getResult(data);
    }

    /**
     * 远程mdvr导出GDS配置
     *
     * @param ip
     * @param isUDP
     */
    @Override
    public int remoteExportGDSConfig(String ip, int isUDP) {
        // As with the remote import, only the file type and ip reach the handle.
        STResponseData data = mNetDevice.remoteExportParamFile(STRemoteParamFileType.GDS, ip);
        return getResult(data);
    }

    @Override
    public int upgradeGDS(int[] locationList) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.GDSCONFIG_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 获取IPC的版本信息
     */
    @Override
    public List<IPCVersionEntity> queryIPCVersion(int location) {
        KLog.e("ai", "GeneralImpl.queryIPCVersion() ");
        // location selects which IPC to query; the VERS array inside RESPONSE is turned into a
        // list.
        STResponseData data = mNetDevice.getIPCVersionsIndex(location);
        String versions = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new ArrayList<>();
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            if (!jsonObject.has("VERS")) {
                return new ArrayList<>();
            }
            // Missing RESPONSE or VERS gives an empty list, but a parse failure leaves versions
            // empty and Gson returns null.
            versions = jsonObject.getString("VERS");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return (List<IPCVersionEntity>) gson.fromJson(versions, new TypeToken<List<IPCVersionEntity>>() {
        }.getType());
    }

    /**
     * 获取运维检查信息
     */
    @Override
    public MainTainInfo mainTainCheckInfo(String beginTime, String endTime) {
        STResponseData data = mNetDevice.getYunweiCheckInfoWithStartTime(beginTime, endTime);
        String mainTainInfo = data.getResponseStr();

        // Null for an empty reply, one without RESPONSE or one that fails to parse; otherwise
        // IGsonUtils.analysisFaultInfo builds the result from the RESPONSE object.
        if (!TextUtils.isEmpty(mainTainInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(mainTainInfo);
                if (!jsonObject.has("RESPONSE")) {
                    return null;
                }
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                return IGsonUtils.analysisFaultInfo(jsonObject);
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
                return null;
            }
        }
        return null;
    }

    /**
     * 导出运维记录
     */
    @Override
    public int exportMainTainRecord(int isDownload, String location, String beginTime, String endTime, int type) {
        // Goes through the download helper rather than mNetDevice, with the arguments reordered to
        // isDownload, beginTime, endTime, location; type is not used.
        return mNetDownloadFile.startDownloadOperationLogStart(isDownload, beginTime, endTime, location);
    }

    @Override
    public String getDownloaddataProcess(int isUdp) {
        // Reads progress from the same mNetDownloadFile that exportMainTainRecord started, so it
        // reflects the last download begun on this instance; isUdp is not used.
        STResponseData data = mNetDownloadFile.getDownloadProcess();
        String process = data.getResponseStr();
        return process;
    }


    @Override
    public int sendFileToDevice(Object fileType, String path, int isUdp) {
        // The send category is fixed to MAINTAIN; fileType must be a SendFileLocationType, and
        // getSendFileProcess polls the transfer.
        return mNetDevice.sendFileToDevice(path, STNetDevSendFileType.SendFileType.MAINTAIN, (STNetDevSendFileType.SendFileLocationType) fileType, isUdp);
    }

    @Override
    public String getSendFileProcess(int isUdp) {
        STResponseData data = mNetDevice.getSendFileProcess(isUdp);
        String process = data.getResponseStr();
        return process;
    }

    @Override
    public String getHWConfigTableInfo() {
        STResponseData data = mNetDevice.getHWConfigTableInfo();
        return data.getResponseStr();
    }

    @Override
    public int controlHWConfigTable(Object type, String val1, String val2, String val3) {
        // type must be an STNetDevHWCtrlType; the three strings are forwarded as given and the
        // reply is mapped by getLoginResult, not getResult.
        STResponseData data = mNetDevice.controlHWConfigTableInfo((STNetDevHWCtrlType) type, val1, val2, val3);
        return getLoginResult(data);
    }

    @Override
    public int importHWConfigFile(int[] location) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.HWTABLE_FILE);
        return getResult(data);
    }

    @Override
    public int exportHWConfigFile(int[] location) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.HWTABLE_FILE,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public String getCameraInfo() {
        // Returns the raw MDVR_PCA parameter reply text.
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PCA);
        String info = data.getResponseStr();

        return info;
    }

    @Override
    public int setCameraInfo(String info) {
        return mNetDevice.setCameraParamInfo(info);
    }

    @Override
    public int controlAhdChannel(int channel, Object type, int val) {
        // type must be an STAHDOprType; the handle's code is returned unmapped.
        return mNetDevice.controlAHDCameraChannel(channel, (STAHDOprType) type, val);
    }

    @Override
    public MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] location, String[] utcTime) {
        //当前设备时间
        STResponseData data = mNetDevice.getDeviceUTCTime();
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            // A reply without RESPONSE makes getString throw, which falls through to an empty
            // UtcEntity; the location and utcTime arrays are neither read nor filled.
            MainTainInfo.UtcEntity utcEntity = gson.fromJson(jsonObject.getString("RESPONSE"), MainTainInfo.UtcEntity.class);
            return utcEntity;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new MainTainInfo.UtcEntity();
    }

    @Override
    public int exportAllAlarmLog(int[] location, boolean isUdp, String startTime, String endTime, Object type, boolean isToa) {
        // Unlike the other log exports, this one goes through exportFileConvertTxt and takes its
        // storage type from the caller, which must pass an STStorageType.
        STResponseData response = mNetDevice.exportFileConvertTxt(STNetDevExportFileType.ALARM,
                STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUdp, (STStorageType) type, isToa);
        return getResult(response);
    }

    @Override
    public int exportAllUserLog(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.USER, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int exportParamsConfigFile(int[] location) {
        // Builds a window covering today: the date prefix plus 000000 for the start and 235959 for
        // the end, in the JVM default time zone.
        String dataformat = format.format(new Date());
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.CONFIG, STNetDevExportFileType.STNetDevExportAlarmType.ALL, dataformat + "000000", dataformat + "235959", true, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int importParamsConfigFile(int[] location) {
        STResponseData response = mNetDevice.importFile(STNetDevImportFileType.CONFIG);
        LogManager.e("importParamsConfigFile", response.getResponseStr());
        return getResult(response);
    }

    @Override
    public int exportBlackBoxFile(int[] location, int num, boolean isUDP, String startTime, String endTime) {
        // num is not forwarded; only the time range and transport flag shape the export.
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int exportAllDialLog(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData response = mNetDevice.exportFile(STNetDevExportFileType.ROUTERLOG, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(response);
    }

    @Override
    public int restoreSetting() {
        // restoreIPCchannel uses the same call with a caller mask; here the mask is 0, and the raw
        // error is returned without the 7 and 5 mapping of getResult.
        STResponseData response = mNetDevice.requestSetDefault(STRestoreType.DEVICE, 0L);
        return (response.getError());
    }

    @Override
    public int exportImage(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.IMAGE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    private int getLoginResult(STResponseData data) {
        // Codes other than 7 and 5 pass through unchanged; 5 is reported as 9999.
        int result = data.getError();
        // For 7 the real code is read from RESPONSE.ERRORCODE, e.g. {"RESPONSE":{"ERRORCODE":12}}
        // gives 12; no RESPONSE gives -1, and a parse failure or missing ERRORCODE leaves 7.
        if (result == 7) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                if (!jsonObject.has("RESPONSE")) {
                    return -1;
                }
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                result = jsonObject.getInt("ERRORCODE");

            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else {
            if (result == 5) {
                result = 9999;
            }
        }
        return result;
    }

    private int getResult(STResponseData data) {
        int result = data.getError();
        // Same mapping as getLoginResult except ERRORCODE is read at the top level:
        // {"ERRORCODE":12} gives 12, while a nested RESPONSE.ERRORCODE is not seen and 7 is
        // returned.
        if (result == 7) {
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                if (jsonObject.has("ERRORCODE")) {
                    result = jsonObject.getInt("ERRORCODE");
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else {
            if (result == 5) {
                result = 9999;
            }
        }
        return result;
    }

    @Override
    public int exportPrintData(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.PRINTBACKUPFILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    /**
     * 导出电子围栏文件
     */
    @Override
    public int exportFence(int[] location) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.EFENCE_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importFence(int[] location) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.EFENCE_FILE);
        return getResult(data);
    }

    @Override
    public int exportBorad(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.PASSENGER_FLOW_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int exportBoradPararm(int[] location) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.P2_PARAM, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importBoradPararm(int[] location) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.P2_PARAM);
        return getResult(data);
    }

    @Override
    public int exportDsmAlarmLog(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.ALARM, STNetDevExportFileType.STNetDevExportAlarmType.DSM, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int exportGreenDriver(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.MEATDATA, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int exportBoradFromMdvr(int[] location, boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importDSMConfig(int[] location) {
        // DSM configuration import goes through upgradeFile rather than importFile, as do the
        // server and IPC parameter imports below.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_DSM_PARAM);
        return getResult(data);
    }

    @Override
    public int exportDSMConfig() {
        // Same whole-day window as exportParamsConfigFile.
        String dataformat = format.format(new Date());
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.DSM_CONFIG, STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                dataformat + "000000", dataformat + "235959", true, STStorageType.DEFAULT);
        return getResult(data);
    }


    @Override
    public int importServerConfig(int[] location) {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SERVER_PARAM);
        return getResult(data);
    }

    @Override
    public int importIPCConfig(int[] arrayList) {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC_PARAM);
        return getResult(data);
    }

    @Override
    public Object getExportFileProcess(Object type) {
        STResponseData process;
        // type must be an STNetDevExportFileType; the full STResponseData is returned as Object
        // for the caller to read progress from.
        process = mNetDevice.getExportFileProcess((STNetDevExportFileType) type);
        return process;
    }

    @Override
    public Object getImportFileProcess() {
        return mNetDevice.getImportFileProcess();
    }

    @Override
    public DeviceVersionInfoEntity queryVersionInfo() {
        STResponseData data = mNetDevice.getDeviceVersionInfo();
        String info = data.getResponseStr();
        try {
            JSONObject jsonObject = new JSONObject(info);
            // Missing RESPONSE gives an empty entity, and so does a parse failure, unlike the
            // fault and status queries that return null.
            if (!jsonObject.has("RESPONSE") || jsonObject.get("RESPONSE") == null) {
                return new DeviceVersionInfoEntity();
            }
            info = jsonObject.getString("RESPONSE");

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return new DeviceVersionInfoEntity();
        }
        return gson.fromJson(info, DeviceVersionInfoEntity.class);
    }

    @Override
    public int upgradeVersion() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_FIREWARE);
        return getResult(data);
    }

    @Override
    public int upgradeCP4() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CP4);
        return getResult(data);
    }

    @Override
    public String queryCP4Version() {
        // Asks for the CP4 upgrade file's information and returns RESPONSE.VERS as text; any
        // missing key or parse error yields an empty string.
        STResponseData data = mNetDevice.getUpgradefileInfo(STNetDevUpgradeFileType.UPGRADE_CP4);
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return "";
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            if (!jsonObject.has("VERS")) {
                return "";
            }
            info = jsonObject.getString("VERS");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return info;
    }

    @Override
    public List<RedEVEntity> queryIPCList() {
        String redEV = "";
        STResponseData data = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_REDEV);

        try {
            // This reply is wrapped in MDVR rather than RESPONSE; missing MDVR or REDEV gives an
            // empty list, and a parse failure leaves redEV empty and the result null.
            JSONObject json = new JSONObject(data.getResponseStr());
            if (!json.has("MDVR")) {
                return new ArrayList<>();
            }
            JSONObject jsObj = json.getJSONObject("MDVR");
            if (!jsObj.has("REDEV")) {
                return new ArrayList<>();
            }
            redEV = jsObj.getString("REDEV");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);

        }

        List<RedEVEntity> redEVList = gson.fromJson(redEV, new TypeToken<List<RedEVEntity>>() {
        }.getType());

        return redEVList;
    }

    @Override
    public int upgradeIPC(int channel, int[] arrayList) {
        // channel selects the IPC; the arrayList argument is not used.
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC, channel);
        return getResult(data);
    }

    @Override
    public int upgradeRWatch() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_RWATCH);
        return getResult(data);
    }

    @Override
    public DeviceVersionInfoEntity queryUpgradeFileVersion() {
        STResponseData data = mNetDevice.getUpgradeFileSwInfo();
        String info = "";
        try {
            JSONObject jsonObject = new JSONObject(data.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return new DeviceVersionInfoEntity();
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            // DEVINFO is parsed into the entity, ERRORCODE alone yields an entity that carries
            // just that code, and neither leaves info empty so Gson returns null.
            if (jsonObject.has("DEVINFO")) {
                info = jsonObject.getString("DEVINFO");
            } else if (jsonObject.has("ERRORCODE")) {
                int errorCode = jsonObject.getInt("ERRORCODE");
                DeviceVersionInfoEntity entity = new DeviceVersionInfoEntity();
                entity.setErrorCode(errorCode);
                return entity;
            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return new DeviceVersionInfoEntity();
        }

        return gson.fromJson(info, DeviceVersionInfoEntity.class);
    }

    @Override
    public Object getUpgradeProcess(Object type, int location) {
        STResponseData process;
        // -1 uses the overload without a target; any other value, other negatives included, is
        // forwarded as the location.
        if (-1 == location) {
            process = mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type);
        } else {
            process = mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type, location);
        }
        return process;
    }

    @Override
    public Object getP2UpgradeProcess(Object type, int location) {
        // location is mapped to a door position by getSTNetDeviceP2Type, the same mapping
        // upgradeP2 and upgradeP2TOF use.
        STResponseData process = mNetDevice.getP2UpgradeProcess((STNetDevUpgradeFileType) type, getSTNetDeviceP2Type(location));
        return process;
    }

    @Override
    public int upgradeP2(int location, int[] nodeId, Object... param) {
        // Runs on mNetDevice even on a P2 instance; nodeId and param are not used.
        STResponseData data = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2, getSTNetDeviceP2Type(location));
        return getResult(data);
    }

    private STNetDevUpgradeFileType.STNetDeviceP2Type getSTNetDeviceP2Type(int location) {
        STNetDevUpgradeFileType.STNetDeviceP2Type p2Type;
        // 0 maps to DOOR_FRONT, 1 to DOOR_CENTER, and every other value, e.g. 2, 7 or -1, to
        // DOOR_BEBIND.
        if (location == 0) {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_FRONT;
        } else if (1 == location) {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_CENTER;
        } else {
            p2Type = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_BEBIND;
        }
        return p2Type;
    }

    @Override
    public int upgradeP2TOF(int location, int[] nodeId, Object... param) {
        STResponseData data = mNetDevice.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2TOF, getSTNetDeviceP2Type(location));
        return getResult(data);
    }

    @Override
    public String getDevStatusInfo(int location) {
        // Returns the raw channel enable and live status reply for the given location.
        STResponseData data = mNetDevice.getCHNEnableAndLiveStatusInfo(location);
        String devStatusInfo = data.getResponseStr();
        return devStatusInfo;
    }

    @Override
    public int setAudioTesting(boolean isSet) {
        // Unlike the upload mask setters, the audio test reply is mapped through getResult.
        STResponseData data = mNetDevice.setUploadAUTest(isSet);
        return getResult(data);
    }

    @Override
    public void stopOperationTask(Object type, int location) {
        // type must be an STNetDevExportFileType; location is ignored, so the stop is chosen by
        // task type alone.
        mNetDevice.stopTask((STNetDevExportFileType) type);
    }

    @Override
    public int upgradeRemoteGDS(String locationList, int devType) {
        // GDS remote upgrades always pass channel 0, while upgradeRemoteOBD passes the caller's
        // channel.
        STResponseData data = mNetDevice.remoteUpgradeDevice(locationList, STRmoteUpgradeType.GDS, devType, 0);
        return getResult(data);
    }

    @Override
    public int upgradeRemoteOBD(String locationList, int devType, int channel) {
        STResponseData data = mNetDevice.remoteUpgradeDevice(locationList, STRmoteUpgradeType.OBD, devType, channel);
        return getResult(data);
    }

    @Override
    public Object getRemoteUpgradeProcess(int type) {
        // type is a plain int here, unlike the other progress getters that take an enum.
        STResponseData process = mNetDevice.getRemoteUpgradeProcess(type);
        return process;
    }

    @Override
    public String getDeviceGenralStatus(Object type) {
        // type must be an STQueryStatusType; the raw reply text is returned.
        STResponseData data = mNetDevice.GetDevGenralStatusInfo((STQueryStatusType) type);
        String info = data.getResponseStr();
        return info;
    }

    @Override
    public int upgradeCanbox() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CANBOX);
        return getResult(data);
    }

    @Override
    public int setControlDevCmd(int location) {
        // Translates the index into a command with getCtrlCmdType and returns the handle's code
        // unchanged.
        int ret = mNetDevice.SetControlDevCmd(getCtrlCmdType(location));
        return ret;
    }

    private STNetCtrlCmdType getCtrlCmdType(int location) {
        // Indices 0 to 4 select fixed commands; anything else, e.g. 5 or -1, falls through to
        // AWAKEN.
        STNetCtrlCmdType type;
        if (location == 0) {//设备重启
            type = STNetCtrlCmdType.REBOOT;
        } else if (location == 1) {//设备休眠
            type = STNetCtrlCmdType.AWAIT;
        } else if (location == 2) {//关闭
            type = STNetCtrlCmdType.CLOSE;
        } else if (location == 3) {//定时重启
            type = STNetCtrlCmdType.TIMING_REBOOT;
        } else if (location == 4) {//3G休眠
            type = STNetCtrlCmdType.SLEEP_3G;
        } else {//3G唤醒
            type = STNetCtrlCmdType.AWAKEN;
        }
        return type;
    }


    @Override
    public int upgradePrinter() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_PRINTER);
        return getResult(data);
    }

    @Override
    public int exportGpsData(String beginTime, String endTime, boolean isUDP) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.GPSSOURCE_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, beginTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public void setSoundLightAlarmUploadInfoMask(boolean isChecked) {
        mNetDevice.setUploadStateInfo(isChecked);
    }

    @Override
    public int upgradeSoundLightAlarm() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_SLALARM);
        return getResult(data);
    }

    @Override
    public int upgradeMultiChanneledSla(int chnCount, int[] channels) {
        return 0;
    }

    @Override
    public int setAdjustSixAxisWithExtern() {
        // Calibrates through the GDS external device type, unlike adjustSixAxis, and returns the
        // raw code.
        return mNetDevice.adjustSixAxisWithExtern(STExternDevType.GDS);
    }


    /**
     * 获取设备参数配置
     */
    @Override
    public STResponseData getMDVRConfig(String devParamType) {
        STResponseData data;
        // Parameter reads follow the login type, so a P2 instance reads from mP2NetDevice; the
        // reply is returned unparsed.
        if (mLoginType == LOGIN_TYPE_P2) {
            data = mP2NetDevice.getDevParamInfo(devParamType);
        } else {
            data = mNetDevice.getDevParamInfo(devParamType);
        }
        return data;
    }

    /**
     * 设置设备参数配置
     *
     * @param param
     */
    @Override
    public int setMDVRConfig(String param) {
        // Writes go to the handle that matches the login type, and its code is returned unchanged.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.setDevParamInfo(param);
        } else {
            return mNetDevice.setDevParamInfo(param);
        }
    }

    @Override
    public <T> String queryChannelCamera(T[] channelCtrlParam) {
        // channelCtrlParam is not read; the full general device control state is returned as text.
        STResponseData data = mNetDevice.getGeneralDevCtrl();
        String dataString = data.getResponseStr();
        return dataString;
    }

    @Override
    public <T> int switchChannelCamera(T[] channelCtrlParam) {
        // The cast checks the array's runtime type, so the caller must pass an actual ChnSigInfo
        // array; a T[] created as Object[] throws ClassCastException.
        return mNetDevice.setGeneralDevCtrl((ChnSigInfo[]) channelCtrlParam);
    }

    @Override
    public int importDriverCheckingFile(int[] nodeId) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.DRIVER_RESP_SURE);
        return getResult(data);
    }

    public int proxyMsgToDevice(HashMap<String, Object> params, byte[] msgData) {
        // Not part of IGeneral; params and msgData reach proxyMsg as given and its code is
        // returned.
        return mNetDevice.proxyMsg(params, msgData);
    }

    @Override
    public int upgrade4G() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_4G);
        return getResult(data);
    }

    @Override
    public int importEvidenceCategory(int[] location) {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.EVIDENCE_FILE);
        return getResult(data);
    }

    @Override
    public int exportEvidenceCategory(int[] location) {
        // Exports with the same whole-day window as exportParamsConfigFile.
        String dataformat = format.format(new Date());
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.EVIDENCE_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                dataformat + "000000", dataformat + "235959", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int remotePanlButton(int button, String value) {
        return mNetDevice.remoteControlButton(button, value);
    }

    @Override
    public int exportFaceLibrary() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.FACE_DATABASE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public Device[] searchLocal() {
        // Static SDK call that depends on neither this instance nor its login.
        return STManager.SearchLocalDevice();
    }

    @Override
    public int upgradeGPS() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_GPS);
        return getResult(data);
    }

    @Override
    public int exportCameraConfigDataFile() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.C28_CAMERA_CONFIG_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importCameraConfigDataFile() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.C28_CAMERA_CONFIG_FILE);
        return getResult(data);
    }

    @Override
    public int exportEvidenceDataBlockboxFile(boolean isUDP, String startTime, String endTime) {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.EVIDENCE_DATA_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, startTime, endTime, isUDP, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int enterAcceptanceMode() {
        // Both acceptance-mode calls map their replies through getResult.
        STResponseData data = mNetDevice.enterAcceptanceMode();
        return getResult(data);
    }

    @Override
    public int quitAcceptanceMode() {
        STResponseData data = mNetDevice.quitAcceptanceMode();
        return getResult(data);
    }

    @Override
    public STResponseData getLogLevelConfig() {
        return mNetDevice.getLogLevelConfig();
    }

    @Override
    public <T> int setLogLevelConfig(List<T> list) {
        // The raw List cast skips element type checks, so any list reaches the handle.
        return mNetDevice.setLogLevelConfig((List) list);
    }

    @Override
    public int exportC34CameraConfigDataFile() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.C34_CAMERA_CONFIG_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importC34CameraConfigDataFile() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.C34_CAMERA_CONFIG_FILE);
        return getResult(data);
    }

    @Override
    public int exportMotionSensorConfig() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importMotionSensorConfig() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.MOTION_SENSOR_CONFIG_FILE);
        return getResult(data);
    }

    @Override
    public int importMP3File() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.SCHOOL_BUS_ALARM_MP3_FILE);
        return getResult(data);
    }

    @Override
    public int deleteDriverCheckingFile() {
        return 0;
    }

    @Override
    public STResponseData getMDVRDefaultConfig(String paramType) {
        // Default parameter reads use the same login-type routing as getMDVRConfig.
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevDefaultParamInfo(paramType);
        } else {
            return mNetDevice.getDevDefaultParamInfo(paramType);
        }
    }

    @Override
    public int exportDubaiCarPlatePicture() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public STResponseData restoreIPCchannel(long mask) {
        // mask is passed with STRestoreType.IPC where restoreSetting passes 0, and the full reply
        // is returned instead of a mapped code.
        STResponseData data = mNetDevice.requestSetDefault(STRestoreType.IPC, mask);
        return data;
    }

    @Override
    public int hideGpsOsd(boolean isHide) {
        STResponseData data = mNetDevice.hideGpsOSD(isHide);
        // Returns the raw error code without the getResult mapping.
        return data.getError();
    }

    @Override
    public int upgradeControlBox() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_CONTROL_BOX);
        return getResult(data);
    }

    @Override
    public int upgradeTemperaturePanel() {
        STResponseData data = mNetDevice.upgradeFile(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL);
        return getResult(data);
    }

    @Override
    public int importTemperaturePanelConfig() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_CONFIG);
        return getResult(data);
    }

    @Override
    public int exportTemperaturePanelConfig() {
        STResponseData data = mNetDevice.exportFile(STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG, STNetDevExportFileType.STNetDevExportAlarmType.ALL, "", "", true, STStorageType.DEFAULT);
        return getResult(data);
    }

    @Override
    public int importTemperaturePanelAudioFile() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.TEMPERATURE_PANEL_AUDIO_FILE);
        return getResult(data);
    }

    @Override
    public int restoreTemperaturePanelPwd() {
        STResponseData data = mNetDevice.restoreTemperturePanelPwd();
        return getResult(data);
    }

    @Override
    public STResponseData getTemperaturePanelVersion() {
        STResponseData data = mNetDevice.getTemperaturePanelVersion();
        return data;
    }

    @Override
    public int yuntaiControlWidthPresetPosition(Object iYuntaiCommand, int channelIndex, int presetIndex, int speed) {
        // iYuntaiCommand must be a YuntaiCommand; channel, preset and speed go to
        // controlTripodHead unchanged.
        return mNetDevice.controlTripodHead((YuntaiCommand) iYuntaiCommand, channelIndex, presetIndex, speed);
    }

    @Override
    public int deleteSchoolBusMp3File() {
        return 0;
    }

    @Override
    public int importAIAlarmMp3File() {
        STResponseData data = mNetDevice.importFile(STNetDevImportFileType.AI_MP3_FILE);
        return getResult(data);
    }

    @Override
    public int deleteAIAlarmMp3File() {
        return 0;
    }

    @Override
    public int upgradeRwatch(int devIndex, int devType) {
        // Targets a device by index and type, unlike upgradeRWatch, which goes through upgradeFile
        // with no target.
        STResponseData data = mNetDevice.upgradeRwatch(devIndex, devType);
        return getResult(data);
    }

    @Override
    public STResponseData getAllDevVersionInfo() {
        STResponseData data = mNetDevice.getAllDeviceVersionInfo();
        return data;
    }

    @Override
    public STResponseData getP3AhdData(int dataType) {
        // dataType is forwarded to getApcPassengerInfo and the full reply returned.
        return mNetDevice.getApcPassengerInfo(dataType);
    }

    @Override
    public int clearP3AhdCountInfo(int tempIndex) {
        return mNetDevice.clearP3AhdCountInfo(tempIndex);
    }

    @Override
    public int netSnapShot(int chnCount, String path) {
        // Only the error code of the snapshot reply is kept.
        return mNetDevice.netSnapShot(chnCount, path).getError();
    }

    @Override
    public STResponseData get264FileFrameInfoPointer(String fullName) {
        return mNetDevice.get264FileFrameInfoPointer(fullName);
    }

    @Override
    public int getImageFromFreameInfoPointer(String fullName, long framePointer, int atMs, int scale, int picType) {
        // fullName, framePointer, atMs, scale and picType are forwarded unchanged, and the
        // handle's code is returned.
        return mNetDevice.getImageFromFreameInfoPointer(fullName, framePointer, atMs, scale, picType);
    }

    @Override
    public void releasePointer(long framePointer) {
        // The value is forwarded as is; this class keeps no record of outstanding pointers.
        mNetDevice.releasePointer(framePointer);
    }

}
