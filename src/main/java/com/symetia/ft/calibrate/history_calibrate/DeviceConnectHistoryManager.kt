package com.symetia.ft.calibrate.history_calibrate

import com.symetia.ft.FTVersionApp

/**
 * 历史连接管理器
 */
class DeviceConnectHistoryManager {

    companion object {

        /**
         * Read once when the companion is first used, so the application instance must already be
         * set by then.
         */
        private val daoSession = FTVersionApp.instance.daoSession

        fun insert(history: DeviceConnectHistoryEntity) {
            // Replaces any stored row with the same wifiName instead of failing on a duplicate.
            daoSession.deviceConnectHistoryEntityDao.insertOrReplace(history)
        }

        fun queryAll(): List<DeviceConnectHistoryEntity> {
            return daoSession.deviceConnectHistoryEntityDao.queryBuilder().list()
        }

        fun queryByWifiName(wifiName: String): DeviceConnectHistoryEntity? {
            val list = daoSession.deviceConnectHistoryEntityDao.queryBuilder().where(DeviceConnectHistoryEntityDao.Properties.WifiName.eq(wifiName)).list()
            // wifiName is unique, so at most one row matches; an empty result gives null.
            if (list != null && list.size > 0) {
                return list[0]
            }
            return null
        }

        fun delete(history: DeviceConnectHistoryEntity) {
            daoSession.deviceConnectHistoryEntityDao.delete(history)
        }
    }

}
