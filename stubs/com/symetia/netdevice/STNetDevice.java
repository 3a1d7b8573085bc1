// Stand-in for the vendor device SDK (not served): a connection to the recorder. Every query
// answers from the in-memory recorder (EmulatedRecorder) in the JSON shapes sdk2/ibase parse;
// every operation changes that state or starts a transfer whose progress the *Process getters
// report. Calls other than login fail with error -1 while the connection is not logged in.
package com.symetia.netdevice;

import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;
import com.symetia.netdevice.devtype.YuntaiCommand;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import static com.symetia.netdevice.EmulatedRecorder.CHANNELS;
import static com.symetia.netdevice.EmulatedRecorder.arr;
import static com.symetia.netdevice.EmulatedRecorder.deviceError;
import static com.symetia.netdevice.EmulatedRecorder.obj;
import static com.symetia.netdevice.EmulatedRecorder.offline;
import static com.symetia.netdevice.EmulatedRecorder.ok;
import static com.symetia.netdevice.EmulatedRecorder.response;

public class STNetDevice {
    // ---- recorder state that only this class reads ----
    private static final long BOOT_TIME = System.currentTimeMillis();
    private static volatile boolean uploadState;
    private static volatile boolean carLocked;
    private static volatile boolean acceptanceMode;
    private static volatile boolean gpsOsdHidden;
    private static volatile boolean audioTest;
    private static volatile long sixAxisAdjustedAt;
    private static final int[] channelSignal = {1, 1, 1, 1};
    private static final int[] passengerCount = new int[CHANNELS];
    private static final List<Object> logLevels = new ArrayList<>();
    private static final Map<String, String> hwTable = new HashMap<>();
    private static final Map<String, Integer> driverFaces = new HashMap<>();
    private static final List<String> lockedRanges = new ArrayList<>();
    private static final Map<Long, File> framePointers = new HashMap<>();
    private static final AtomicLong nextPointer = new AtomicLong(0x10000);

    // ---- this connection ----
    private volatile STNetDeviceInfo info;
    private volatile STNetDeviceCallback callback;
    private volatile String session = "";
    private volatile boolean talking;

    public STNetDevice() {
    }

    private boolean connected() {
        return EmulatedRecorder.isConnected(this);
    }

    // ------------------------------------------------------------------ login

    /** Logs in on the recorder's media port with the recorder's one account. */
    public STResponseData loginDevice(STNetDeviceInfo deviceInfo, STNetDeviceCallback cb) {
        if (deviceInfo == null || deviceInfo.deviceIP == null || deviceInfo.deviceIP.isEmpty()
                || deviceInfo.deviceMediaPort != EmulatedRecorder.MEDIA_PORT) {
            return offline();
        }
        if (!EmulatedRecorder.accountMatches(deviceInfo.username, deviceInfo.password, deviceInfo.useMd5Normal)) {
            return deviceError(EmulatedRecorder.E_NAME_OR_PASSWORD);
        }
        return open(deviceInfo, cb);
    }

    /**
     * Logs in through the platform's media proxy. A proxy login carries the platform's access
     * session instead of an account; a login with a user name is checked like loginDevice.
     */
    public STResponseData loginServer(STNetDeviceInfo deviceInfo, STNetDeviceCallback cb) {
        if (deviceInfo == null || deviceInfo.deviceIP == null || deviceInfo.deviceIP.isEmpty()) {
            return offline();
        }
        if (deviceInfo.bProxy && (deviceInfo.proxyServerIP == null || deviceInfo.proxyServerIP.isEmpty()
                || deviceInfo.proxyServerPort <= 0)) {
            return offline();
        }
        boolean byAccount = deviceInfo.username != null && !deviceInfo.username.isEmpty();
        boolean accepted = byAccount
                ? EmulatedRecorder.accountMatches(deviceInfo.username, deviceInfo.password, deviceInfo.useMd5Normal)
                : deviceInfo.bProxy && deviceInfo.s17AccessSession != null && !deviceInfo.s17AccessSession.isEmpty();
        if (!accepted) {
            return deviceError(EmulatedRecorder.E_NAME_OR_PASSWORD);
        }
        return open(deviceInfo, cb);
    }

    private STResponseData open(STNetDeviceInfo deviceInfo, STNetDeviceCallback cb) {
        info = deviceInfo;
        callback = cb;
        session = UUID.randomUUID().toString();
        EmulatedRecorder.setConnected(this, true);
        EmulatedRecorder.logEvent("LOGIN " + (deviceInfo.bProxy ? "proxy " + deviceInfo.proxyServerIP : deviceInfo.deviceIP));
        EmulatedRecorder.deliverDevice(cb, STNetDevMsgType.DEVICE_LOGIN,
                obj("KEY", "LOGIN", "PARAM", obj("SESSION", session)).toString());
        return ok(response(obj("ERRORCODE", 0, "SESSION", session)));
    }

    /**
     * What the vehicle of a proxy login recorded on a storage and stream, as the platform's media
     * proxy lists it (asked for at each playback, sorted by start); null for a direct login, which
     * plays the recorder's own recordings.
     */
    public List<EmulatedRecorder.Recording> proxyRecordings(boolean sdcard, STEnumType.STStreamType stream) throws IOException {
        STNetDeviceInfo i = info;
        if (i == null || !i.bProxy) {
            return null;
        }
        URL url = new URL("http://" + i.proxyServerIP + ":" + i.proxyServerPort + "/vod/recordings?session="
                + URLEncoder.encode(i.s17AccessSession, "UTF-8") + "&device=" + URLEncoder.encode(i.deviceIP, "UTF-8")
                + "&storageType=" + (sdcard ? 2 : 1) + "&streamType=" + (stream == STEnumType.STStreamType.SUB ? 2 : 1));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        JSONObject body;
        try (InputStream in = c.getInputStream()) {
            body = EmulatedRecorder.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
        JSONArray files = body == null || !body.optBoolean("success") ? null : body.optJSONArray("data");
        if (files == null) {
            throw new IOException("the media proxy refused: " + body);
        }
        List<EmulatedRecorder.Recording> out = new ArrayList<>();
        for (int n = 0; n < files.length(); n++) {
            JSONObject f = files.optJSONObject(n);
            out.add(new EmulatedRecorder.Recording(f.optInt("channel") - 1, f.optLong("begin") * 1000,
                    f.optLong("end") * 1000, f.optBoolean("alarm")));
        }
        out.sort((a, b) -> a.start != b.start ? Long.compare(a.start, b.start) : a.channel - b.channel);
        return out;
    }

    /** Returns 0 when a session was closed, -1 when none was open. */
    public int logoutDevice(STNetDeviceCallback cb) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        EmulatedRecorder.setConnected(this, false);
        talking = false;
        EmulatedRecorder.logEvent("LOGOUT");
        STNetDeviceCallback target = cb != null ? cb : callback;
        EmulatedRecorder.deliverDevice(target, STNetDevMsgType.DEVICE_LOGOUT,
                obj("KEY", "LOGOUT", "PARAM", obj("SESSION", session)).toString());
        callback = null;
        return 0;
    }

    // ------------------------------------------------------------------ identity and status

    public STResponseData getDevInfoEX() {
        if (!connected()) {
            return offline();
        }
        return ok(response(obj("DSNO", EmulatedRecorder.SERIAL, "CHANNEL", CHANNELS,
                "CARNAME", EmulatedRecorder.CAR_NAME, "DEVNAME", EmulatedRecorder.DEVICE_NAME,
                "MTYPE", EmulatedRecorder.mainType(), "STYPE", EmulatedRecorder.SUB_TYPE, "LEVEL", 2, "FSV", 1,
                "PV", 0, "ISUTC", 0, "SSID", session, "CNAME", "", "ACHN", 0, "TSE", 0)));
    }

    private static JSONObject versions() {
        return obj("ERRORCAUSE", "SUCCESS", "ERRORCODE", 0, "APPVERSION", EmulatedRecorder.APP_VERSION,
                "KERNEL", "T24010900", "MANVERSION", EmulatedRecorder.MAN_VERSION, "MCU", "T23120401",
                "PROTOCOLVERSION", "2.0", "ROOTFS", "T24030100", "UBOOT", "T24010900", "CP4", "", "GDS", "",
                "RWV", "", "BT", "", "SPV", "", "SLAV", "", "SLAVL", "", "SLAVR", "", "GPSV", "GPS_V2.1", "SEC", "",
                "WMV", arr("EC25_V03", ""), "PTMV", obj("MVER", "", "AVER", ""));
    }

    public STResponseData getDeviceVersionInfo() {
        return connected() ? ok(response(versions())) : offline();
    }

    public STResponseData getUpgradeFileSwInfo() {
        return connected() ? ok(response(obj("DEVINFO", versions()))) : offline();
    }

    public STResponseData getAllDeviceVersionInfo() {
        if (!connected()) {
            return offline();
        }
        JSONArray ipc = new JSONArray();
        for (int i = 0; i < CHANNELS; i++) {
            ipc.put(obj("INDEX", i, "V", "IPC_V1.2." + i));
        }
        return ok(response(obj("DEVINFO", versions(), "IPC", ipc)));
    }

    public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) {
        if (!connected()) {
            return offline();
        }
        EmulatedRecorder.Task task = EmulatedRecorder.task("UPGRADE:" + type);
        // The version of the upgrade file last applied, "" when none was.
        return ok(response(obj("VERS", task != null && task.state == 2 ? type + "_" + EmulatedRecorder.APP_VERSION : "")));
    }

    public STResponseData getIPCVersionsIndex(int index) {
        if (!connected()) {
            return offline();
        }
        JSONArray vers = new JSONArray();
        for (int i = 0; i < CHANNELS; i++) {
            if (index < 0 || index == i) {
                vers.put(obj("INDEX", i, "V", "IPC_V1.2." + i));
            }
        }
        return ok(response(obj("ERRORCODE", 0, "VERS", vers)));
    }

    public STResponseData getTemperaturePanelVersion() {
        return connected() ? ok(response(obj("VER", "TP_V1.0"))) : offline();
    }

    /** 4G dialled, GPS fixed, every channel recording that has a recording running now. */
    public STResponseData requestStatusData() {
        if (!connected()) {
            return offline();
        }
        long now = System.currentTimeMillis();
        JSONArray cs = new JSONArray();
        int recordingBits = 0;
        for (EmulatedRecorder.Recording r : EmulatedRecorder.recordings(EmulatedRecorder.allChannels(), false, now - 2000, now)) {
            recordingBits |= 1 << r.channel;
        }
        for (int i = 0; i < CHANNELS; i++) {
            cs.put(obj("C", i, "CAS", channelSignal[i], "S", (recordingBits >> i) & 1));
        }
        String t = EmulatedRecorder.format(now);
        JSONObject net = obj("IMEI", "861390042980287", "NT", 4, "NM", 0, "SIM", "8986001234567890", "SI", 25,
                "ST", 1, "BS", 2, "IP", "10.64.12.7", "SS", 2, "IF", 1, "MN", 21, "IMSI", "460011234567890",
                "SVER", "EC25_V03");
        JSONObject info = obj("4G", net,
                "GPS", obj("N", 9, "S", 1, "SI", 38, "G", obj("V", 1, "J", "113.943512", "W", "22.543210", "S", 0, "C", 90, "T", t)),
                "R", obj("CH", CHANNELS, "CS", cs),
                "S", arr(obj("ID", 0, "ST", obj("SE", 1, "T", now / 1000), "T", 0)),
                "SWI", obj("MCUV", "T23120401", "MPUV", EmulatedRecorder.APP_VERSION),
                "T", obj("I", 41.5, "O", 23.0),
                "V", 24.2,
                "WIFI", obj("ID", "MDVR_" + EmulatedRecorder.SERIAL, "MS", 1, "SL", 4, "IP", "192.168.1.1", "MAC", "9C:A5:25:00:42:01"));
        return ok(response(obj("INFO", info)));
    }

    /** One hard disk (type 0) that is recording, sized by what the recordings use. */
    public STResponseData getDiskInfo() {
        if (!connected()) {
            return offline();
        }
        double totalGb = 1000.0;
        double freeGb = Math.max(0, totalGb - EmulatedRecorder.usedBytes() / 1e9);
        return ok(response(obj("ERRORCAUSE", "SUCCESS", "ERRORCODE", 0, "STORAGECOUNT", 1,
                "STORAGEINDEX", arr(0), "STORAGELASTSIZE", arr(Math.round(freeGb * 100) / 100.0),
                "STORAGETOTALSIZE", arr(totalGb), "STORAGESTATUS", arr(6), "STORAGETYPE", arr(0), "STORAGEUNIT", arr(2),
                "STORAGEPOSITION", arr(0), "STORAGEMEDIUM", arr(0))));
    }

    /** Erases the recordings of disk index 0. */
    public STResponseData formatDisk(int index, STNetDevFormatType type) {
        if (!connected()) {
            return offline();
        }
        if (index != 0) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        EmulatedRecorder.formatDisk();
        EmulatedRecorder.logEvent("FORMAT disk " + index);
        return ok("");
    }

    /** One platform server, enabled and connected. */
    public STResponseData getServerStateAndInfo() {
        if (!connected()) {
            return offline();
        }
        return ok(response(obj("CMSN", 1, "ADD", arr("platform.example:5556"), "CPT", arr(0), "CS", arr(2),
                "E", arr(1), "M", arr(0), "ERRORCODE", 0)));
    }

    public STResponseData getIOStatus() {
        if (!connected()) {
            return offline();
        }
        JSONArray io = new JSONArray();
        for (int i = 0; i < 4; i++) {
            io.put(obj("NAME", "Sensor" + (i + 1), "NSER", "S" + (i + 1), "S", 0, "SNO", i, "U", 0));
        }
        return ok(response(obj("ACC", obj("A", 1), "LOCK", obj("S", carLocked ? 1 : 0), "IO", io)));
    }

    public STResponseData getDeviceUTCTime() {
        if (!connected()) {
            return offline();
        }
        int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return ok(response(obj("Z", String.format("%d%02d%s", Math.abs(offsetMin) / 60, Math.abs(offsetMin) % 60,
                offsetMin >= 0 ? "E" : "W"), "CURT", System.currentTimeMillis() / 1000)));
    }

    /** Current faults: a channel whose signal was switched off is reported as video loss. */
    public STResponseData requestFaultReportData() {
        if (!connected()) {
            return offline();
        }
        JSONArray f = new JSONArray();
        long lost = 0;
        for (int i = 0; i < CHANNELS; i++) {
            if (channelSignal[i] == 0) {
                lost |= 1L << i;
            }
        }
        if (lost != 0) {
            f.put(obj("I", 4, "E", obj("CH", obj("M", EmulatedRecorder.allChannels(), "C", lost))));
        }
        return ok(response(obj("INFO", faultInfo(f))));
    }

    /** Faults recorded so far: every logged event that changed the recorder (format, reboot, restore). */
    public STResponseData requestFaultReportDataHistory() {
        if (!connected()) {
            return offline();
        }
        JSONArray f = new JSONArray();
        for (String e : EmulatedRecorder.events()) {
            if (e.contains("FORMAT") || e.contains("CONTROL") || e.contains("RESTORE")) {
                f.put(obj("I", 1, "G", obj("V", 1, "J", 0, "W", 0, "S", 0, "C", 0, "T", e.substring(0, 14))));
            }
        }
        return ok(response(obj("INFO", faultInfo(f))));
    }

    private static JSONObject faultInfo(JSONArray f) {
        return obj("SN", EmulatedRecorder.SERIAL, "DEV", "0", "V", EmulatedRecorder.DEVICE_NAME, "BV", "1",
                "DT", EmulatedRecorder.format(System.currentTimeMillis()), "VER", 1, "F", f);
    }

    /** Maintenance check between two times: fault slots, online minutes and the disk. */
    public STResponseData getYunweiCheckInfoWithStartTime(String begin, String end) {
        if (!connected()) {
            return offline();
        }
        long from = EmulatedRecorder.parse(begin);
        long to = EmulatedRecorder.parse(end);
        if (from < 0 || to < from) {
            return deviceError(EmulatedRecorder.E_TIME);
        }
        JSONArray f = new JSONArray();
        for (int i = 0; i < 38; i++) {
            boolean list = i == 28 || i == 29 || i == 31 || (i >= 34 && i <= 37);
            f.put(list ? new JSONArray() : JSONObject.NULL);
        }
        for (String e : EmulatedRecorder.events()) {
            long t = EmulatedRecorder.parse(e.substring(0, 14));
            if (e.contains("FORMAT") && t >= from && t <= to) {
                f.optJSONArray(31).put(obj("DT", e.substring(0, 14), "SN", "0", "SNAME", "HDD", "SW", 1, "BID", 0));
            }
        }
        long onlineMin = (Math.min(to, System.currentTimeMillis()) - Math.max(from, BOOT_TIME)) / 60000;
        return ok(response(obj("F", f, "R", obj("ONL", Math.max(0, onlineMin), "RNO", 0, "TS", 0),
                "S", obj("SNO", 1, "SS", arr(obj("SID", "0", "SN", EmulatedRecorder.SERIAL + "-HDD", "ST", 0,
                        "MS", 6, "HS", 0, "PC", 0, "PH", 0))),
                "T", EmulatedRecorder.format(System.currentTimeMillis()))));
    }

    public STResponseData getCHNEnableAndLiveStatusInfo(int index) {
        if (!connected()) {
            return offline();
        }
        JSONArray ch = new JSONArray();
        for (int i = 0; i < CHANNELS; i++) {
            ch.put(obj("TYPE", 6, "CH", i, "RL", channelSignal[i], "BR", 1024, "FR", 25, "QA", 2, "RE", 7, "MD", 0, "PROT", 0));
        }
        return ok(response(obj("CPI", obj("CH", ch), "ERRORCODE", 0)));
    }

    public STResponseData GetDevGenralStatusInfo(STQueryStatusType type) {
        if (!connected()) {
            return offline();
        }
        return ok(response(obj("TYPE", type == null ? "" : type.name(), "ACC", 1, "LOCK", carLocked ? 1 : 0,
                "UPLOAD", uploadState ? 1 : 0, "ACCEPT", acceptanceMode ? 1 : 0, "AUTEST", audioTest ? 1 : 0,
                "GPSOSD", gpsOsdHidden ? 0 : 1, "SIXAXIS", sixAxisAdjustedAt / 1000)));
    }

    // ------------------------------------------------------------------ configuration

    public STResponseData getMDVRParam(STEnumType.STNetDevParamType type) {
        if (!connected()) {
            return offline();
        }
        if (type == null) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        switch (type) {
            case MDVR_SVIP:
                return ok(response((JSONObject) EmulatedRecorder.configValue("SVIP")));
            case MDVR_GSP_TM:
                return ok(obj("MDVR", obj("GSP", EmulatedRecorder.configValue("GSP"))).toString());
            case MDVR_PCA:
                return ok(obj("MDVR", obj("PCA", EmulatedRecorder.configValue("PCA"))).toString());
            default:
                return ok(obj("MDVR", obj("REDEV", EmulatedRecorder.configValue("REDEV"))).toString());
        }
    }

    /** Answers {"MDVR":{key:value}} for each key the request's PARAMETER.MDVR asks for. */
    public STResponseData getDevParamInfo(String json) {
        return connected() ? paramInfo(json, false) : offline();
    }

    public STResponseData getDevDefaultParamInfo(String json) {
        return connected() ? paramInfo(json, true) : offline();
    }

    private STResponseData paramInfo(String json, boolean defaults) {
        JSONObject request = EmulatedRecorder.parseObject(json);
        JSONObject params = request == null ? null : request.optJSONObject("PARAMETER");
        JSONObject wanted = (params != null ? params : request) == null ? null
                : (params != null ? params : request).optJSONObject("MDVR");
        if (wanted == null) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        JSONObject stored = EmulatedRecorder.configCopy(defaults);
        JSONObject out = (JSONObject) EmulatedRecorder.select(stored, wanted);
        if (out.length() == 0) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        return ok(obj("MDVR", out).toString());
    }

    /** Merges {"MDVR":{...}} (optionally inside PARAMETER) into the config; 0 or PARAM_ERROR. */
    public int setDevParamInfo(String json) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        JSONObject request = EmulatedRecorder.parseObject(json);
        if (request != null && request.optJSONObject("PARAMETER") != null) {
            request = request.optJSONObject("PARAMETER");
        }
        JSONObject mdvr = request == null ? null : request.optJSONObject("MDVR");
        if (mdvr == null) {
            return EmulatedRecorder.E_PARAM;
        }
        EmulatedRecorder.mergeConfig(mdvr);
        return 0;
    }

    /** Takes {"MDVR":{"PCA":[...]}} or a bare PCA array. */
    public int setCameraParamInfo(String json) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        JSONObject request = EmulatedRecorder.parseObject(json);
        if (request != null && request.optJSONObject("MDVR") != null) {
            return setDevParamInfo(json);
        }
        try {
            EmulatedRecorder.mergeConfig(obj("PCA", new JSONArray(json)));
            return 0;
        } catch (Exception e) {
            return EmulatedRecorder.E_PARAM;
        }
    }

    /** Sets brightness/chroma/contrast/saturation of the channels in chnMask. */
    public int setVideoParam(int chnMask, int[] brights, int[] chromas, int[] contrasts, int[] saturas) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        JSONObject svip = (JSONObject) EmulatedRecorder.configValue("SVIP");
        boolean any = false;
        for (int ch = 0; ch < CHANNELS; ch++) {
            if ((chnMask & (1 << ch)) == 0) {
                continue;
            }
            any = true;
            try {
                svip.getJSONArray("BRIGHT").put(ch, brights[ch]);
                svip.getJSONArray("CHORMA").put(ch, chromas[ch]);
                svip.getJSONArray("CONTRAST").put(ch, contrasts[ch]);
                svip.getJSONArray("SATURA").put(ch, saturas[ch]);
            } catch (Exception e) {
                return EmulatedRecorder.E_PARAM;
            }
        }
        if (!any) {
            return EmulatedRecorder.E_CHANNEL;
        }
        EmulatedRecorder.mergeConfig(obj("SVIP", svip));
        return 0;
    }

    /** DEVICE restores the whole config; IPC restores IPCCTR of the channels in mask. */
    public STResponseData requestSetDefault(STRestoreType type, long mask) {
        if (!connected()) {
            return offline();
        }
        if (type == STRestoreType.IPC) {
            JSONArray defaults = EmulatedRecorder.configCopy(true).optJSONArray("IPCCTR");
            JSONArray now = (JSONArray) EmulatedRecorder.configValue("IPCCTR");
            for (int ch = 0; ch < CHANNELS; ch++) {
                if ((mask & (1L << ch)) != 0) {
                    try {
                        now.put(ch, defaults.get(ch));
                    } catch (Exception e) {
                        return deviceError(EmulatedRecorder.E_PARAM);
                    }
                }
            }
            EmulatedRecorder.mergeConfig(obj("IPCCTR", now));
        } else {
            EmulatedRecorder.resetConfig();
        }
        EmulatedRecorder.logEvent("RESTORE " + type + " " + mask);
        return ok("");
    }

    public STResponseData getLogLevelConfig() {
        if (!connected()) {
            return offline();
        }
        synchronized (logLevels) {
            JSONArray a = new JSONArray();
            for (Object o : logLevels) {
                a.put(String.valueOf(o));
            }
            return ok(response(obj("LOGLEVEL", a)));
        }
    }

    public int setLogLevelConfig(List list) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        synchronized (logLevels) {
            logLevels.clear();
            if (list != null) {
                logLevels.addAll(list);
            }
        }
        return 0;
    }

    public STResponseData getHWConfigTableInfo() {
        if (!connected()) {
            return offline();
        }
        synchronized (hwTable) {
            JSONObject t = obj("AC", 3, "VN", 1, "WF", 1, "GPS", 1);
            for (Map.Entry<String, String> e : hwTable.entrySet()) {
                EmulatedRecorder.put(t, e.getKey(), e.getValue());
            }
            return ok(response(obj("ERRORCODE", 0, "RCT", t)));
        }
    }

    /** Stores val2 and val3 under val1 in the hardware table. */
    public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType type, String val1, String val2, String val3) {
        if (!connected()) {
            return offline();
        }
        if (val1 == null || val1.isEmpty()) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        synchronized (hwTable) {
            hwTable.put(val1, (val2 == null ? "" : val2) + (val3 == null || val3.isEmpty() ? "" : "," + val3));
        }
        return ok("");
    }

    public STResponseData getGeneralDevCtrl() {
        if (!connected()) {
            return offline();
        }
        JSONArray a = new JSONArray();
        synchronized (channelSignal) {
            for (int i = 0; i < CHANNELS; i++) {
                a.put(obj("CH", i, "S", channelSignal[i]));
            }
        }
        return ok(response(obj("CHN", a)));
    }

    public int setGeneralDevCtrl(ChnSigInfo[] infos) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (infos == null) {
            return EmulatedRecorder.E_PARAM;
        }
        synchronized (channelSignal) {
            for (ChnSigInfo i : infos) {
                if (i == null || i.channel < 0 || i.channel >= CHANNELS) {
                    return EmulatedRecorder.E_CHANNEL;
                }
                channelSignal[i.channel] = i.state == 0 ? 0 : 1;
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ simple switches

    public int setUploadStateInfo(boolean value) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        uploadState = value;
        return 0;
    }

    public int setCarLockState(boolean lock) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        carLocked = lock;
        return 0;
    }

    public STResponseData setUploadAUTest(boolean on) {
        if (!connected()) {
            return offline();
        }
        audioTest = on;
        return ok("");
    }

    public STResponseData hideGpsOSD(boolean hide) {
        if (!connected()) {
            return offline();
        }
        gpsOsdHidden = hide;
        return ok("");
    }

    public STResponseData enterAcceptanceMode() {
        return acceptance(true);
    }

    public STResponseData quitAcceptanceMode() {
        return acceptance(false);
    }

    private STResponseData acceptance(boolean enter) {
        if (!connected()) {
            return offline();
        }
        if (acceptanceMode == enter) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        acceptanceMode = enter;
        return ok("");
    }

    public int adjustSixAxis() {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        sixAxisAdjustedAt = System.currentTimeMillis();
        return 0;
    }

    public int adjustSixAxisWithExtern(STExternDevType type) {
        return type == null ? EmulatedRecorder.E_PARAM : adjustSixAxis();
    }

    /** Reboot, sleep or close drop this connection; the command is logged. */
    public int SetControlDevCmd(STNetCtrlCmdType type) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (type == null) {
            return EmulatedRecorder.E_PARAM;
        }
        EmulatedRecorder.logEvent("CONTROL " + type);
        if (type == STNetCtrlCmdType.REBOOT || type == STNetCtrlCmdType.AWAIT || type == STNetCtrlCmdType.CLOSE) {
            logoutDevice(null);
        }
        return 0;
    }

    public int controlAHDCameraChannel(int channel, STAHDOprType type, int value) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (channel < 0 || channel >= CHANNELS) {
            return EmulatedRecorder.E_CHANNEL;
        }
        synchronized (channelSignal) {
            channelSignal[channel] = value == 0 ? 0 : 1;
        }
        return 0;
    }

    public int controlTripodHead(YuntaiCommand command, int channel, int preset, int speed) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        return channel < 0 || channel >= CHANNELS ? EmulatedRecorder.E_CHANNEL : 0;
    }

    public int remoteControlButton(int button, String value) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        EmulatedRecorder.logEvent("BUTTON " + button + " " + value);
        return 0;
    }

    public int proxyMsg(HashMap<String, Object> params, byte[] data) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        return params == null || params.isEmpty() ? EmulatedRecorder.E_PARAM : 0;
    }

    public STResponseData restoreTemperturePanelPwd() {
        return connected() ? ok("") : offline();
    }

    public STResponseData getApcPassengerInfo(int index) {
        if (!connected()) {
            return offline();
        }
        if (index < 0 || index >= CHANNELS) {
            return deviceError(EmulatedRecorder.E_CHANNEL);
        }
        synchronized (passengerCount) {
            return ok(response(obj("INDEX", index, "IN", passengerCount[index], "OUT", 0)));
        }
    }

    public int clearP3AhdCountInfo(int index) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (index < 0 || index >= CHANNELS) {
            return EmulatedRecorder.E_CHANNEL;
        }
        synchronized (passengerCount) {
            passengerCount[index] = 0;
        }
        return 0;
    }

    public STResponseData getRemoteFace(int type, String filePath) {
        if (!connected()) {
            return offline();
        }
        try {
            EmulatedRecorder.writeBmp(new File(filePath), type, System.currentTimeMillis());
        } catch (IOException | RuntimeException e) {
            return deviceError(EmulatedRecorder.E_FILE_NOT_EXIST);
        }
        return ok(response(obj("PATH", filePath)));
    }

    public int deriverInfoRegist(String name, String number, SnapFileInfo[] faces) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (name == null || name.isEmpty() || number == null || number.isEmpty()) {
            return EmulatedRecorder.E_PARAM;
        }
        synchronized (driverFaces) {
            driverFaces.put(number, faces == null ? 0 : faces.length);
        }
        return 0;
    }

    public int openTalk(boolean udp, int channel, STTalkVoiceSource source) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        talking = true;
        return 0;
    }

    public int closeTalk() {
        boolean was = talking;
        talking = false;
        return was ? 0 : EmulatedRecorder.NOT_CONNECTED;
    }

    // ------------------------------------------------------------------ recordings

    public STResponseData setRecordLock(boolean lock, long channels, STEnumType.STStreamType stream,
                                        String[] begins, String[] ends) {
        if (!connected()) {
            return offline();
        }
        if (begins == null || ends == null || begins.length != ends.length) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        synchronized (lockedRanges) {
            for (int i = 0; i < begins.length; i++) {
                String key = channels + ":" + begins[i] + "-" + ends[i];
                if (lock) {
                    lockedRanges.add(key);
                } else if (!lockedRanges.remove(key)) {
                    return deviceError(EmulatedRecorder.E_NOT_MATCH);
                }
            }
        }
        return ok("");
    }

    /** {"TOTALSIZE":bytes} of the recordings in the range found in the two strings (all when none). */
    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType stream,
                                           String path, String condition, STNetDevDiskType disk, long channels) {
        if (!connected()) {
            return offline();
        }
        List<Long> t = EmulatedRecorder.times(path, condition);
        long from = t.size() >= 2 ? t.get(0) : 0;
        long to = t.size() >= 2 ? t.get(1) : Long.MAX_VALUE;
        long total = 0;
        for (EmulatedRecorder.Recording r : EmulatedRecorder.recordings(channels, disk == STNetDevDiskType.SDCARD, from, to)) {
            long seconds = (Math.min(r.end, to) - Math.max(r.start, from)) / 1000;
            total += dataType == STEnumType.STFileDataType.BLACKBOX ? seconds * 64 : seconds * EmulatedRecorder.bytesPerSecond(stream);
        }
        return ok(obj("TOTALSIZE", total).toString());
    }

    /**
     * Copies recordings to the local file localPath: the channels in channels, between the two
     * yyyyMMddHHmmss times found in condition. Progress: getBackupRecordFileProcess.
     */
    public STResponseData backupRecordFile(STNetDevBackupType type, String localPath, String condition, long channels,
                                           STEnumType.STStreamType stream, STNetDevDiskType disk,
                                           STNetRecordVideoType videoType) {
        if (!connected()) {
            return offline();
        }
        List<Long> t = EmulatedRecorder.times(condition, localPath);
        if (t.size() < 2 || t.get(1) <= t.get(0)) {
            return deviceError(EmulatedRecorder.E_TIME);
        }
        if (localPath == null || localPath.isEmpty()) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        long from = t.get(0);
        long to = t.get(1);
        long found = 0;
        long first = Long.MAX_VALUE;
        long last = 0;
        for (EmulatedRecorder.Recording r : EmulatedRecorder.recordings(channels, disk == STNetDevDiskType.SDCARD, from, to)) {
            if (videoType == STNetRecordVideoType.ALARM_RECORD && !r.alarm) {
                continue;
            }
            found |= 1L << r.channel;
            first = Math.min(first, Math.max(r.start, from));
            last = Math.max(last, Math.min(r.end, to));
        }
        if (found == 0) {
            return deviceError(EmulatedRecorder.E_NOT_MATCH);
        }
        File target = new File(localPath);
        if (target.isDirectory()) {
            target = new File(target, EmulatedRecorder.format(first) + "_" + EmulatedRecorder.format(last)
                    + (type == STNetDevBackupType.MP4 ? ".mp4" : type == STNetDevBackupType.AVI ? ".avi" : ".264"));
        }
        final File out = target;
        final long a = first;
        final long b = last;
        final long chs = found;
        EmulatedRecorder.Task task = EmulatedRecorder.startTask("BACKUP", out.getPath(),
                () -> EmulatedRecorder.writeClip(out, chs, stream, a, b));
        return task == null ? deviceError(EmulatedRecorder.E_TASK_EXIST) : ok("");
    }

    public STResponseData getBackupRecordFileProcess() {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("BACKUP")) : offline();
    }

    public int stopTask(STNetDevBackupType type) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        return EmulatedRecorder.stopTask("BACKUP") ? 0 : EmulatedRecorder.E_NO_TASK;
    }

    public int stopTask(STNetDevExportFileType type) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        return EmulatedRecorder.stopTask("EXPORT:" + type) ? 0 : EmulatedRecorder.E_NO_TASK;
    }

    /** A picture of the channel's current frame at path. */
    public STResponseData netSnapShot(int channel, String path) {
        if (!connected()) {
            return offline();
        }
        if (channel < 0 || channel >= CHANNELS) {
            return deviceError(EmulatedRecorder.E_CHANNEL);
        }
        try {
            EmulatedRecorder.writeBmp(new File(path), channel, System.currentTimeMillis());
        } catch (IOException | RuntimeException e) {
            return deviceError(38);
        }
        return ok(response(obj("CH", channel, "PATH", path)));
    }

    /** Opens a downloaded .264 and hands back a pointer to its first frame. */
    public STResponseData get264FileFrameInfoPointer(String path) {
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile()) {
            return new STResponseData(EmulatedRecorder.E_FILE_NOT_EXIST, "");
        }
        long pointer = nextPointer.getAndIncrement();
        synchronized (framePointers) {
            framePointers.put(pointer, f);
        }
        return ok(response(obj("FRAME", pointer, "LEN", (int) Math.min(f.length(), EmulatedRecorder.FILE_BYTES_PER_SECOND),
                "PTRTYPE", 0, "ENCODERTYPE", 0, "VIDEOTYPE", 0)));
    }

    /** Decodes the frame the pointer refers to into a BMP at outPath; 0 on success. */
    public int getImageFromFreameInfoPointer(String outPath, long frame, int len, int encoderType, int videoType) {
        File source;
        synchronized (framePointers) {
            source = framePointers.get(frame);
        }
        if (source == null || outPath == null) {
            return EmulatedRecorder.E_PARAM;
        }
        try {
            long[] clip = EmulatedRecorder.clipInfo(source);
            EmulatedRecorder.writeBmp(new File(outPath), (int) clip[0], clip[1]);
            return 0;
        } catch (IOException e) {
            return EmulatedRecorder.E_FILE_NOT_EXIST;
        }
    }

    public void releasePointer(long frame) {
        synchronized (framePointers) {
            framePointers.remove(frame);
        }
    }

    // ------------------------------------------------------------------ transfers

    /**
     * Exports a file. With a local path (containing '/') as the fourth argument the file is
     * written there (third argument: the remote name); otherwise the two arguments are a time range
     * and the export goes to the recorder's USB storage.
     */
    public STResponseData exportFile(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                     String arg1, String arg2, boolean udp, STStorageType storage) {
        return export(type, alarmType, arg1, arg2, false);
    }

    public STResponseData exportFileConvertTxt(STNetDevExportFileType type,
                                               STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                               String arg1, String arg2, boolean udp, STStorageType storage, boolean toa) {
        return export(type, alarmType, arg1, arg2, true);
    }

    private STResponseData export(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarmType,
                                  String arg1, String arg2, boolean text) {
        if (!connected()) {
            return offline();
        }
        if (type == null) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        boolean local = arg2 != null && arg2.contains("/");
        List<Long> range = EmulatedRecorder.times(arg1, arg2);
        if (!local && range.size() == 1) {
            return deviceError(EmulatedRecorder.E_TIME);
        }
        String header = "EXPORT " + type + " " + (alarmType == null ? "" : alarmType) + " " + (arg1 == null ? "" : arg1)
                + (text ? " TXT" : "") + "\n";
        EmulatedRecorder.Work work = local ? () -> writeText(new File(arg2), header + events(range)) : null;
        EmulatedRecorder.Task task = EmulatedRecorder.startTask("EXPORT:" + type, local ? arg2 : null, work);
        return task == null ? deviceError(EmulatedRecorder.E_TASK_EXIST) : ok("");
    }

    private static String events(List<Long> range) {
        StringBuilder sb = new StringBuilder();
        for (String e : EmulatedRecorder.events()) {
            long t = EmulatedRecorder.parse(e.substring(0, 14));
            if (range.size() < 2 || (t >= range.get(0) && t <= range.get(1))) {
                sb.append(e).append('\n');
            }
        }
        return sb.toString();
    }

    static void writeText(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public STResponseData getExportFileProcess(STNetDevExportFileType type) {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("EXPORT:" + type)) : offline();
    }

    public STResponseData importFile(STNetDevImportFileType type) {
        return start("IMPORT", type);
    }

    public STResponseData getImportFileProcess() {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.lastTask("IMPORT")) : offline();
    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType type) {
        return start("UPGRADE", type);
    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType type, int channel) {
        if (connected() && (channel < 0 || channel >= CHANNELS)) {
            return deviceError(EmulatedRecorder.E_CHANNEL);
        }
        return start("UPGRADE", type);
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type) {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("UPGRADE:" + type)) : offline();
    }

    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType type, int channel) {
        return getUpgradeProcess(type);
    }

    public STResponseData upgradeP2File(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        return start("UPGRADE", type + ":" + door);
    }

    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("UPGRADE:" + type + ":" + door)) : offline();
    }

    public STResponseData upgradeRwatch(int index, int devType) {
        return start("UPGRADE", "RWATCH" + index);
    }

    public STResponseData remoteUpgradeDevice(String path, STRmoteUpgradeType type, int devType, int channel) {
        if (connected() && (path == null || path.isEmpty())) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        return start("REMOTE", devType);
    }

    public STResponseData getRemoteUpgradeProcess(int devType) {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("REMOTE:" + devType)) : offline();
    }

    public STResponseData remoteImportParamFile(STRemoteParamFileType type, String ip) {
        return remoteParam("RIMPORT", type, ip);
    }

    public STResponseData remoteExportParamFile(STRemoteParamFileType type, String ip) {
        return remoteParam("REXPORT", type, ip);
    }

    private STResponseData remoteParam(String kind, STRemoteParamFileType type, String ip) {
        if (connected() && (ip == null || ip.isEmpty())) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        return start(kind, type + ":" + ip);
    }

    /** Sends a local file to the recorder; progress: getSendFileProcess. */
    public int sendFileToDevice(String path, STNetDevSendFileType.SendFileType type,
                                STNetDevSendFileType.SendFileLocationType location, int udp) {
        if (!connected()) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (path == null || !new File(path).isFile()) {
            return EmulatedRecorder.E_FILE_NOT_EXIST;
        }
        return EmulatedRecorder.startTask("SEND", path, null) == null ? EmulatedRecorder.E_TASK_EXIST : 0;
    }

    public STResponseData getSendFileProcess(int udp) {
        return connected() ? EmulatedRecorder.progress(EmulatedRecorder.task("SEND")) : offline();
    }

    private STResponseData start(String kind, Object what) {
        if (!connected()) {
            return offline();
        }
        if (what == null) {
            return deviceError(EmulatedRecorder.E_PARAM);
        }
        EmulatedRecorder.Task task = EmulatedRecorder.startTask(kind + ":" + what, null, null);
        if (task == null) {
            return deviceError(EmulatedRecorder.E_TASK_EXIST);
        }
        EmulatedRecorder.logEvent(kind + " " + what);
        return ok("");
    }
}
