/*
 * Server download task detail: a state code and a download URL, both nullable.
 */
package com.symetia.ft.task.entity

/**
 * 服务器下载任务详情
 */
class TaskDetail {
    /**
     * 0 waiting, 1 running, 2 failed, 3 done, 4 transcoding.
     */
    var state: Int? = null
    var dlUrl: String? = null
}
