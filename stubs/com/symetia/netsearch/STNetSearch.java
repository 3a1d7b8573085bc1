// Stand-in for the vendor device SDK (not served): searches the recorder's recordings by month
// (calendar) and by day (file list), computed from the in-memory recordings.
package com.symetia.netsearch;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.EmulatedRecorder;
import com.symetia.netdevice.STNetDevice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class STNetSearch {
    private final STNetDevice device;

    public STNetSearch(STNetDevice device) {
        this.device = device;
    }

    /**
     * Days of year/month (1-12) with recordings on the channels of chnBits. Each CALENDER entry is
     * yyyyMMdd plus the day's record bits as 8 hex digits (1 alarm, 2 normal); CHCALENDER gives
     * the bits per channel ("null" for none).
     */
    public STResponseData searchCalendarByMonthEx(long chnBits, STEnumType.STStreamType streamType, int year, int month,
                                                  STSearchDiskType diskType) {
        if (!EmulatedRecorder.isConnected(device)) {
            return new STResponseData(EmulatedRecorder.NOT_CONNECTED, "");
        }
        if (month < 1 || month > 12) {
            return EmulatedRecorder.deviceError(EmulatedRecorder.E_PARAM);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        long from = c.getTimeInMillis();
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<EmulatedRecorder.Recording> recs = EmulatedRecorder.recordings(chnBits, diskType == STSearchDiskType.SDCARD);
        JSONArray calendar = new JSONArray();
        JSONArray chCalendar = new JSONArray();
        for (int d = 0; d < days; d++) {
            c.setTimeInMillis(from);
            c.add(Calendar.DAY_OF_MONTH, d);
            long dayStart = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            long dayEnd = c.getTimeInMillis();
            int[] bits = new int[EmulatedRecorder.CHANNELS];
            int all = 0;
            for (EmulatedRecorder.Recording r : recs) {
                if (r.start < dayEnd && r.end > dayStart) {
                    bits[r.channel] |= r.alarm ? 3 : 2;
                    all |= bits[r.channel];
                }
            }
            if (all == 0) {
                continue;
            }
            String date = String.format(Locale.US, "%04d%02d%02d", year, month, d + 1);
            calendar.put(date + String.format(Locale.US, "%08x", all));
            JSONArray states = new JSONArray();
            for (int b : bits) {
                states.put(b == 0 ? "null" : Integer.toHexString(b));
            }
            chCalendar.put(EmulatedRecorder.obj(date, states));
        }
        return EmulatedRecorder.ok(EmulatedRecorder.response(EmulatedRecorder.obj("CHANNEL", EmulatedRecorder.CHANNELS,
                "CALENDER", calendar, "CHCALENDER", chCalendar)));
    }

    /** Recorded files of the channels in chnBits overlapping begin..end (yyyyMMddHHmmss). */
    public STResponseData searchFilelistByDayEx(long chnBits, STEnumType.STStreamType streamType, String begin, String end,
                                                STSearchDiskType diskType) {
        if (!EmulatedRecorder.isConnected(device)) {
            return new STResponseData(EmulatedRecorder.NOT_CONNECTED, "");
        }
        long from = EmulatedRecorder.parse(begin);
        long to = EmulatedRecorder.parse(end);
        if (from < 0 || to < from) {
            return EmulatedRecorder.deviceError(EmulatedRecorder.E_TIME);
        }
        JSONArray channel = new JSONArray();
        JSONArray start = new JSONArray();
        JSONArray stop = new JSONArray();
        JSONArray type = new JSONArray();
        JSONArray name = new JSONArray();
        JSONArray size = new JSONArray();
        for (EmulatedRecorder.Recording r : EmulatedRecorder.recordings(chnBits, diskType == STSearchDiskType.SDCARD, from, to)) {
            channel.put(r.channel);
            start.put(EmulatedRecorder.format(r.start));
            stop.put(EmulatedRecorder.format(r.end));
            type.put(r.alarm ? 1 : 0);
            name.put(r.fileName(streamType));
            size.put(String.valueOf(r.size(streamType)));
        }
        JSONObject body = EmulatedRecorder.obj("COUNT", channel.length(), "CHANNEL", channel, "STARTTIME", start,
                "ENDTIME", stop, "TYPE", type, "FILENAME", name, "SIZE", size);
        return EmulatedRecorder.ok(EmulatedRecorder.response(body));
    }
}
