/*
 * Declares the Retrofit endpoints that HttpApi turns into proxies, each returning an RxJava2
 * Observable. Platform calls use paths relative to the platform base URL and wrap their payload in
 * CommonResult. The two geocoding calls resolve against the Baidu and Google base URLs and return
 * their own result types. The Kotlin caller fills in default arguments before Retrofit sees the
 * call, so every defaulted query is always sent.
 */
package com.symetia.ft.network

import com.symetia.ft.alarm.entity.AlarmLevel
import com.symetia.ft.alarm.entity.AlarmLevelCount
import com.symetia.ft.alarm.entity.AlarmMainEntity
import com.symetia.ft.evidence.entity.EvidenceDetail
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.home.entity.DeviceDetailEntity
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.entity.S17Server
import com.symetia.ft.home.entity.VehicleChannel
import com.symetia.ft.login.entity.LoginResult
import com.symetia.ft.map.BdMapResult
import com.symetia.ft.map.GoogleMapResult
import com.symetia.ft.mine.about.AppVersionEntity
import com.symetia.ft.remote.entity.CalendarEntity
import com.symetia.ft.remote.entity.PlaybackFile
import com.symetia.ft.task.entity.TaskDetail
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

// 设备平台接口
interface WebService {

    /**
     * Sends the token as a query parameter and answers with a Boolean inside CommonResult.
     */
    @GET("token")
    fun examineToken(@Query("token") token: String): Observable<CommonResult<Boolean>>

    @POST("login")
    fun login(@Body loginInfo: RequestBody): Observable<CommonResult<LoginResult>>

    /**
     * Retrofit allows a body on DELETE only because hasBody is true; FormUrlEncoded makes taskIds
     * a form field in that body rather than a query parameter.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true, path = "task")
    fun deleteTask(@Field("taskIds") taskIds: String): Observable<CommonResult<Boolean>>


    @POST("task/download")
    fun createTaskFromDevice2Server(@Body deviceToServerBodyInfo: RequestBody): Observable<CommonResult<Int>>


    @GET("task/detail")
    fun searchTaskDetail(@Query("taskId") taskId: Int): Observable<CommonResult<TaskDetail>>


    /**
     * As in examineToken, the token travels as a query parameter, not in the _token header.
     */
    @GET("logout")
    fun logout(@Query("token") token: String): Observable<CommonResult<String>>

    @GET("version/new")
    fun getNewVersionInfo(@Query("appType") appType: Int): Observable<CommonResult<AppVersionEntity>>

    /**
     * Calling getLanguage() with no argument requests en_US; the result maps Int keys to strings.
     */
    @GET("language")
    fun getLanguage(@Query("langType") langType:String="en_US"): Observable<CommonResult<Map<Int, String>>>


    /**
     * storageType and streamType default to 1, and the channel argument is sent under the plural
     * name channels.
     */
    @GET("playback/file")
    fun getPlaybackFile(@Query("vehicleId") vehicleId: Int,
                        @Query("day") day: String,
                        @Query("storageType") storageType: Int = 1,
                        @Query("streamType") streamType: Int = 1,
                        @Query("channels") channel: String):
            Observable<CommonResult<List<PlaybackFile>>>


    /**
     * Uses the same defaults as getPlaybackFile plus timeZoneOffset 0, and queries by month rather
     * than by day.
     */
    @GET("playback/calendar")
    fun getCalendar(@Query("vehicleId") vehicleId: Int,
                    @Query("month") month: String,
                    @Query("storageType") storageType: Int = 1,
                    @Query("streamType") streamType: Int = 1,
                    @Query("timeZoneOffset") timeZoneOffset: Int = 0):
            Observable<CommonResult<List<CalendarEntity>>>


    /**
     * startTime and endTime are sent exactly as the Long values passed, with no conversion here.
     */
    @GET("gps/history")
    fun getHistoryGps(@Query("vehicleId") vehicleId: Int,
                      @Query("startTime") startTime: Long,
                      @Query("endTime") endTime: Long):
            Observable<CommonResult<List<GpsInfo>>>


    /**
     * vehicleIds is one String, so the caller must join several ids before the call.
     */
    @GET("gps/new")
    fun getLastGps(@Query("vehicleIds") vehicleIds: String): Observable<CommonResult<List<GpsInfo>>>


    @POST("tts")
    fun sendText(@Body body: RequestBody): Observable<CommonResult<Boolean>>


    // 统计车辆里程
    @GET("vehicle/mileage")
    fun getVehicleMileage(@Query("vehicleId") vehicleId: Int,
                          @Query("startTime") startTime: Long,
                          @Query(value = "endTime") endTime: Long):
            Observable<CommonResult<String>>

    @GET("vehicle/channel/pic")
    fun getVehicleChannelsLogo(@Query(value = "vehicleId") id: Int, @Query(value = "channels") channels: String):
            Observable<CommonResult<ArrayList<VehicleChannel>>>


    // 获取设备列表
    @GET("vehicle/list")
    fun getVehicleList(@Query("page") page: Int, @Query("pageSize") pageSize: Int):
            Observable<CommonResult<DeviceMonitorEntity>>


    /**
     * Same path as getVehicleList; the only difference is the extra search query.
     */
    @GET("vehicle/list")
    fun getVehicleListForSearch(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                                @Query("search") search: String):
            Observable<CommonResult<DeviceMonitorEntity>>


    @GET("vehicle/detail")
    fun getVehicleDetail(@Query("vehicleId") vehicleId: Int):
            Observable<CommonResult<DeviceDetailEntity>>


    /**
     * The corners are Int values, so a caller holding Double coordinates must convert them first.
     */
    @GET("vehicle/gps")
    fun getGpsListFromGps(@Query("startLat") startLat: Int, @Query("startLng") startLng: Int,
                          @Query("endLat") endLat: Int, @Query("endLng") endLng: Int):
            Observable<CommonResult<List<DeviceMonitorEntity.Vehicle>>>


    @GET("evidence/detail")
    fun getEvidenceDetail(@Query("evidenceId") evidenceId: Int):
            Observable<CommonResult<EvidenceDetail>>


    @GET("alarm/type")
    fun getAlarmLevel(): Observable<CommonResult<List<AlarmLevel>>>


    /**
     * With the default, alarmTypes is sent with an empty value rather than left out, because
     * Retrofit drops only null query values.
     */
    @GET("alarm/level/statistics")
    fun getAlarmLevelStatistics(@Query("startTime") startTime: Long, @Query("endTime") endTime: Long,
                                @Query(value = "alarmTypes") alarmTypes: String = ""):
            Observable<CommonResult<List<AlarmLevelCount>>>


    /**
     * Only startTime, endTime, page and levelId have no defaults; otherwise pageSize 30, orderBy
     * startTime and sort desc are sent. Because levelId comes after defaulted parameters, Kotlin
     * callers must pass it by name or supply every argument in order.
     */
    @GET("alarm/list")
    fun getAlarmList(@Query(value = "startTime") startTime: Long, @Query(value = "endTime") endTime: Long,
                     @Query(value = "alarmTypes") alarmTypes: String = "",
                     @Query(value = "page") page: Int,
                     @Query(value = "pageSize") pageSize: Int = 30,
                     @Query(value = "orderBy") orderBy: String = "startTime",
                     @Query(value = "sort") sort: String = "desc",
                     @Query(value = "levelId") levelId: String):
            Observable<CommonResult<AlarmMainEntity>>


    /**
     * The relative path v3 resolves against the Baidu base URL from createBd. coordtype defaults
     * to bd09ll and output to json, and the default ak is sent unless the caller supplies its own.
     */
    @GET("v3")
    fun getAddressFromBd(@Query("location") location: String,
                         @Query("coordtype") coord_type: String = "bd09ll",
                         @Query("output") output: String = "json", @Query("pois") pois: Int = 1,
                         @Query("ak") ak: String = "YOUR_BAIDU_MAP_AK"):
            Observable<BdMapResult>


    /**
     * The relative path json resolves against the Google base URL from createGoogle; latlng is
     * passed through as one String.
     */
    @GET("json")
    fun getAddressFromGoogle(@Query("latlng") latlng: String,
                             @Query("key") key: String = "YOUR_GOOGLE_MAPS_API_KEY"):
            Observable<GoogleMapResult>


    /**
     * By default this requests mediaType LIVE with location dev for the given vehicle.
     */
    @GET("media")
    fun getS17Server(@Query("vehicleId") vehicleId: Int,
                     @Query("mediaType") mediaType: String = "LIVE",
                     @Query("location") location: String = "dev"):
            Observable<CommonResult<S17Server>>


    @POST("version")
    fun addAppVersion(@Body body: RequestBody): Observable<CommonResult<String>>


}
