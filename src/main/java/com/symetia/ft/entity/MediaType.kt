/*
 * Lists player media types by integer code; only H264_REMOTE (0) exists.
 */
package com.symetia.ft.entity

/**
 * Describe    : 播放器媒体类型 (FTplayerView media_type attribute; the default is H264_REMOTE)
 */
enum class MediaType(var value: Int) {
    H264_REMOTE(0)
}
