// Stand-in for the vendor device SDK (not served): messages of a playback; json is never null.
package com.symetia.netplayback;

public interface STNetPlaybackCallback {
    void netPlaybackCallback(int type, String json, int extra);
}
