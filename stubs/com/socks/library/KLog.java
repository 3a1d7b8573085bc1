// Stand-in for the KLog logging library (not served): the two calls the app makes, written to
// android.util.Log.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {
    private KLog() {
    }

    public static void e(String tag, String msg) {
        // KLog itself puts the calling class, method and line in front of the message; this stub
        // logs msg alone.
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs a JSON object or array indented; text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        String out = String.valueOf(json);
        try {
            String trimmed = out.trim();
            if (trimmed.startsWith("{")) {
                out = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                out = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            out = "invalid json: " + out;
        }
        Log.d(tag, out);
    }
}
