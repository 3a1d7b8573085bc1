// Stand-in for the fleet platform server (not available): answers every endpoint of the app's
// WebService under /vision/app/v1.0/ from platform-data.json (account, vehicles, tracks, alarms,
// recordings, versions, languages), the Baidu- and Google-shaped reverse geocoders, and the
// pictures and videos its answers link to under /files/. Listens on 127.0.0.1 only.
package platform.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlatformServer {

    static final String BASE = "/vision/app/v1.0/";
    /** The media proxy's listing of a vehicle's recordings, asked for by the device SDK's playback. */
    static final String VOD_RECORDINGS = "/vod/recordings";
    static final String DATA_RESOURCE = "/platform/server/platform-data.json";
    static final String GATEWAY = "saas.gateway.return";
    static final int OK = 200, BAD_REQUEST = 20000, NOT_FOUND = 20001, OFFLINE = 20002;
    static final int WRONG_PASSWORD = 10044, TOKEN_EXPIRE = 1405, NOT_LOGGED_IN = 1420;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE = Pattern.compile("(channel|evidence|task)/(\\d+)(?:_(\\d+))?\\.(png|mp4)");

    /** A request refused: answered as a failed result with this code, message and langKey. */
    static final class Refused extends RuntimeException {
        final int code;
        final String langKey;

        Refused(int code, String message) {
            this(code, message, "");
        }

        Refused(int code, String message, String langKey) {
            super(message);
            this.code = code;
            this.langKey = langKey;
        }
    }

    /** A download task; its state follows the number of task/detail polls. */
    static final class Task {
        int id, vehicleId, channel, polls;
        long start, end;
        String name;
    }

    static {
        // The platform serves plain HTTP. A request not read within a second, such as the TLS
        // handshake of the app's HTTPS attempt, is dropped, so that attempt fails within about a
        // second and the app falls back to HTTP.
        System.setProperty("sun.net.httpserver.maxReqTime", "1");
        System.setProperty("sun.net.httpserver.timerMillis", "100");
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Fleet fleet;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** Access sessions handed out by media, and the vehicle each is for. */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger taskIds = new AtomicInteger(1);
    private final Map<String, JsonObject> versions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private PlatformServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.fleet = new Fleet(data, Fleet.now());
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("appVersions").entrySet()) {
            versions.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "platform-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Arguments: [port (default 8080)] [data file (default: the bundled platform-data.json)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PlatformServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Fleet platform stand-in on http://127.0.0.1:" + s.port() + BASE);
    }

    /** Starts on port (0 = any free port) with the bundled data file. */
    public static PlatformServer start(int port) throws IOException {
        try (InputStream in = PlatformServer.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) throw new IOException("not on the class path: " + DATA_RESOURCE);
            return new PlatformServer(port, JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public static PlatformServer start(int port, Path dataFile) throws IOException {
        return new PlatformServer(port, JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            } else if (path.endsWith("/reverse_geocoding/v3")) {
                answer = baidu(q);
            } else if (path.endsWith("/geocode/json")) {
                answer = google(q);
            } else if (path.startsWith(BASE) || path.equals(VOD_RECORDINGS)) {
                try {
                    answer = result(true, OK, "success", "", path.startsWith(BASE)
                            ? api(ex, path.substring(BASE.length()), q, body) : vodRecordings(q));
                } catch (Refused r) {
                    answer = result(false, r.code, r.getMessage(), r.langKey, null);
                }
            } else {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(result(false, 404, "No such path: " + path, "", null)));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(result(false, 500, String.valueOf(e), "", null)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject result(boolean success, int code, String message, String langKey, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("langKey", langKey);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject json(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused(BAD_REQUEST, "Request body is not a JSON object");
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(String value, String name, Long def) {
        if (value == null || value.trim().isEmpty()) {
            if (def == null) throw new Refused(BAD_REQUEST, "Missing parameter: " + name);
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Refused(BAD_REQUEST, "Bad parameter " + name + ": " + value);
        }
    }

    private static long number(Map<String, String> q, String name, Long def) {
        return number(q.get(name), name, def);
    }

    private static long number(JsonObject o, String name) {
        return number(text(o, name), name, null);
    }

    private static Set<Integer> ints(String list) {
        Set<Integer> set = new HashSet<>();
        if (list == null) return set;
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty()) set.add((int) number(s, "list", null));
        }
        return set;
    }

    private static String format(long seconds, DateTimeFormatter f) {
        return f.format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    private String url(HttpExchange ex, String file) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/files/" + file;
    }

    private static void method(HttpExchange ex, String expected) {
        if (!expected.equals(ex.getRequestMethod())) {
            throw new Refused(405, "Method " + ex.getRequestMethod() + " not allowed, use " + expected);
        }
    }

    private void checkToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new Refused(NOT_LOGGED_IN, "User is not logged in", GATEWAY + ".user.unlogin");
        }
        if (!tokens.containsKey(token)) {
            throw new Refused(TOKEN_EXPIRE, "Token has expired, please log in again", GATEWAY + ".token.expire");
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement api(HttpExchange ex, String ep, Map<String, String> q, String body) {
        switch (ep) {
            case "login":
                method(ex, "POST");
                return login(json(body));
            case "token":
                return new JsonPrimitive(tokens.containsKey(q.getOrDefault("token", "")));
            case "logout":
                checkToken(q.get("token"));
                tokens.remove(q.get("token"));
                return new JsonPrimitive("success");
            default:
                break;
        }
        checkToken(ex.getRequestHeaders().getFirst("_token"));
        String lang = ex.getRequestHeaders().getFirst("_langType");
        if (lang == null || lang.isEmpty()) lang = "en_US";
        switch (ep) {
            case "vehicle/list":
                return vehicleList(q);
            case "vehicle/detail":
                return vehicleDetail(vehicle(number(q, "vehicleId", null)));
            case "vehicle/gps":
                return vehiclesInBox(q);
            case "vehicle/mileage": {
                JsonObject v = vehicle(number(q, "vehicleId", null));
                double km = fleet.mileageKm(v, number(q, "startTime", null), number(q, "endTime", null));
                return new JsonPrimitive(String.format(Locale.ROOT, "%.2fkm", km));
            }
            case "vehicle/channel/pic":
                return channelPictures(ex, vehicle(number(q, "vehicleId", null)), ints(q.get("channels")));
            case "gps/new": {
                JsonArray list = new JsonArray();
                for (int id : ints(q.get("vehicleIds"))) {
                    JsonObject v = fleet.vehicles.get(id);
                    if (v != null) list.add(fleet.gpsJson(v, fleet.latest(v)));
                }
                return list;
            }
            case "gps/history": {
                JsonObject v = vehicle(number(q, "vehicleId", null));
                JsonArray list = new JsonArray();
                for (Fleet.Fix f : fleet.track(v, number(q, "startTime", null), number(q, "endTime", null))) {
                    list.add(fleet.gpsJson(v, f));
                }
                return list;
            }
            case "alarm/type": {
                JsonArray list = new JsonArray();
                for (int type : fleet.alarmTypes.keySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("alarmType", type);
                    o.addProperty("alarmTypeName", typeName(type, lang));
                    list.add(o);
                }
                return list;
            }
            case "alarm/level/statistics":
                return alarmStatistics(q);
            case "alarm/list":
                return alarmList(ex, q, lang);
            case "evidence/detail":
                return evidenceDetail(ex, number(q, "evidenceId", null), lang);
            case "playback/calendar":
                return calendar(q);
            case "playback/file":
                return playbackFiles(q);
            case "media":
                return media(ex, q);
            case "tts":
                method(ex, "POST");
                return tts(json(body));
            case "task/download":
                method(ex, "POST");
                return createTask(json(body));
            case "task/detail":
                return taskDetail(ex, number(q, "taskId", null));
            case "task": {
                method(ex, "DELETE");
                String ids = params(body).getOrDefault("taskIds", q.get("taskIds"));
                boolean removed = false;
                for (int id : ints(ids)) removed |= tasks.remove(id) != null;
                return new JsonPrimitive(removed);
            }
            case "version/new": {
                JsonObject v = versions.get(String.valueOf(number(q, "appType", 0L)));
                if (v == null) throw new Refused(NOT_FOUND, "No version for app type " + q.get("appType"));
                return v;
            }
            case "version": {
                method(ex, "POST");
                JsonObject v = json(body);
                number(v, "versionCode");
                versions.put(String.valueOf(number(v, "appType")), v);
                return new JsonPrimitive("success");
            }
            case "language": {
                JsonObject languages = data.getAsJsonObject("languages");
                JsonObject map = languages.getAsJsonObject(q.getOrDefault("langType", "en_US"));
                return map != null ? map : languages.getAsJsonObject("en_US");
            }
            default:
                throw new Refused(404, "No such endpoint: " + ep);
        }
    }

    private JsonElement login(JsonObject body) {
        String account = text(body, "account"), password = text(body, "password");
        if (account.isEmpty() || password.isEmpty()) throw new Refused(BAD_REQUEST, "Account and password are required");
        JsonObject user = data.getAsJsonObject("account");
        if (!account.equals(text(user, "account")) || !password.equalsIgnoreCase(md5(text(user, "password")))) {
            throw new Refused(WRONG_PASSWORD, "Incorrect account or password", "saas.user.password.error");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Fleet.now());
        JsonObject o = new JsonObject();
        o.addProperty("userName", text(user, "userName"));
        o.addProperty("userId", text(user, "userId"));
        o.addProperty("token", token);
        o.add("managePort", user.get("managePort"));
        o.add("httpsFlag", user.get("httpsFlag"));
        o.addProperty("account", account);
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject vehicle(long id) {
        JsonObject v = fleet.vehicles.get((int) id);
        if (v == null) throw new Refused(NOT_FOUND, "Vehicle not found: " + id);
        return v;
    }

    private JsonObject vehicleJson(JsonObject v) {
        Fleet.Fix f = fleet.latest(v);
        JsonObject o = new JsonObject();
        o.add("status", v.get("status"));
        o.add("vehicleId", v.get("vehicleId"));
        o.add("vehicleNumber", v.get("vehicleNumber"));
        o.add("driverName", v.get("driverName"));
        o.addProperty("driverId", text(v, "driverId"));
        o.add("deviceInfo", v.get("deviceInfo"));
        o.addProperty("position", Fleet.address(f.lat, f.lng));
        o.add("gpsInfo", fleet.gpsJson(v, f));
        o.add("authId", v.getAsJsonObject("deviceInfo").get("authId"));
        o.add("vehicleType", v.get("vehicleType"));
        return o;
    }

    private JsonElement vehicleList(Map<String, String> q) {
        int page = (int) Math.max(1, number(q, "page", 1L));
        int pageSize = (int) number(q, "pageSize", 30L);
        if (pageSize <= 0) throw new Refused(BAD_REQUEST, "Bad parameter pageSize: " + pageSize);
        String search = q.getOrDefault("search", "");
        if (search.contains("%") || search.contains("+")) {
            try {
                search = URLDecoder.decode(search, StandardCharsets.UTF_8); // the app URL-encodes it once itself (space as +)
            } catch (IllegalArgumentException ignored) {
                // a literal '%'
            }
        }
        String needle = search.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : fleet.vehicles.values()) {
            String hay = (text(v, "vehicleNumber") + "\n" + text(v, "driverName") + "\n"
                    + text(v.getAsJsonObject("deviceInfo"), "devNo")).toLowerCase(Locale.ROOT);
            if (needle.isEmpty() || hay.contains(needle)) found.add(v);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.add(vehicleJson(found.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", found.size());
        o.add("list", list);
        return o;
    }

    private JsonElement vehicleDetail(JsonObject v) {
        JsonObject info = v.getAsJsonObject("deviceInfo");
        JsonObject o = new JsonObject();
        o.add("vehicleId", v.get("vehicleId"));
        o.add("vehicleNumber", v.get("vehicleNumber"));
        o.add("devId", info.get("devId"));
        o.add("devNo", info.get("devNo"));
        o.add("status", v.get("status"));
        o.add("vehicleColor", v.get("vehicleColor"));
        o.add("authId", info.get("authId"));
        return o;
    }

    private JsonElement vehiclesInBox(Map<String, String> q) {
        long lat1 = number(q, "startLat", null), lat2 = number(q, "endLat", null);
        long lng1 = number(q, "startLng", null), lng2 = number(q, "endLng", null);
        JsonArray list = new JsonArray();
        for (JsonObject v : fleet.vehicles.values()) {
            Fleet.Fix f = fleet.latest(v);
            long lat = Math.round(f.lat * 1e6), lng = Math.round(f.lng * 1e6);
            if (lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                    && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2)) {
                list.add(vehicleJson(v));
            }
        }
        return list;
    }

    private JsonElement channelPictures(HttpExchange ex, JsonObject v, Set<Integer> channels) {
        JsonArray list = new JsonArray();
        for (JsonElement e : v.getAsJsonObject("deviceInfo").getAsJsonArray("channelList")) {
            int ch = e.getAsJsonObject().get("channelNo").getAsInt();
            if (!channels.contains(ch)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("channel", ch);
            o.addProperty("picUrl", url(ex, "channel/" + v.get("vehicleId").getAsInt() + "_" + ch + ".png"));
            o.add("channelAlias", e.getAsJsonObject().get("channelAlias"));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- alarms and evidence

    private String typeName(int type, String lang) {
        JsonObject map = data.getAsJsonObject("languages").getAsJsonObject(lang);
        if (map != null && map.has(String.valueOf(type))) return map.get(String.valueOf(type)).getAsString();
        return text(fleet.alarmTypes.get(type), "alarmTypeName");
    }

    private List<Fleet.Alarm> alarms(Map<String, String> q, boolean byLevel) {
        long start = number(q, "startTime", null), end = number(q, "endTime", null);
        Set<Integer> types = ints(q.get("alarmTypes"));
        Set<Integer> levels = byLevel ? ints(q.get("levelId")) : new HashSet<>();
        List<Fleet.Alarm> list = new ArrayList<>();
        for (Fleet.Alarm a : fleet.alarms) {
            if (a.start < start || a.start > end || a.start > Fleet.now()) continue;
            if (!types.isEmpty() && !types.contains(a.type)) continue;
            if (!levels.isEmpty() && !levels.contains(a.level)) continue;
            list.add(a);
        }
        return list;
    }

    private JsonElement alarmStatistics(Map<String, String> q) {
        List<Fleet.Alarm> found = alarms(q, false);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("alarmLevels")) {
            JsonObject level = e.getAsJsonObject().deepCopy();
            int id = level.get("levelId").getAsInt(), count = 0;
            for (Fleet.Alarm a : found) if (a.level == id) count++;
            level.addProperty("count", count);
            list.add(level);
        }
        return list;
    }

    private JsonElement alarmList(HttpExchange ex, Map<String, String> q, String lang) {
        int page = (int) Math.max(1, number(q, "page", 1L));
        int pageSize = (int) number(q, "pageSize", 30L);
        if (pageSize <= 0) throw new Refused(BAD_REQUEST, "Bad parameter pageSize: " + pageSize);
        String orderBy = q.getOrDefault("orderBy", "startTime");
        boolean desc = !"asc".equalsIgnoreCase(q.getOrDefault("sort", "desc"));
        List<JsonObject> found = new ArrayList<>();
        for (Fleet.Alarm a : alarms(q, true)) found.add(alarmJson(ex, a, lang));
        if (!found.isEmpty() && !found.get(0).has(orderBy)) throw new Refused(BAD_REQUEST, "Bad parameter orderBy: " + orderBy);
        Comparator<JsonObject> order = (x, y) -> {
            JsonPrimitive a = x.getAsJsonPrimitive(orderBy), b = y.getAsJsonPrimitive(orderBy);
            return a.isNumber() && b.isNumber() ? Double.compare(a.getAsDouble(), b.getAsDouble())
                    : a.getAsString().compareTo(b.getAsString());
        };
        order = order.thenComparing(o -> o.get("alarmId").getAsString());
        found.sort(desc ? order.reversed() : order);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) list.add(found.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", found.size());
        o.add("list", list);
        return o;
    }

    private JsonObject alarmJson(HttpExchange ex, Fleet.Alarm a, String lang) {
        JsonObject v = a.vehicle;
        Fleet.Fix f = fleet.fixAt(v, a.start);
        JsonObject o = new JsonObject();
        o.addProperty("alarmId", text(a.spec, "alarmId"));
        o.addProperty("alarmType", a.type);
        o.addProperty("alarmTypeName", typeName(a.type, lang));
        o.addProperty("alarmLevel", a.level);
        o.addProperty("startTime", a.start);
        o.addProperty("endTime", a.end);
        o.add("vehicleId", v.get("vehicleId"));
        o.add("vehicleNumber", v.get("vehicleNumber"));
        o.add("driverId", v.get("driverId"));
        o.add("driverName", v.get("driverName"));
        o.addProperty("lng", Math.round(f.lng * 1e6));
        o.addProperty("lat", Math.round(f.lat * 1e6));
        o.addProperty("angle", f.angle);
        o.addProperty("speed", String.format(Locale.ROOT, "%.1fkm/h", f.speedKmh));
        if (a.evidence != null) {
            int id = a.evidence.get("evidenceId").getAsInt();
            JsonObject e = new JsonObject();
            e.addProperty("evidenceId", id);
            e.addProperty("picUrl", url(ex, "evidence/" + id + "_" + a.evidence.getAsJsonArray("channels").get(0).getAsInt() + ".png"));
            e.add("video", a.evidence.get("video"));
            o.add("evidenceInfo", e);
        }
        return o;
    }

    private Fleet.Alarm evidenceAlarm(long id) {
        for (Fleet.Alarm a : fleet.alarms) {
            if (a.evidence != null && a.evidence.get("evidenceId").getAsLong() == id && a.start <= Fleet.now()) return a;
        }
        throw new Refused(NOT_FOUND, "Evidence not found: " + id);
    }

    private JsonElement evidenceDetail(HttpExchange ex, long id, String lang) {
        Fleet.Alarm a = evidenceAlarm(id);
        JsonObject v = a.vehicle;
        long begin = a.start - 5, end = a.end + 5;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("evidenceName", text(v, "vehicleNumber") + "_" + typeName(a.type, lang) + "_"
                + format(a.start, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        o.add("driverId", v.get("driverId"));
        o.add("driverName", v.get("driverName"));
        o.addProperty("videoBeginTime", begin);
        o.addProperty("videoEndTime", end);
        o.add("alarmInfo", alarmJson(ex, a, lang));
        JsonArray gps = new JsonArray();
        for (long t = begin; t <= end; t += 2) gps.add(fleet.gpsJson(v, fleet.fixAt(v, t)));
        o.add("gpsInfo", gps);
        JsonArray pics = new JsonArray(), videos = new JsonArray();
        for (JsonElement c : a.evidence.getAsJsonArray("channels")) {
            int ch = c.getAsInt();
            String name = "evidence/" + id + "_" + ch;
            JsonObject pic = new JsonObject();
            pic.addProperty("channel", ch);
            pic.addProperty("takeTime", a.start);
            pic.addProperty("dlUrl", url(ex, name + ".png"));
            pic.addProperty("size", fileBytes(name + ".png").length);
            pics.add(pic);
            if (!a.evidence.get("video").getAsBoolean()) continue;
            JsonObject src = new JsonObject();
            src.addProperty("duration", end - begin);
            src.addProperty("src", url(ex, name + ".mp4"));
            JsonArray srcs = new JsonArray();
            srcs.add(src);
            JsonObject video = new JsonObject();
            video.addProperty("channel", ch);
            video.addProperty("id", id * 10 + ch);
            video.add("srcs", srcs);
            video.addProperty("totalDuration", end - begin);
            videos.add(video);
        }
        JsonObject filesJson = new JsonObject();
        filesJson.add("pic", pics);
        filesJson.add("video", videos);
        o.add("files", filesJson);
        return o;
    }

    // ---------------------------------------------------------------- playback, media, text, tasks

    private JsonElement calendar(Map<String, String> q) {
        JsonObject v = vehicle(number(q, "vehicleId", null));
        YearMonth month;
        try {
            month = YearMonth.parse(q.getOrDefault("month", ""));
        } catch (DateTimeParseException e) {
            throw new Refused(BAD_REQUEST, "Bad parameter month: " + q.get("month"));
        }
        List<LocalDate> days = fleet.recordingDays(v, (int) number(q, "storageType", 1L), (int) number(q, "streamType", 1L));
        days.sort(null);
        JsonArray list = new JsonArray();
        for (LocalDate d : days) {
            if (!YearMonth.from(d).equals(month)) continue;
            boolean alarm = false;
            for (Fleet.Alarm a : fleet.alarms) {
                alarm |= a.vehicle == v && a.start >= Fleet.dayStart(d) && a.start < Fleet.dayStart(d.plusDays(1)) && a.start <= Fleet.now();
            }
            JsonObject o = new JsonObject();
            o.addProperty("existsDate", d.toString());
            o.addProperty("alarmFlag", alarm ? 1 : 0);
            o.addProperty("blackboxFlag", 0);
            list.add(o);
        }
        return list;
    }

    private JsonElement playbackFiles(Map<String, String> q) {
        JsonObject v = vehicle(number(q, "vehicleId", null));
        LocalDate day;
        try {
            day = LocalDate.parse(q.getOrDefault("day", ""));
        } catch (DateTimeParseException e) {
            throw new Refused(BAD_REQUEST, "Bad parameter day: " + q.get("day"));
        }
        int storageType = (int) number(q, "storageType", 1L), streamType = (int) number(q, "streamType", 1L);
        Set<Integer> channels = ints(q.get("channels"));
        JsonArray list = new JsonArray();
        if (!fleet.recordingDays(v, storageType, streamType).contains(day)) return list;
        List<Fleet.Recorded> recorded = fleet.recorded(v, day, Fleet.now());
        for (JsonElement e : v.getAsJsonObject("deviceInfo").getAsJsonArray("channelList")) {
            JsonObject channel = e.getAsJsonObject();
            int ch = channel.get("channelNo").getAsInt();
            if (!channels.isEmpty() && !channels.contains(ch)) continue;
            JsonArray files = new JsonArray();
            for (Fleet.Recorded r : recorded) {
                if (r.channel != ch) continue;
                JsonObject f = new JsonObject();
                f.addProperty("beginTime", format(r.begin, DATE_TIME));
                f.addProperty("endTime", format(r.end, DATE_TIME));
                f.addProperty("vodFileType", r.type);
                f.addProperty("storageType", String.valueOf(storageType));
                f.addProperty("fileId", String.format(Locale.ROOT, "%d-%s-%d-%d-%d", v.get("vehicleId").getAsInt(),
                        day.toString().replace("-", ""), ch, r.index, streamType));
                files.add(f);
            }
            JsonObject o = new JsonObject();
            o.addProperty("channelNo", ch);
            o.add("channelAlias", channel.get("channelAlias"));
            o.add("fileList", streamType == 1 ? files : new JsonArray());
            o.add("fileListSub", streamType == 1 ? new JsonArray() : files);
            list.add(o);
        }
        return list;
    }

    private JsonElement media(HttpExchange ex, Map<String, String> q) {
        JsonObject v = vehicle(number(q, "vehicleId", null));
        String type = q.getOrDefault("mediaType", "LIVE");
        if (!type.equals("LIVE") && !type.equals("TALK") && !type.equals("DEVICE_VOD")) {
            throw new Refused(BAD_REQUEST, "Unsupported media type: " + type);
        }
        if (v.get("status").getAsInt() == 0) throw new Refused(OFFLINE, "Device is offline");
        JsonObject server = data.getAsJsonObject("mediaServer").deepCopy();
        server.addProperty("devId", text(v.getAsJsonObject("deviceInfo"), "devId"));
        // This server is also the media proxy the device SDK logs in through.
        server.addProperty("ip", ex.getLocalAddress().getAddress().getHostAddress());
        server.addProperty("gtPort", port());
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, v.get("vehicleId").getAsInt());
        server.addProperty("accessSession", session);
        return server;
    }

    /**
     * The proxy's answer to the device SDK of a proxy login (session and device are its access
     * session and the vehicle's authId): every file the vehicle recorded on a storage and stream
     * type, {channel, begin, end (epoch seconds, today's last running on), alarm}.
     */
    private JsonElement vodRecordings(Map<String, String> q) {
        Integer id = sessions.get(q.getOrDefault("session", ""));
        if (id == null) throw new Refused(NOT_LOGGED_IN, "Unknown access session");
        JsonObject v = vehicle(id);
        if (!text(v.getAsJsonObject("deviceInfo"), "authId").equals(q.get("device"))) {
            throw new Refused(BAD_REQUEST, "The access session is for another device");
        }
        int storageType = (int) number(q, "storageType", 1L), streamType = (int) number(q, "streamType", 1L);
        JsonArray list = new JsonArray();
        for (LocalDate day : fleet.recordingDays(v, storageType, streamType)) {
            for (Fleet.Recorded r : fleet.recorded(v, day, Long.MAX_VALUE)) {
                JsonObject o = new JsonObject();
                o.addProperty("channel", r.channel);
                o.addProperty("begin", r.begin);
                o.addProperty("end", r.end);
                o.addProperty("alarm", r.type.equals("ALARM"));
                list.add(o);
            }
        }
        return list;
    }

    private JsonElement tts(JsonObject body) {
        if (text(body, "message").trim().isEmpty()) throw new Refused(BAD_REQUEST, "Message is empty");
        Set<Integer> ids = ints(text(body, "vehicleIds"));
        if (ids.isEmpty()) throw new Refused(BAD_REQUEST, "Missing parameter: vehicleIds");
        for (int id : ids) {
            if (vehicle(id).get("status").getAsInt() == 0) throw new Refused(OFFLINE, "Device is offline");
        }
        return new JsonPrimitive(true);
    }

    private JsonElement createTask(JsonObject body) {
        Task t = new Task();
        t.vehicleId = (int) number(body, "vehicleId");
        JsonObject v = vehicle(t.vehicleId);
        t.channel = (int) number(body, "channels");
        boolean known = false;
        for (JsonElement e : v.getAsJsonObject("deviceInfo").getAsJsonArray("channelList")) {
            known |= e.getAsJsonObject().get("channelNo").getAsInt() == t.channel;
        }
        if (!known) throw new Refused(BAD_REQUEST, "Vehicle has no channel " + t.channel);
        t.start = number(body, "startTime");
        t.end = number(body, "endTime");
        if (t.end <= t.start) throw new Refused(BAD_REQUEST, "endTime must be after startTime");
        t.name = text(body, "taskName");
        t.id = taskIds.getAndIncrement();
        tasks.put(t.id, t);
        return new JsonPrimitive(t.id);
    }

    private JsonElement taskDetail(HttpExchange ex, long id) {
        Task t = tasks.get((int) id);
        if (t == null) throw new Refused(NOT_FOUND, "Task not found: " + id);
        JsonArray states = data.getAsJsonObject("task").getAsJsonArray("statesByPoll");
        int state;
        synchronized (t) {
            state = states.get(Math.min(t.polls++, states.size() - 1)).getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("taskId", t.id);
        o.addProperty("taskName", t.name);
        o.addProperty("state", state);
        if (state == 3) o.addProperty("dlUrl", url(ex, "task/" + t.id + ".mp4"));
        return o;
    }

    // ---------------------------------------------------------------- files and geocoders

    private void file(HttpExchange ex, String name) throws IOException {
        Matcher m = FILE.matcher(name);
        boolean known = m.matches();
        if (known) {
            int id = Integer.parseInt(m.group(2));
            int ch = m.group(3) == null ? -1 : Integer.parseInt(m.group(3));
            switch (m.group(1)) {
                case "channel": {
                    JsonObject v = fleet.vehicles.get(id);
                    known = false;
                    if (v != null && m.group(4).equals("png")) {
                        for (JsonElement e : v.getAsJsonObject("deviceInfo").getAsJsonArray("channelList")) {
                            known |= e.getAsJsonObject().get("channelNo").getAsInt() == ch;
                        }
                    }
                    break;
                }
                case "evidence":
                    try {
                        Fleet.Alarm a = evidenceAlarm(id);
                        known = Fleet.contains(a.evidence.getAsJsonArray("channels"), ch)
                                && (m.group(4).equals("png") || a.evidence.get("video").getAsBoolean());
                    } catch (Refused r) {
                        known = false;
                    }
                    break;
                default:
                    known = ch < 0 && m.group(4).equals("mp4") && tasks.containsKey(id);
            }
        }
        if (!known) {
            send(ex, 404, "text/plain", "not found: " + name);
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "video/mp4", fileBytes(name));
    }

    /** A picture or clip by name; a task's clip is cut from its vehicle, channel and time range. */
    private byte[] fileBytes(String name) {
        Matcher m = FILE.matcher(name);
        Task t = m.matches() && m.group(1).equals("task") ? tasks.get(Integer.parseInt(m.group(2))) : null;
        if (t != null) {
            return Media.mp4(t.vehicleId + "/" + t.channel + "/" + t.start + "-" + t.end, (int) ((t.end - t.start)
                    * data.getAsJsonObject("task").get("videoBytesPerSecond").getAsInt()));
        }
        return files.computeIfAbsent(name, n -> n.endsWith(".png") ? Media.png(n) : Media.mp4(n, data.get("evidenceVideoBytes").getAsInt()));
    }

    private static double[] latLng(String s) {
        try {
            String[] p = s.split(",");
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            if (p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180) return new double[]{lat, lng};
        } catch (RuntimeException ignored) {
            // answered as invalid below
        }
        return null;
    }

    private static JsonObject baidu(Map<String, String> q) {
        JsonObject o = new JsonObject();
        double[] p = latLng(q.getOrDefault("location", ""));
        if (q.getOrDefault("ak", "").isEmpty()) {
            o.addProperty("status", 101);
            o.addProperty("message", "AK parameter missing");
        } else if (p == null) {
            o.addProperty("status", 2);
            o.addProperty("message", "Parameter invalid");
        } else {
            JsonObject location = new JsonObject();
            location.addProperty("lat", p[0]);
            location.addProperty("lng", p[1]);
            JsonObject result = new JsonObject();
            result.add("location", location);
            result.addProperty("formatted_address", Fleet.address(p[0], p[1]));
            o.addProperty("status", 0);
            o.add("result", result);
        }
        return o;
    }

    private static JsonObject google(Map<String, String> q) {
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        // The request's key is never read, so a call without one still answers OK, unlike Google's
        // geocoder, which answers REQUEST_DENIED when the key is missing.
        double[] p = latLng(q.getOrDefault("latlng", ""));
        if (p != null) {
            JsonObject location = new JsonObject();
            location.addProperty("lat", p[0]);
            location.addProperty("lng", p[1]);
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject r = new JsonObject();
            r.addProperty("formatted_address", Fleet.address(p[0], p[1]));
            r.add("geometry", geometry);
            results.add(r);
        }
        o.add("results", results);
        o.addProperty("status", p == null ? "INVALID_REQUEST" : "OK");
        return o;
    }
}
