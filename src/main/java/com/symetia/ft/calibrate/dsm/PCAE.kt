/*
 * Plain mutable holder of seven integer settings, each starting at zero, with no checks on their
 * values.
 */
package com.symetia.ft.calibrate.dsm

class PCAE {
    /**
     * 工作模式
     */
    var W: Int = 0
    /**
     * 疲劳模式
     */
    var FM: Int = 0
    /**
     * 打哈欠阈值
     */
    var RT: Int = 0
    /**
     * 点头阈值
     */
    var DN: Int = 0
    /**
     * 衡量疲劳的分值
     */
    var FL: Int = 0
    /**
     * 灵敏度
     */
    var LT: Int = 0
    /**
     * 告警灵敏度
     */
    var SM: Int = 0
}
