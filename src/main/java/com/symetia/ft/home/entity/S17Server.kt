/*
 * Serializable bean for a video service: protocol, service, ip, port numbers, devId and session.
 */
package com.symetia.ft.home.entity

import java.io.Serializable

/**
 * 视频服务实体
 */
class S17Server : Serializable {
    var protocolType = ""
    var service = ""
    var gtPort = 0
    var h5Port = 0
    var hlsPort = 0
    var devId = ""
    var ip = ""
    var accessSession = ""
}
