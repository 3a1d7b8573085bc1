// Stand-in for the vendor device SDK (not served): where a playback reads from ("PLayback" is the
// SDK's spelling).
package com.symetia.netplayback;

public enum STPLaybackLocation {PLAYBACK_DEVICE}
