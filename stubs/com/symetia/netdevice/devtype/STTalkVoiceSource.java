// Stand-in for the vendor device SDK (not served): voice source of a talk.
package com.symetia.netdevice.devtype;

public enum STTalkVoiceSource {VOICE_SOURCE_MIC}
