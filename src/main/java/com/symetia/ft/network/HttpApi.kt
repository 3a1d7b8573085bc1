/*
 * Builds Retrofit service proxies for three hosts: the app's own server, a Baidu reverse-geocoding
 * endpoint and a Google geocoding endpoint. Each create method passes its companion-held URL to
 * RetrofitHelper.getInstance, adds an RxJava2 call adapter and a Gson converter, then creates the
 * requested interface. Only the common path adds JsonLogInterceptor.
 */
package com.symetia.ft.network

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpApi : RetrofitHelper.HttpImpl<WebService> {

    companion object {
        var isUseHttp = false

        /**
         * The scheme is fixed when the companion initialises, so this starts as https, and later
         * changes to isUseHttp apply only on the next baseUrl assignment.
         */
        private var BaseUrl = (if (isUseHttp) "http" else "https") + "://192.168.150.158:20051/vision/app/v1.0/"
        private var mBdMapUrl = "http://api.map.baidu.com/reverse_geocoding/"
        private var mGoogleMapUrl = "https://maps.googleapis.com/maps/api/geocode/"


        var baseUrl: String
            get() = BaseUrl
            set(value) {
                BaseUrl = (if (isUseHttp) "http" else "https") + "://" + value + "/vision/app/v1.0/"
            }


        fun getMBdMapUrl() = mBdMapUrl

        fun setMBdMapUrl(BdMapUrl: String) {
            mBdMapUrl = BdMapUrl
        }


        fun getMGoogleMapUrl() = mGoogleMapUrl

        fun setMGoogleMapUrl(googleMapUrl: String) {
            mGoogleMapUrl = googleMapUrl
        }

        private var instance: HttpApi? = null

        fun getInstance(): HttpApi =
                instance ?: synchronized(this) {
                    // The second null check, made under the lock, stops two racing threads from
                    // each creating an instance.
                    instance ?: HttpApi().apply { instance = this }
                }

    }


    override fun createCommon(): WebService {
        return createCommon(WebService::class.java)
    }

    override fun <U> createCommon(clazz: Class<U>): U {

        return RetrofitHelper.getInstance(BaseUrl)?.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                ?.addConverterFactory(GsonConverterFactory.create())
                .apply {
                    this?.addInterceptor(JsonLogInterceptor())
                }
                ?.create(clazz)!!
    }


    override fun createBd(): WebService {
        return createBd(WebService::class.java)
    }

    override fun <U> createBd(clazz: Class<U>): U {
        return RetrofitHelper.getInstance(mBdMapUrl)?.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                ?.addConverterFactory(GsonConverterFactory.create())
                ?.create(clazz)!!
    }


    override fun createGoogle(): WebService {
        return createGoogle(WebService::class.java)
    }

    override fun <U> createGoogle(clazz: Class<U>): U {
        return RetrofitHelper.getInstance(mGoogleMapUrl)?.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                ?.addConverterFactory(GsonConverterFactory.create())
                ?.create(clazz)!!
    }

}
