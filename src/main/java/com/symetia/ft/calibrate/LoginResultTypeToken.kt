package com.symetia.ft.calibrate

import com.google.gson.reflect.TypeToken
import com.symetia.ibase.entity.LoginResult

// Type token for login result
class LoginResultTypeToken : TypeToken<LoginResult>()
