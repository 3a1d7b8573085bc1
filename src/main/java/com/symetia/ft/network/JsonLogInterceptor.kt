/*
 * Adds JSON and language headers to each request, plus session headers when a token is held. It
 * then reads the whole response body so it can be logged, and returns a response carrying a
 * rebuilt body with the same content.
 */
package com.symetia.ft.network

import android.text.TextUtils
import com.symetia.ft.DeviceConstant
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ibase.utils.StringUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class JsonLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        //添加自定义 请求头

        val requestBuilder = originRequest.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("_langType", FtUtils.getLanguage())

        // Token and app id headers are sent together, and only when DeviceConstant.token is
        // non-empty, so requests made without a token carry just the two base headers.
        if (!StringUtils.isEmpty(DeviceConstant.token)){
            requestBuilder.addHeader("_token", DeviceConstant.token)
                    .addHeader("_appId", "10001")
        }

        LogManager.i("JsonLogInterceptor", "request : ${originRequest.url()}")

        val request = requestBuilder.build()

        var originResponse = chain.proceed(request)

        // bytes() consumes the one-shot body stream and loads all of it into memory; the !! throws
        // if the response has no body.
        var bytes = originResponse.body()!!.bytes()

        var mJsonString = String(bytes)

        // Bodies of two characters or fewer skip both the logging and the rebuilding.
        if (!TextUtils.isEmpty(mJsonString) && mJsonString.length > 2) {
            LogManager.i("JsonLogInterceptor", " respone : $mJsonString")

            // endWith holds the first character and startWith the last, so a body such as {"a":1}
            // or [1] is also logged at error level.
            val endWith = mJsonString.substring(0, 1)
            val startWith = mJsonString.substring(mJsonString.length - 1, mJsonString.length)
            if ((endWith == "{" && startWith == "}") || (endWith == "[" && startWith == "]")) {
                LogManager.e("JsonLogInterceptor", mJsonString)
            }

            // 响应体已被读取，用读取的内容重新构建
            val body = ResponseBody.create(originResponse.body()?.contentType(), mJsonString)

            originResponse = originResponse.newBuilder().body(body).build()
        }

        return originResponse

    }

}
