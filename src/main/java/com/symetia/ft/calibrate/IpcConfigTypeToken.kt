package com.symetia.ft.calibrate

import com.google.gson.reflect.TypeToken
import com.symetia.ft.calibrate.dsm.IPCModeBean

// Type token for IPC mode beans
class IpcConfigTypeToken : TypeToken<List<IPCModeBean>>()
