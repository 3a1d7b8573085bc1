/*
 * Answers the query methods of GeneralImpl mostly by parsing JSON text held in string literals,
 * and answers the action methods (export, import, upgrade, control, set) by returning 0 or doing
 * nothing. Most parsing methods follow one path: build a JSONObject, step into RESPONSE (or MDVR)
 * and often one nested key, turn that sub-tree back into a string, and hand it to the shared Gson
 * instance to fill an entity. A missing key yields an empty entity, an empty list, an empty string
 * or null, depending on the method. A smaller set of methods delegates to the inherited
 * mNetDevice, or to mP2NetDevice when the singleton's mLoginType is LOGIN_TYPE_P2, so those depend
 * on the superclass having created the device objects. An instance made through getInstance()
 * starts with mLoginType 0, so the P2 branches are reached only after getInstance(int) or the int
 * constructor sets it to 1.
 */
package com.symetia.sdk2.biz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.discovery.Device;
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
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdownloadfile.STNetDownloadFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 仿制实现类  模仿原来的协议时  继承这个实现类。
 */
public class GeneralFake extends GeneralImpl {

    /**
     * Log tag taken from the simple class name, so it reads "GeneralFake" in logcat and follows
     * the class if it is renamed.
     */
    private static final String TAG = GeneralFake.class.getSimpleName();

    /**
     * One Gson instance is shared by every parsing method; Gson keeps no per-call state, so
     * reusing it only saves rebuilding its type adapters on each call.
     */
    private static final Gson gson = new Gson();

    /**
     * 单利实现
     */
    static GeneralFake mGeneral;

    private GeneralFake() {
    }

    /**
     * Lazily creates the shared mGeneral on first call and returns that same object afterwards.
     * The check-then-assign is not synchronized, so the first calls should come from one thread.
     * An instance created here keeps mLoginType at its default 0, which is LOGIN_TYPE_MDVR.
     */
    public static GeneralFake getInstance() {
        if (null == mGeneral) {
            mGeneral = new GeneralFake();
        }
        return mGeneral;
    }

    /**
     * Public, unlike the no-argument constructor, so code can build a separate instance with its
     * own login type outside the singleton. Such an instance is not stored in mGeneral.
     */
    public GeneralFake(int loginType) {
        mLoginType = loginType;
    }

    /**
     * Returns the shared instance and overwrites its mLoginType on every call, even when the
     * instance already exists. Calling getInstance(1) and later getInstance(0) switches
     * getMDVRConfig and getMDVRDefaultConfig from mP2NetDevice back to mNetDevice for every holder
     * of the singleton.
     */
    public static GeneralFake getInstance(int loginType) {
        if (null == mGeneral) {
            mGeneral = new GeneralFake(loginType);
        }
        mGeneral.mLoginType = loginType;
        return mGeneral;
    }

    /**
     * Instance field initializers run after the superclass constructor has finished, so this
     * captures whatever mNetDevice refers to at that point. A later reassignment of mNetDevice is
     * not seen by this object.
     */
    private STNetDownloadFile mDownloadFile = new STNetDownloadFile(mNetDevice);

    //登陆类型
    private int mLoginType;

    private STNetDeviceInfo mNetDeviceInfo;

    /**
     * Value of mLoginType that routes configuration reads to mNetDevice. It is also the default
     * when no login type has been given.
     */
    public static final int LOGIN_TYPE_MDVR = 0;

    /**
     * Value of mLoginType that routes getMDVRConfig and getMDVRDefaultConfig to mP2NetDevice
     * instead of mNetDevice.
     */
    public static final int LOGIN_TYPE_P2 = 1;

    //用来格式化日期
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");


    /**
     * Reports 0 at once, without opening a connection or calling callBack, whatever address,
     * credentials or relink flag are passed.
     */
    @Override
    public int loginDevice(String ip, int port, String username, String password, final Object callBack, boolean isRelink) {
        return 0;
    }

    /**
     * Reports 0 without calling callBack or changing any field.
     */
    @Override
    public int logout(Object callBack) {
        return 0;
    }

    /**
     * Builds the report from the INFO object nested under RESPONSE. A missing RESPONSE or INFO
     * returns a new empty V5FaultReportEntity instead of null.
     */
    @Override
    public V5FaultReportEntity queryFaultReport() {
        String data = "{\"KEY\":\"GETRUNINFO\",\"RESPONSE\":{\"INFO\":{\"BV\":\"1111\",\"DEV\":\"0\",\"DT\":\"2020-07-20 20:36:22\",\"F\":[{\"I\":1},{\"E\":{\"CH\":{\"C\":3,\"M\":15}},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":4},{\"E\":{\"CH\":{\"C\":12,\"M\":15}},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":8},{\"E\":{\"S\":[{\"I\":0,\"L\":2},{\"I\":1,\"L\":2}]},\"G\":{\"C\":0,\"J\":0,\"S\":0,\"T\":\"2000000000:00:00\",\"W\":0},\"I\":3}],\"SN\":\"009D0018DD\",\"V\":\"AIBOX4_5F\",\"VER\":1}}}";
        String faultInfo = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each level is checked with has() before getJSONObject()/getString(), because those
            // calls throw JSONException on a missing key and that would drop to the catch below.
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("INFO")) {
                    faultInfo = jsonObject.getString("INFO");
                }else{
                    return new V5FaultReportEntity();
                }
            } else {
                return new V5FaultReportEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // If parsing threw, faultInfo is still "", and Gson returns null for empty input. So in
        // that case the caller gets null, not an empty entity.
        return gson.fromJson(faultInfo, V5FaultReportEntity.class);
    }

    @Override
    public V5FaultReportEntity queryHistoryFaultReport() {
        return new V5FaultReportEntity();
    }

    /**
     * Starts from an empty ServerState so the method returns a usable object even when the literal
     * cannot be parsed. Without RESPONSE, getJSONObject throws and that empty object is returned.
     */
    @Override
    public ServerState queryServerStatus() {
        ServerState serverState = new ServerState();
        String result = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETCMSCONNECTSTATUS\",\"RESPONSE\":{\"ADD\":[\"192.168.9.200:5556\",\"192.168.161.57:5556\",\"192.168.150.64:7445\",\"192.168.132.114:21081\"],\"CMSN\":4,\"CPT\":[0,0,2,2],\"CS\":[0,0,0,0],\"E\":[1,1,1,1],\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"M\":[0,2,0,0]},\"SESSION\":\"edb0d5d8-93d1-43e1-9c21-3e8e445e965c\"}";
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            serverState = getServerState(jsonObject);

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return serverState;
    }

    /**
     * Copies five parallel arrays from RESPONSE into a ServerState; index i of ADD, CPT, CS, E and
     * M all describe the same server. The getInt call on CMSN makes the key mandatory: a response
     * without it throws JSONException before anything is copied. The count stored with setCmsn
     * comes from the ADD length, not from CMSN; with the four-entry ADD array in queryServerStatus
     * it is 4.
     */
    private ServerState getServerState(JSONObject jsonObject) throws JSONException {
        ServerState serverState = new ServerState();
        jsonObject.getInt("CMSN");
        String[] add = getObjects(jsonObject, "ADD");
        int[] cpt = getObjectsToInt(jsonObject, "CPT");
        int[] cs = getObjectsToInt(jsonObject, "CS");
        int[] e = getObjectsToInt(jsonObject, "E");
        int[] m = getObjectsToInt(jsonObject, "M");

        serverState.setAdd(add);
        serverState.setCpt(cpt);
        serverState.setCs(cs);
        serverState.setEnables(e);
        serverState.setM(m);
        serverState.setCmsn(add.length);

        return serverState;
    }

    /**
     * Reads every element of the named array as a string. JSONArray.getString converts non-string
     * values to text, and an absent key or a non-array value throws JSONException.
     */
    private String[] getObjects(JSONObject jsonObject, String key) throws JSONException {
        JSONArray add = jsonObject.getJSONArray(key);
        String[] addStr = new String[add.length()];
        for (int i = 0; i < add.length(); i++) {
            addStr[i] = add.getString(i);
        }
        return addStr;
    }

    /**
     * Converts each element of the named array to an int, reading it as a string first so that
     * both 2 and "2" become 2. An empty string maps to -1. A non-numeric string makes
     * Integer.valueOf throw NumberFormatException, which the JSONException handlers of the callers
     * do not catch.
     */
    private int[] getObjectsToInt(JSONObject jsonObject, String key) throws JSONException {
        JSONArray add = jsonObject.getJSONArray(key);
        int[] cptInt = new int[add.length()];
        for (int i = 0; i < add.length(); i++) {
            String value = add.getString(i);
            if (StringUtils.isEmpty(value)) {
                cptInt[i] = -1;
            } else {
                cptInt[i] = Integer.valueOf(value);
            }
        }
        return cptInt;
    }

    /**
     * Unlike the entity-returning queries, this hands back raw JSON text: only the RESPONSE
     * object, re-serialized, such as the ACC, FN, IO and P members. When RESPONSE is absent, or
     * parsing fails, the whole envelope string is returned unchanged, so callers may receive
     * either shape.
     */
    @Override
    public String queryIOStatusInfo() {
        String ioStatus = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETUPDATEIOSTATUS\",\"RESPONSE\":{\"ACC\":{\"A\":1},\"ERRORCODE\":null,\"FN\":{\"N\":0},\"IO\":[{\"NAME\":\"Sensor1\",\"NSER\":\"S1\",\"S\":0,\"SNO\":0,\"U\":21},{\"NAME\":\"Sensor2\",\"NSER\":\"S2\",\"S\":0,\"SNO\":1,\"U\":19},{\"NAME\":\"Sensor3\",\"NSER\":\"S3\",\"S\":0,\"SNO\":2,\"U\":20},{\"NAME\":\"Sensor4\",\"NSER\":\"S4\",\"S\":0,\"SNO\":3,\"U\":0},{\"NAME\":\"Sensor5\",\"NSER\":\"S5\",\"S\":0,\"SNO\":4,\"U\":0},{\"NAME\":\"Sensor6\",\"NSER\":\"S6\",\"S\":0,\"SNO\":5,\"U\":0},{\"NAME\":\"Sensor7\",\"NSER\":\"S7\",\"S\":0,\"SNO\":6,\"U\":0},{\"NAME\":\"Sensor8\",\"NSER\":\"S8\",\"S\":0,\"SNO\":7,\"U\":0}],\"P\":{\"C\":0,\"J\":\"0\",\"S\":0,\"T\":\"20200720204231\",\"V\":2,\"W\":\"0\"},\"PB\":0},\"SESSION\":\"edb0d5d8-93d1-43e1-9c21-3e8e445e965c\"}";
        try {
            JSONObject jsonObject = new JSONObject(ioStatus);
            if (jsonObject.has("RESPONSE")) {
                ioStatus = jsonObject.getString("RESPONSE");
            } else {
                return ioStatus;
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return ioStatus;
    }

    /**
     * Same two-level RESPONSE then INFO extraction as queryFaultReport, mapped onto DevOpsEntity.
     * A missing level returns a new empty entity.
     */
    @Override
    public DevOpsEntity queryDevOps() {
        String devOps = "{\"KEY\":\"GETRUNINFO\",\"RESPONSE\":{\"INFO\":{\"3G\":{\"BS\":0,\"IMEI\":\"861390042980287\",\"IP\":\"\",\"MN\":21,\"NM\":0,\"NT\":255,\"SI\":0,\"SIM\":\"\",\"SR\":0,\"SS\":0,\"ST\":1,\"SVER\":\"SLM730_V08\"},\"4G\":{\"BS\":0,\"IMEI\":\"861390042980287\",\"IP\":\"\",\"MN\":21,\"NM\":0,\"NT\":255,\"SI\":0,\"SIM\":\"\",\"SR\":0,\"SS\":2,\"ST\":1,\"SVER\":\"SLM730_V08\"},\"BD\":null,\"BI\":{\"SN\":\"0\",\"ST\":\"2020-07-20 20:45:00\",\"TZ\":\"+9\"},\"BT\":{\"CS\":0,\"N\":\"\",\"S\":0},\"ETH\":{\"C\":1,\"E\":[{\"N\":\"eth0\",\"V\":1}]},\"GPS\":{\"G\":{\"C\":0,\"H\":0,\"J\":0,\"M\":0,\"S\":0,\"W\":0},\"N\":0,\"S\":1,\"SI\":0},\"IPC\":{\"C\":0},\"R\":{\"CH\":4,\"CS\":[{\"C\":2,\"CAS\":2,\"S\":0},{\"C\":1,\"CAS\":1,\"S\":0},{\"C\":0,\"CAS\":1,\"S\":0},{\"C\":3,\"CAS\":1,\"S\":0}]},\"S\":[{\"ID\":2,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":9},{\"ID\":1,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":9},{\"ID\":0,\"O\":0,\"ST\":{\"L\":0,\"SE\":4,\"T\":0},\"T\":8}],\"SERIAL\":{\"C\":1,\"SS\":[{\"N\":\"RS232-1\",\"S\":0}]},\"SWI\":{\"MCUV\":\"AIBOX4_V262.C_T200624.02\",\"MPUV\":\"T20051301\"},\"T\":{\"I\":4200,\"O\":4200},\"UPS\":{\"OV\":0,\"S\":0},\"V\":1860,\"WIFI\":{\"ID\":\"\",\"IP\":\"\",\"MAC\":\"00:00:00:00:00:00\",\"MS\":0,\"N\":\"ra0\",\"SL\":0}}}}";

        try {
            JSONObject jsonObject = new JSONObject(devOps);
            // Logs the whole parsed document at debug level before any key lookup, so the raw
            // input is visible even when a key is missing.
            LogManager.d(TAG, jsonObject.toString());
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("INFO")) {
                    devOps = jsonObject.getString("INFO");
                }else{
                    return new DevOpsEntity();
                }
            } else {
                return new DevOpsEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // If the JSON parse threw, devOps still holds the whole envelope string, and that is what
        // Gson receives.
        return gson.fromJson(devOps, DevOpsEntity.class);
    }

    /**
     * Storage data sits directly in RESPONSE, with no INFO level. The STORAGE* members are
     * parallel arrays whose length matches STORAGECOUNT in the literal (2 here).
     */
    @Override
    public StorageInfoEntity queryStorageInfo() {
        String storageInfo = "{\"KEY\":\"GETDISKINFO\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"STORAGECOUNT\":2,\"STORAGEINDEX\":[0,1],\"STORAGELASTSIZE\":[0,0],\"STORAGEPOSITION\":[0,0],\"STORAGESNO\":[\"\",\"\"],\"STORAGESTATUS\":[0,0],\"STORAGETOTALSIZE\":[0,0],\"STORAGETYPE\":[2,2],\"STORAGEUNIT\":[0,0]}}";
        try {
            JSONObject jsonObject = new JSONObject(storageInfo);
            if (jsonObject.has("RESPONSE")) {
                storageInfo = jsonObject.getString("RESPONSE");
            } else {
                return new StorageInfoEntity();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return gson.fromJson(storageInfo, StorageInfoEntity.class);
    }

    /**
     * Pulls the VERS array from RESPONSE and returns it as a list; a missing RESPONSE or VERS
     * gives an empty ArrayList.
     */
    @Override
    public List<IPCVersionEntity> queryIPCVersion(int index) {
        KLog.e("ai", "GeneralImpl.queryIPCVersion() ");
        String ipcVersionInfo = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETIPCVERS\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"VERS\":[{\"INDEX\":3,\"V\":\"\"}]},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}";
        try {
            JSONObject jsonObject = new JSONObject(ipcVersionInfo);
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("VERS")) {
                    ipcVersionInfo = jsonObject.getString("VERS");
                }else{
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // An anonymous TypeToken subclass is needed because List<IPCVersionEntity>.class does not
        // exist after erasure. Without it Gson would build plain maps instead of IPCVersionEntity
        // objects.
        List<IPCVersionEntity> ipcVersionEntities = gson.fromJson(ipcVersionInfo, new TypeToken<List<IPCVersionEntity>>() {
        }.getType());
        return ipcVersionEntities;
    }

    /**
     * Returns null, not an empty object, when the text is empty, lacks RESPONSE or fails to parse,
     * so callers must null-check. Turning RESPONSE into a MainTainInfo is done by
     * IGsonUtils.analysisFaultInfo, not by Gson directly. The F array in the literal is positional
     * and holds JSON nulls for unused slots.
     */
    @Override
    public MainTainInfo mainTainCheckInfo(String startTimeString, String endTimeString) {
        String mainTainInfo = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"DEVVERIFY\",\"RESPONSE\":{\"ERRORCODE\":null,\"F\":[null,null,{\"DT\":\"20200720000000\",\"SN\":\"\"},null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null],\"R\":{\"ONL\":210,\"RNO\":0,\"TS\":0},\"S\":{\"SNO\":0},\"T\":\"20200720210202\"},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}\n";
        if (TextUtils.isEmpty(mainTainInfo)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(mainTainInfo);
            if (!jsonObject.has("RESPONSE")) {
                return null;
            }
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            MainTainInfo info = IGsonUtils.analysisFaultInfo(jsonObject);
            return info;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
    }

    /**
     * Maps RESPONSE (CURT, Z, ERRORCODE and ERRORCAUSE) onto UtcEntity. A missing RESPONSE makes
     * getString throw; the catch then returns a new empty UtcEntity rather than null.
     */
    @Override
    public MainTainInfo.UtcEntity getCurrentDeviceUtcTime(int[] zones, String[] names) {
        String mainTainInfo = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETCTRLUTC\",\"RESPONSE\":{\"CURT\":1595247368,\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"Z\":\"540A\"},\"SESSION\":\"624dc098-42ff-4cf4-992b-39d1055a2a90\"}";
        try {
            JSONObject dev = new JSONObject(mainTainInfo);
            mainTainInfo = dev.getString("RESPONSE");
            MainTainInfo.UtcEntity utcEntity = gson.fromJson(mainTainInfo, MainTainInfo.UtcEntity.class);
            return utcEntity;

        } catch (JSONException e) {
            LogManager.e(TAG, e.getMessage());
            return new MainTainInfo.UtcEntity();
        }
    }

    /**
     * Turns the transport error in data into a result code. Error 5 becomes 9999. Error 7 is
     * replaced by RESPONSE.ERRORCODE from the response text, or by -1 when RESPONSE is absent; if
     * that text is not valid JSON, 7 is kept. Any other error code passes through unchanged.
     * Example: error 7 with {"RESPONSE":{"ERRORCODE":3}} gives 3.
     */
    private int getLoginResult(STResponseData data) {
        int result = data.getError();
        switch (result) {
            case 5:
                result = 9999;
                break;
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject(data.getResponseStr());
                    if (jsonObject.has("RESPONSE")) {
                        jsonObject = jsonObject.getJSONObject("RESPONSE");
                        result = jsonObject.getInt("ERRORCODE");
                    } else {
                        result = -1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 通用的返回结果值返回
     */
    private int getResult(STResponseData data) {
        // Same mapping as getLoginResult for error 5 (to 9999), but for error 7 it reads ERRORCODE
        // at the top level of the response. When that key is missing, or the text fails to parse,
        // the result stays 7 instead of becoming -1.
        int result = data.getError();
        switch (result) {
            case 5:
                result = 9999;
                break;
            case 7:
                try {
                    JSONObject jsonObject = new JSONObject(data.getResponseStr());
                    if (jsonObject.has("ERRORCODE")) {
                        result = jsonObject.getInt("ERRORCODE");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * type must be an STNetDevExportFileType; any other object throws ClassCastException before
     * mNetDevice is reached.
     */
    @Override
    public Object getExportFileProcess(Object type) {
        return mNetDevice.getExportFileProcess((STNetDevExportFileType) type);
    }

    /**
     * Delegates to mNetDevice, so it needs the superclass to have created that object.
     */
    @Override
    public Object getImportFileProcess() {
        return mNetDevice.getImportFileProcess();
    }


    /**
     * Deserializes the whole RESPONSE object, including the WMV array and the nested PTMV object,
     * into DeviceVersionInfoEntity. A missing RESPONSE or a parse failure falls through to a new
     * empty entity, so this never returns null.
     */
    @Override
    public DeviceVersionInfoEntity queryVersionInfo() {
        String versionInfo = "{\n" +
                "    \"KEY\":\"GETDEVVER\",\n" +
                "    \"RESPONSE\":{\n" +
                "        \"APPVERSION\":\"T20062402\",\n" +
                "        \"CP4\":\"\",\n" +
                "        \"KERNEL\":\"T20061100\",\n" +
                "        \"MANVERSION\":\"AIBOX4_V262.C_T200624.02\",\n" +
                "        \"MCU\":\"T20051301\",\n" +
                "        \"ROOTFS\":\"T20061700\",\n" +
                "        \"RWV\":\"\",\n" +
                "        \"UBOOT\":\"T20061100\",\n" +
                "        \"WMV\":[\n" +
                "            \"SLM730_V08\",\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"PTMV\":{\n" +
                "            \"MVER\":\"testv2.1.3\",\n" +
                "            \"AVER\":\"test v1.0.0\"\n" +
                "        }\n" +
                "    }\n" +
                "}";
        try {
            JSONObject jsonObject = new JSONObject(versionInfo);
            if (jsonObject.has("RESPONSE") && jsonObject.get("RESPONSE") != null) {
                versionInfo = jsonObject.getString("RESPONSE");
                DeviceVersionInfoEntity versionInfoEntity = gson.fromJson(versionInfo, DeviceVersionInfoEntity.class);

                return versionInfoEntity;
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return new DeviceVersionInfoEntity();
    }

    /**
     * Asks the device itself for CP4 upgrade file information and returns RESPONSE.VERS as JSON
     * text. It returns "" when RESPONSE or VERS is absent or the text does not parse. If VERS is
     * an array, the caller receives it as a JSON array string, not as a list.
     */
    @Override
    public String queryCP4Version() {
        STResponseData data = mNetDevice.getUpgradefileInfo(STNetDevUpgradeFileType.UPGRADE_CP4);
        String info = data.getResponseStr();
        String versionInfo = "";
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
                if (jsonObject.has("VERS")) {
                    versionInfo = jsonObject.getString("VERS");
                }else{
                    return versionInfo;
                }
            } else {
                return "";
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return versionInfo;
    }

    /**
     * Reads the REDEV array under MDVR, not under RESPONSE, and maps each element to a
     * RedEVEntity. A missing MDVR or REDEV returns an empty list.
     */
    @Override
    public List<RedEVEntity> queryIPCList() {
        String ipcList = "{\"MDVR\":{\"REDEV\":[{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.101\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.102\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.103\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":1,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":1,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":3,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.103\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":4,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.105\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.106\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.107\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0},{\"CMDPORT\":554,\"CONTYPE\":0,\"EN\":0,\"ID\":\"\",\"IPTYPE\":0,\"LOCK\":255,\"ONLINE\":0,\"PROTYPE\":2,\"PWD\":\"\",\"RECHL\":1,\"REIP\":\"10.100.100.108\",\"RENAME\":\"\",\"REPORT\":9006,\"RETYPE\":0,\"SW\":0,\"URL\":\"\",\"USER\":\"admin\",\"UT\":0}]},\"SERIAL\":0}";

        try {
            JSONObject jsonObject = new JSONObject(ipcList);
            if (jsonObject.has("MDVR")) {
                jsonObject = jsonObject.getJSONObject("MDVR");
                if (jsonObject.has("REDEV")) {
                    ipcList = jsonObject.getString("REDEV");
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        // As in queryIPCVersion, the TypeToken keeps the element type so that every array entry
        // becomes a RedEVEntity.
        List<RedEVEntity> result = gson.fromJson(ipcList, new TypeToken<List<RedEVEntity>>() {
        }.getType());
        return result;

    }

    /**
     * Returns a new empty entity each call, without reading any upgrade file.
     */
    @Override
    public DeviceVersionInfoEntity queryUpgradeFileVersion() {
        return new DeviceVersionInfoEntity();
    }

    /**
     * channel -1 selects the device-wide overload, and any other value, including other negatives,
     * goes to the per-channel overload. type must be an STNetDevUpgradeFileType, or the cast
     * throws ClassCastException.
     */
    @Override
    public Object getUpgradeProcess(Object type, int channel) {
        if (-1 == channel) {
            return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type);
        } else {
            return mNetDevice.getUpgradeProcess((STNetDevUpgradeFileType) type, channel);
        }
    }

    /**
     * The int p2Type is translated to the library enum before delegating; see getSTNetDeviceP2Type
     * for the mapping.
     */
    @Override
    public Object getP2UpgradeProcess(Object type, int p2Type) {
        return mNetDevice.getP2UpgradeProcess((STNetDevUpgradeFileType) type, getSTNetDeviceP2Type(p2Type));
    }

    /**
     * Maps 0 to DOOR_FRONT and 1 to DOOR_CENTER; any other value, for example 2, -1 or 9, falls to
     * DOOR_BEBIND, so an out-of-range input is not rejected.
     */
    private STNetDevUpgradeFileType.STNetDeviceP2Type getSTNetDeviceP2Type(int p2Type) {
        STNetDevUpgradeFileType.STNetDeviceP2Type types;
        if (p2Type == 0) {
            types = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_FRONT;
        } else if (1 == p2Type) {
            types = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_CENTER;
        } else {
            types = STNetDevUpgradeFileType.STNetDeviceP2Type.DOOR_BEBIND;
        }
        return types;
    }

    /**
     * Delegates straight to mNetDevice, passing the channel through unchanged.
     */
    @Override
    public Object getRemoteUpgradeProcess(int channel) {
        return mNetDevice.getRemoteUpgradeProcess(channel);
    }

    /**
     * channel must be an STQueryStatusType despite its name and declared type Object. The result
     * is the raw response string of the device call.
     */
    @Override
    public String getDeviceGenralStatus(Object channel) {
        return mNetDevice.GetDevGenralStatusInfo((STQueryStatusType) channel).getResponseStr();
    }


    /**
     * Maps 0 to REBOOT, 1 to AWAIT, 2 to CLOSE, 3 to TIMING_REBOOT and 4 to SLEEP_3G; every other
     * value, such as 5 or -1, becomes AWAKEN.
     */
    private STNetCtrlCmdType getCtrlCmdType(int cmd) {
        STNetCtrlCmdType result;
        if (cmd == 0) {
            result = STNetCtrlCmdType.REBOOT;
        } else if (cmd == 1) {
            result = STNetCtrlCmdType.AWAIT;
        } else if (cmd == 2) {
            result = STNetCtrlCmdType.CLOSE;
        } else if (cmd == 3) {
            result = STNetCtrlCmdType.TIMING_REBOOT;
        } else if (cmd == 4) {
            result = STNetCtrlCmdType.SLEEP_3G;
        } else {
            result = STNetCtrlCmdType.AWAKEN;
        }
        return result;
    }

    /**
     * mLoginType decides which device object answers. With LOGIN_TYPE_P2 (1) the request goes to
     * mP2NetDevice; with any other value, including the default 0, it goes to mNetDevice.
     */
    @Override
    public STResponseData getMDVRConfig(String channel) {
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevParamInfo(channel);
        }
        return mNetDevice.getDevParamInfo(channel);
    }

    /**
     * Returns the response text of getGeneralDevCtrl from mNetDevice.
     */
    @Override
    public <T> String queryChannelCamera(T[] channels) {
        return mNetDevice.getGeneralDevCtrl().getResponseStr();
    }

    /**
     * Delegates to the static STManager.SearchLocalDevice, so it works without a logged-in device
     * object.
     */
    @Override
    public Device[] searchLocal() {
        return STManager.SearchLocalDevice();
    }

    /**
     * Passes the device's STResponseData back unchanged, without the error-code mapping of
     * getResult.
     */
    @Override
    public STResponseData getLogLevelConfig() {
        return mNetDevice.getLogLevelConfig();
    }

    /**
     * Same routing rule on mLoginType as getMDVRConfig, but it reads the device's default
     * parameters for key.
     */
    @Override
    public STResponseData getMDVRDefaultConfig(String key) {
        if (mLoginType == LOGIN_TYPE_P2) {
            return mP2NetDevice.getDevDefaultParamInfo(key);
        }
        return mNetDevice.getDevDefaultParamInfo(key);
    }

    /**
     * mask is passed as is with STRestoreType.IPC; each set bit presumably selects one IPC
     * channel, as handled inside mNetDevice.
     */
    @Override
    public STResponseData restoreIPCchannel(long mask) {
        return mNetDevice.requestSetDefault(STRestoreType.IPC, mask);
    }

    /**
     * Like the other one-line methods below that return 0 or have an empty body, this reports 0
     * without calling mNetDevice and without changing any field.
     */
    @Override
    public int adjustSixAxis() {
        return 0;
    }

    @Override
    public int controlAhdChannel(int channel, Object type, int state) {
        return 0;
    }

    @Override
    public int controlHWConfigTable(Object type, String key, String value, String extra) {
        return 0;
    }

    @Override
    public int deleteDriverCheckingFile() {
        return 0;
    }

    @Override
    public int enterAcceptanceMode() {
        return 0;
    }

    /**
     * All the export methods from here on return 0 at once; no file is written and no progress
     * becomes available through getExportFileProcess.
     */
    @Override
    public int exportAllAlarmLog(int[] channels, boolean isAll, String startTime, String endTime, Object type, boolean flag) {
        return 0;
    }

    @Override
    public int exportAllDialLog(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportAllUserLog(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportBlackBoxFile(int[] channels, int type, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportBorad(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportBoradFromMdvr(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportBoradPararm(int[] channels) {
        return 0;
    }

    @Override
    public int exportC34CameraConfigDataFile() {
        return 0;
    }

    @Override
    public int exportCameraConfigDataFile() {
        return 0;
    }

    @Override
    public int exportDsmAlarmLog(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportDubaiCarPlatePicture() {
        return 0;
    }

    @Override
    public int exportEvidenceCategory(int[] channels) {
        return 0;
    }

    @Override
    public int exportEvidenceDataBlockboxFile(boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportFaceLibrary() {
        return 0;
    }

    @Override
    public int exportFence(int[] channels) {
        return 0;
    }

    @Override
    public int exportGDSConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int exportGpsData(String startTime, String endTime, boolean isAll) {
        return 0;
    }

    @Override
    public int exportGreenDriver(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportHWConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int exportImage(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    @Override
    public int exportMainTainRecord(int type, String startTime, String endTime, String path, int index) {
        return 0;
    }

    @Override
    public int exportMotionSensorConfig() {
        return 0;
    }

    @Override
    public int exportParamsConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int exportPrintData(int[] channels, boolean isAll, String startTime, String endTime) {
        return 0;
    }

    /**
     * Returns 0 without touching any storage, whatever index or type is given.
     */
    @Override
    public int formatting(int index, Object type) {
        return 0;
    }

    /**
     * Returns fixed JSON text shaped like a configuration read, with the camera settings in the
     * MDVR.PCA array, one object per entry. The string ends in a newline, which JSON parsers treat
     * as whitespace.
     */
    @Override
    public String getCameraInfo() {
        return "{\"MDVR\":{\"PCA\":[{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":2,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":1,\"ISM\":0,\"LF\":3,\"LT\":2,\"RT\":0,\"SM\":1,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":1,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":3,\"LT\":1,\"RT\":0,\"SM\":0,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":31,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":50,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":31,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":1,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":0,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128},{\"BL\":0,\"BLV\":0,\"BM\":0,\"DN\":0,\"EDN\":0,\"EM\":0,\"EMAX\":0,\"EMIN\":0,\"F\":0,\"GM\":0,\"GV\":0,\"GVM\":0,\"HEN\":0,\"ISM\":0,\"LF\":0,\"LT\":0,\"RT\":0,\"SM\":0,\"W\":2,\"WDRE\":0,\"WDRS\":128}]},\"SERIAL\":0}\n";
    }

    /**
     * Unlike queryIOStatusInfo, this returns the full envelope with KEY and RESPONSE, so callers
     * must step into RESPONSE themselves.
     */
    @Override
    public String getDevInfo() {
        return "{\"KEY\":\"GETDEVINFOEX\",\"RESPONSE\":{\"ACHN\":0,\"CARNAME\":\"AIBOX4_5F\",\"CHANNEL\":4,\"CMPNAME\":\"\",\"CNAME\":\"CUSTOMER_NULL\",\"DEVNAME\":\"AIBOX40\",\"DSNO\":\"009D0018DD\",\"FSV\":1,\"ISUTC\":0,\"LEVEL\":2,\"MTYPE\":94,\"PV\":0,\"SSID\":\"5a844924-188e-4773-b105-cee3d8da9462\",\"STYPE\":81,\"StreamName\":\"\",\"TSE\":0}}\n";
    }

    /**
     * Also returns the full KEY/RESPONSE envelope. The CPI.CH array holds one object per channel
     * (four here), with MD, PROT and TYPE for each.
     */
    @Override
    public String getDevStatusInfo(int type) {
        return "{\"KEY\":\"GETDEVSTATUSINFO\",\"RESPONSE\":{\"CPI\":{\"CH\":[{\"MD\":0,\"PROT\":0,\"TYPE\":6},{\"MD\":1,\"PROT\":0,\"TYPE\":8},{\"MD\":0,\"PROT\":0,\"TYPE\":2},{\"MD\":0,\"PROT\":0,\"TYPE\":22}]},\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"TSI\":{\"IES\":0}}}\n";
    }

    /**
     * Returns an empty string rather than JSON, so callers that parse the result must handle "".
     */
    @Override
    public String getDownloaddataProcess(int channel) {
        return "";
    }

    /**
     * Returns the full MODULE/OPERATION/RESPONSE envelope. RESPONSE holds two tables, RCT and SCT,
     * with the same keys, each with an eight-entry STCI array.
     */
    @Override
    public String getHWConfigTableInfo() {
        return "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETHWCONFIGTABLE\",\"RESPONSE\":{\"ERRORCAUSE\":\"SUCCESS\",\"ERRORCODE\":0,\"RCT\":{\"AC\":3,\"AIN\":0,\"CP4\":0,\"CTE\":1,\"DC\":0,\"ESD\":0,\"GPS\":0,\"ISD\":0,\"STC\":0,\"STCI\":[{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0}],\"UPS\":0,\"VN\":1,\"WF\":0,\"WR\":1},\"SCT\":{\"AC\":0,\"AIN\":1,\"CP4\":0,\"CTE\":1,\"DC\":6,\"ESD\":0,\"GPS\":0,\"ISD\":1,\"STC\":0,\"STCI\":[{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0},{\"MID\":0,\"SID\":0}],\"UPS\":0,\"VN\":1,\"WF\":0,\"WR\":1}},\"SESSION\":\"ff7f6d2d-86f3-4ebe-82ef-4f06c1846c08\"}";
    }

    /**
     * Returns "" just like getDownloaddataProcess; no transfer is tracked.
     */
    @Override
    public String getSendFileProcess(int channel) {
        return "";
    }

    /**
     * Returns MDVR.GSP.TM as 0 inside a configuration-style envelope.
     */
    @Override
    public String getTempUnit() {
        return "{\"MDVR\":{\"GSP\":{\"TM\":0}},\"SERIAL\":0}";
    }

    @Override
    public int hideGpsOsd(boolean hide) {
        return 0;
    }

    /**
     * All import methods from here on return 0 without reading the given files or channels.
     */
    @Override
    public int importC34CameraConfigDataFile() {
        return 0;
    }

    @Override
    public int importCameraConfigDataFile() {
        return 0;
    }

    @Override
    public int importDSMConfig(int[] channels) {
        return 0;
    }

    @Override
    public int importDriverCheckingFile(int[] channels) {
        return 0;
    }

    @Override
    public int importEvidenceCategory(int[] channels) {
        return 0;
    }

    @Override
    public int importFence(int[] channels) {
        return 0;
    }

    @Override
    public int importGDSConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int importHWConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int importIPCConfig(int[] channels) {
        return 0;
    }

    @Override
    public int importMP3File() {
        return 0;
    }

    @Override
    public int importMotionSensorConfig() {
        return 0;
    }

    @Override
    public int importParamsConfigFile(int[] channels) {
        return 0;
    }

    @Override
    public int importServerConfig(int[] channels) {
        return 0;
    }

    /**
     * Returns 0 without forwarding params or data to any device.
     */
    @Override
    public int proxyMsgToDevice(HashMap<String, Object> params, byte[] data) {
        return 0;
    }

    @Override
    public int quitAcceptanceMode() {
        return 0;
    }

    @Override
    public int remoteExportGDSConfig(String path, int channel) {
        return 0;
    }

    @Override
    public int remoteImportGDSConfig(String path, int channel) {
        return 0;
    }

    @Override
    public int remotePanlButton(int button, String value) {
        return 0;
    }

    @Override
    public int restoreSetting() {
        return 0;
    }

    /**
     * Returns 0 and sends nothing, so getSendFileProcess keeps returning "".
     */
    @Override
    public int sendFileToDevice(Object type, String path, int channel) {
        return 0;
    }

    @Override
    public int setAdjustSixAxisWithExtern() {
        return 0;
    }

    @Override
    public int setAudioTesting(boolean enable) {
        return 0;
    }

    @Override
    public int setCameraInfo(String info) {
        return 0;
    }

    @Override
    public int setCarLockState(boolean lock) {
        return 0;
    }

    /**
     * Returns 0 without sending any control command; getCtrlCmdType is not consulted here.
     */
    @Override
    public int setControlDevCmd(int cmd) {
        return 0;
    }

    /**
     * Empty body: the flag is not stored, so later reads cannot observe it.
     */
    @Override
    public void setLockStateUploadInfoMask(boolean enable) {
    }

    /**
     * Returns 0 without passing list to the device, so getLogLevelConfig does not reflect the
     * values.
     */
    @Override
    public <T> int setLogLevelConfig(List<T> list) {
        return 0;
    }

    /**
     * Returns 0 without writing config to either mNetDevice or mP2NetDevice, so a following
     * getMDVRConfig still shows the device's own values.
     */
    @Override
    public int setMDVRConfig(String config) {
        return 0;
    }

    @Override
    public void setObdUploadInfoMask(boolean enable) {
    }

    @Override
    public void setOilSwitch(boolean enable) {
    }

    @Override
    public void setRwatchUploadInfoMask(boolean enable) {
    }

    @Override
    public void setSoundLightAlarmUploadInfoMask(boolean enable) {
    }

    @Override
    public void setTemperatureSwitch(boolean enable) {
    }

    @Override
    public int setUploadStateInfo(boolean enable) {
        return 0;
    }

    /**
     * Empty body: no task is cancelled and no progress value changes.
     */
    @Override
    public void stopOperationTask(Object type, int channel) {
    }

    @Override
    public <T> int switchChannelCamera(T[] channels) {
        return 0;
    }

    /**
     * Like the other upgrade methods down to upgradeVersion, this reports 0 without starting an
     * upgrade, so the upgrade-progress methods reflect only what mNetDevice reports.
     */
    @Override
    public int upgrade4G() {
        return 0;
    }

    @Override
    public int upgradeCP4() {
        return 0;
    }

    @Override
    public int upgradeCanbox() {
        return 0;
    }

    @Override
    public int upgradeControlBox() {
        return 0;
    }

    @Override
    public int upgradeGDS(int[] channels) {
        return 0;
    }

    @Override
    public int upgradeGPS() {
        return 0;
    }

    @Override
    public int upgradeIPC(int index, int[] channels) {
        return 0;
    }

    /**
     * The varargs are ignored along with type and channels, and 0 is returned.
     */
    @Override
    public int upgradeP2(int type, int[] channels, Object... args) {
        return 0;
    }

    @Override
    public int upgradeP2TOF(int type, int[] channels, Object... args) {
        return 0;
    }

    @Override
    public int upgradePrinter() {
        return 0;
    }

    @Override
    public int upgradeRWatch() {
        return 0;
    }

    @Override
    public int upgradeRemoteGDS(String path, int channel) {
        return 0;
    }

    @Override
    public int upgradeRemoteOBD(String path, int channel, int type) {
        return 0;
    }

    @Override
    public int upgradeSoundLightAlarm() {
        return 0;
    }

    /**
     * Reports 0 without starting any upgrade.
     */
    @Override
    public int upgradeVersion() {
        return 0;
    }
}
