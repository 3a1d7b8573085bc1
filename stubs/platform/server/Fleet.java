// Stand-in for the fleet platform server (not available): the fleet model behind PlatformServer.
// Vehicles drive their data-file route back and forth every day, so positions, tracks, mileage
// and alarm places are computed from the clock; alarms are placed relative to the server start.
package platform.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Fleet {

    /** One GPS fix: degrees, heading, km/h, epoch seconds. */
    static final class Fix {
        double lat, lng, speedKmh;
        int angle;
        long time;
        boolean moving;
    }

    /** One alarm of the data file placed in time. */
    static final class Alarm {
        JsonObject spec, vehicle, evidence;
        int type, level;
        long start, end;
    }

    final JsonObject data;
    final long anchor;
    final int step;
    final Map<Integer, JsonObject> vehicles = new LinkedHashMap<>();
    final Map<Integer, JsonObject> alarmTypes = new LinkedHashMap<>();
    final List<Alarm> alarms = new ArrayList<>();

    Fleet(JsonObject data, long anchorSeconds) {
        this.data = data;
        this.anchor = anchorSeconds / 60 * 60;
        this.step = data.has("trackStepSeconds") ? data.get("trackStepSeconds").getAsInt() : 30;
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            vehicles.put(e.getAsJsonObject().get("vehicleId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("alarmTypes")) {
            alarmTypes.put(e.getAsJsonObject().get("alarmType").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("alarms")) {
            JsonObject s = e.getAsJsonObject();
            Alarm a = new Alarm();
            a.spec = s;
            a.vehicle = vehicles.get(s.get("vehicleId").getAsInt());
            a.type = s.get("alarmType").getAsInt();
            a.level = alarmTypes.get(a.type).get("alarmLevel").getAsInt();
            a.start = anchor - s.get("minutesAgo").getAsLong() * 60;
            a.end = a.start + s.get("durationSeconds").getAsLong();
            a.evidence = s.has("evidence") ? s.getAsJsonObject("evidence") : null;
            alarms.add(a);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(long t) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(t).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    static int secondOfDay(String hms) {
        return LocalTime.parse(hms).toSecondOfDay();
    }

    /** Time the device last reported: its stop time, or never for a vehicle still online. */
    long stopAt(JsonObject v) {
        return v.has("stoppedMinutesAgo") ? anchor - v.get("stoppedMinutesAgo").getAsLong() * 60 : Long.MAX_VALUE;
    }

    Fix fixAt(JsonObject v, long t) {
        long tt = Math.min(t, stopAt(v));
        JsonObject drive = v.getAsJsonObject("drive");
        long day = dayStart(tt);
        long ds = day + secondOfDay(drive.get("start").getAsString());
        long de = day + secondOfDay(drive.get("end").getAsString());
        double speed = drive.get("speedKmh").getAsDouble();
        long elapsed = Math.max(0, Math.min(tt - ds, de - ds));
        JsonArray route = v.getAsJsonArray("route");
        int n = route.size();
        double[] lat = new double[n], lng = new double[n], seg = new double[Math.max(n - 1, 0)];
        double total = 0;
        for (int i = 0; i < n; i++) {
            lat[i] = route.get(i).getAsJsonArray().get(0).getAsDouble();
            lng[i] = route.get(i).getAsJsonArray().get(1).getAsDouble();
            if (i > 0) total += seg[i - 1] = distance(lat[i - 1], lng[i - 1], lat[i], lng[i]);
        }
        Fix f = new Fix();
        f.time = tt;
        f.moving = tt == t && tt > ds && tt < de;
        f.speedKmh = f.moving ? speed : 0;
        f.lat = lat[0];
        f.lng = lng[0];
        if (total <= 0) return f;
        double d = (elapsed * speed / 3.6) % (2 * total);
        boolean back = d > total;
        if (back) d = 2 * total - d;
        int i = 0;
        while (i < seg.length - 1 && d > seg[i]) d -= seg[i++];
        double k = seg[i] == 0 ? 0 : Math.min(1, d / seg[i]);
        f.lat = lat[i] + (lat[i + 1] - lat[i]) * k;
        f.lng = lng[i] + (lng[i + 1] - lng[i]) * k;
        int bearing = bearing(lat[i], lng[i], lat[i + 1], lng[i + 1]);
        f.angle = back ? (bearing + 180) % 360 : bearing;
        return f;
    }

    /** Latest report of a vehicle. */
    Fix latest(JsonObject v) {
        return fixAt(v, now());
    }

    /** Reports while driving between s and e (seconds), one per step, never past now. */
    List<Fix> track(JsonObject v, long s, long e) {
        List<Fix> list = new ArrayList<>();
        long end = Math.min(e, Math.min(now(), stopAt(v)));
        long from = Math.max(s, end - 31L * 86400);
        for (long t = (from + step - 1) / step * step; t <= end; t += step) {
            Fix f = fixAt(v, t);
            if (f.moving) list.add(f);
        }
        return list;
    }

    /** Kilometres driven between s and e, summed over consecutive reports. */
    double mileageKm(JsonObject v, long s, long e) {
        List<Fix> list = track(v, s, e);
        double m = 0;
        for (int i = 1; i < list.size(); i++) {
            Fix a = list.get(i - 1), b = list.get(i);
            if (b.time - a.time == step) m += distance(a.lat, a.lng, b.lat, b.lng);
        }
        return m / 1000;
    }

    JsonObject gpsJson(JsonObject v, Fix f) {
        JsonObject o = new JsonObject();
        o.addProperty("gpsTime", f.time);
        o.addProperty("lng", Math.round(f.lng * 1e6));
        o.addProperty("lat", Math.round(f.lat * 1e6));
        o.addProperty("angle", f.angle);
        o.addProperty("speed", String.format(Locale.ROOT, "%.1fkm/h", f.speedKmh));
        o.addProperty("vehicleId", v.get("vehicleId").getAsInt());
        return o;
    }

    /** Recording days of a vehicle (dates, today first) for a storage and stream type. */
    List<LocalDate> recordingDays(JsonObject v, int storageType, int streamType) {
        List<LocalDate> days = new ArrayList<>();
        JsonObject rec = v.getAsJsonObject("recordings");
        if (rec == null || !contains(rec.getAsJsonArray("storageTypes"), storageType)) return days;
        if (streamType != 1 && !(rec.has("subStream") && rec.get("subStream").getAsBoolean())) return days;
        for (JsonElement d : rec.getAsJsonArray("daysAgo")) days.add(today().minusDays(d.getAsLong()));
        return days;
    }

    /** One recorded file: channel number, index of its segment (from 1), begin and end (epoch seconds), type. */
    static final class Recorded {
        int channel, index;
        long begin, end;
        String type;
    }

    /**
     * Files a vehicle recorded on one of its recording days (see recordingDays), channel by
     * channel: one per segment of the day, its end not past until.
     */
    List<Recorded> recorded(JsonObject v, LocalDate day, long until) {
        List<Recorded> files = new ArrayList<>();
        long dayStart = dayStart(day);
        for (JsonElement e : v.getAsJsonObject("deviceInfo").getAsJsonArray("channelList")) {
            int index = 0;
            for (JsonElement s : v.getAsJsonObject("recordings").getAsJsonArray("segments")) {
                JsonArray seg = s.getAsJsonArray();
                Recorded f = new Recorded();
                f.channel = e.getAsJsonObject().get("channelNo").getAsInt();
                f.index = ++index;
                f.begin = dayStart + secondOfDay(seg.get(0).getAsString());
                f.end = Math.min(until, dayStart + secondOfDay(seg.get(1).getAsString()));
                f.type = seg.get(2).getAsString();
                if (f.begin < f.end) files.add(f);
            }
        }
        return files;
    }

    static boolean contains(JsonArray a, int value) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.getAsInt() == value) return true;
        return false;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360) % 360;
    }

    private static final String[] STREETS = {"Harbour", "Market", "Station", "Garden", "Lake", "River", "Hill", "Bridge"};

    /** A street address made up from the coordinates (the same place always gives the same text). */
    static String address(double lat, double lng) {
        long la = Math.round(lat * 1e4), lo = Math.round(lng * 1e4);
        String street = STREETS[(int) Math.floorMod(la * 31 + lo, (long) STREETS.length)];
        long number = Math.floorMod(la * 7 + lo * 3, 200L) + 1;
        return String.format(Locale.ROOT, "No. %d %s Road, Block %d-%d (%.5f%s, %.5f%s)", number, street,
                Math.abs(la / 100), Math.abs(lo / 100), Math.abs(lat), lat >= 0 ? "N" : "S", Math.abs(lng), lng >= 0 ? "E" : "W");
    }
}
