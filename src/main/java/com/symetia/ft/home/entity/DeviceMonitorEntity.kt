/*
 * Serializable paged result of monitored vehicles, each carrying driver, position, GPS data and a
 * nested device description with its channel list. Vehicle nests DeviceInfo and Channel, and
 * DeviceInfo maps its numeric MType string onto a DeviceMainType name for display.
 */
package com.symetia.ft.home.entity

import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.gps.entity.GpsInfo
import com.symetia.ft.mine.device_manager.DeviceMainType

import java.io.Serializable

class DeviceMonitorEntity : Serializable {

    /**
     * page, pageSize and total describe where this list sits in the full result set.
     */
    var page: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
    var list: List<Vehicle> = emptyList()

    /**
     * 车辆数据信息
     */
    class Vehicle : Serializable {
        var status: Int = 0
        var vehicleId: Int = 0
        var vehicleNumber: String = ""
        var driverName: String = ""
        var driverId: String = ""
        // deviceInfo and gpsInfo start as empty instances rather than null, though callers may
        // still set them to null.
        var deviceInfo: DeviceInfo? = DeviceInfo()
        var position: String = ""
        var gpsInfo: GpsInfo? = GpsInfo()
        var authId: String = ""
        var vehicleType: Int = 0

        /**
         * 设备信息实体
         */
        class DeviceInfo : Serializable {
            var devId: Int = 0
            var authId: String = ""
            var devNo: String = ""              //设备号
            var protocolType: String = ""       //协议类型
            var MType: String = ""
            var SType: String = ""
            var devVersion: String = ""
            private val deviceType: String = ""
            var channelList: List<Channel> = emptyList()

            /**
             * 获取设备类型名称
             * @return String
             */
            fun getDeviceType(): String {
                // Enum entries are scanned in declaration order, so the first entry matching a
                // rule decides the result; with MType "" the first pass already returns the
                // unknown label.
                for (mainType: DeviceMainType in DeviceMainType.values()) {
                    // The unknown label is also returned as soon as the scan reaches any entry
                    // whose value equals INVALID's value, whatever MType holds.
                    if (MType.isEmpty() || MType == "null" || mainType.value == DeviceMainType.INVALID.value) {
                        return FTVersionApp.instance.getString(R.string.device_unknown)
                    } else {
                        // toInt() throws NumberFormatException for a non-numeric MType other than
                        // "" or "null"; for example, "3" returns the name of the first entry with
                        // value 3.
                        if (mainType.value == MType.toInt()) {
                            return mainType.name
                        }
                    }
                }
                // An empty string is returned only when no entry matched and none triggered the
                // unknown label.
                return ""
            }
        }

        /**
         * 通道数据信息
         */
        class Channel : Serializable {
            var channelNo: Int = 0                  //通道号
            var channelAlias: String = ""           //通道别名
            /**
             * Channels count as enabled by default (1).
             */
            var enable: Int = 1                     //是否启用
        }
    }
}
