/*
 * Wraps one Retrofit.Builder and one OkHttpClient.Builder that live in companion state and are
 * shared by every caller. getInstance must be called first: it records the base URL and replaces
 * both builders. Factories and interceptors added after that apply only to the next create call.
 * create then builds the client and the Retrofit instance and returns a proxy.
 */
package com.symetia.ft.network

import com.symetia.ft.DeviceConstant
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitHelper {


    fun <T> create(tClass: Class<T>): T? {

        // Building the client here fixes the interceptors added since getInstance; okHttpClient is
        // overwritten on every create.
        okHttpClient = mHttpBuilder?.build()

        return mBuilder?.client(okHttpClient)?.baseUrl(BaseUrl)?.build()?.create(tClass)
    }


    fun addConverterFactory(factory: Converter.Factory): RetrofitHelper {
        mBuilder?.addConverterFactory(factory)
        return this
    }


    fun addCallAdapterFactory(factory: CallAdapter.Factory): RetrofitHelper {
        mBuilder?.addCallAdapterFactory(factory)
        return this
    }


    fun addInterceptor(interceptor: Interceptor): RetrofitHelper {
        mHttpBuilder?.addInterceptor(interceptor)
        return this
    }


    fun enableRetryOnFailure(): RetrofitHelper {
        mHttpBuilder?.retryOnConnectionFailure(true)
        return this
    }



    /**
     * Overrides the URL that getInstance stored, until the next getInstance call.
     */
    fun baseUrl(url: String): RetrofitHelper {
        BaseUrl = url
        return this
    }

    interface HttpImpl<T> {

        fun createCommon(): T

        fun <U> createCommon(clazz: Class<U>): U

        fun createBd(): T

        fun <U> createBd(clazz: Class<U>): U

        fun createGoogle(): T

        fun <U> createGoogle(clazz: Class<U>): U
    }

    companion object {
        private var mMyHttp: RetrofitHelper? = null
        private var mHttpBuilder: OkHttpClient.Builder? = null
        private var mBuilder: Retrofit.Builder? = null
        private var okHttpClient: OkHttpClient? = null
        private var BaseUrl: String? = null

        @Synchronized
        fun getInstance(baseUrl: String): RetrofitHelper? {
            if (mMyHttp == null) {
                mMyHttp = RetrofitHelper()
            }
            BaseUrl = baseUrl
            mBuilder = Retrofit.Builder()
            // connectTimeout reads DeviceConstant.mHttpTimeOut as seconds, at the moment
            // getInstance runs.
            mHttpBuilder = OkHttpClient.Builder()
                    .connectTimeout(DeviceConstant.mHttpTimeOut.toLong(), TimeUnit.SECONDS)

            return mMyHttp
        }
    }

}
