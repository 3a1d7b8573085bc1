package com.symetia.ft.remote.entity

class PlaybackFile {
    var channelNo: Int = 0
    var channelAlias: String=""
    var fileList: List<VideoFile> = emptyList()
    /**
     * fileListSub is a second file list kept apart from fileList; both start empty, never null.
     */
    var fileListSub: List<VideoFile> = emptyList()

    /**
     * VideoFile is a nested class, so Gson can create it without an enclosing PlaybackFile.
     */
    class VideoFile {
        var beginTime: String = ""
        var endTime: String = ""
        var vodFileType: String = ""
        var storageType: String = ""
        var fileId = ""
    }
}
