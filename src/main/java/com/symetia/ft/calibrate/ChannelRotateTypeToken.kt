package com.symetia.ft.calibrate

import com.google.gson.reflect.TypeToken
import com.symetia.ft.calibrate.dsm.PCAE

// Type token for channel rotation
class ChannelRotateTypeToken : TypeToken<List<PCAE>>()
