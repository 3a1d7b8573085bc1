/*
 * Removes one stored device connection history record by passing it to the history manager.
 */
package com.symetia.ft.calibrate

import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryEntity
import com.symetia.ft.calibrate.history_calibrate.DeviceConnectHistoryManager

// 删除设备连接历史记录
internal fun deleteHistoryEntity(historyEntity: DeviceConnectHistoryEntity){
    DeviceConnectHistoryManager.delete(historyEntity)
}
