/*
 * Holds one OkHttpClient and the most recent Call. download builds the request first and reports a
 * malformed URL at once on the caller's thread; otherwise it enqueues the call. The response
 * handler streams the body to disk in 8 KB chunks and reports each percentage change. cancelTask
 * acts through the stored Call.
 */
package com.symetia.ft.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads one URL into saveDir/fileName with an HTTP GET. The listener is called on OkHttp's
 * background thread: onDownloading each time the percentage (0..100) changes, with the total size
 * in bytes (-1 when the server gives none), then onDownloadSuccess with the bytes written, or
 * onDownloadFailed on an error response, an I/O error or cancelTask().
 */
class DownloadUtil {

    private val okHttpClient = OkHttpClient()
    private var call: Call? = null

    fun download(url: String, saveDir: String, fileName: String, listener: OnDownloadListener) {
        // Request.Builder.url throws IllegalArgumentException for text that is not an http or
        // https URL. That failure is reported synchronously, before any call is made.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            LogManager.e("DownloadUtil", "bad url == $url")
            listener.onDownloadFailed()
            return
        }
        // Replaced on every download, so after a second download starts, cancelTask reaches only
        // the new one.
        call = okHttpClient.newCall(request)
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogManager.e("DownloadUtil", "onFailure == ${e.localizedMessage}")
                listener.onDownloadFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                var written = 0L
                try {
                    // use closes the response and its body on every path, including the throw
                    // below.
                    response.use {
                        val body = it.body()
                        // A non-2xx status or a missing body becomes an IOException and takes the
                        // same failure path as a network error. Nothing is written to disk in that
                        // case.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code()}")
                        val total = body.contentLength()
                        // Creates missing folders; FileOutputStream then truncates any existing
                        // file of the same name.
                        File(saveDir).mkdirs()
                        body.byteStream().use { input ->
                            FileOutputStream(File(saveDir, fileName)).use { output ->
                                val buffer = ByteArray(8 * 1024)
                                var lastProgress = -1
                                while (true) {
                                    val len = input.read(buffer)
                                    if (len == -1) break
                                    output.write(buffer, 0, len)
                                    written += len
                                    // For example, 300000 of 1200000 bytes gives 25. With a length
                                    // of -1 or 0 the percentage stays 0, so onDownloading is
                                    // called once, on the first chunk.
                                    val progress = if (total > 0) (written * 100 / total).toInt() else 0
                                    if (progress != lastProgress) {
                                        lastProgress = progress
                                        listener.onDownloading(progress, total)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    LogManager.e("DownloadUtil", "download err == ${e.localizedMessage}")
                    // Cancelling during the read ends here as an IOException, and the partly
                    // written file stays on disk.
                    listener.onDownloadFailed()
                    return
                }
                // Reached only after the whole body was written. written is the real byte count,
                // which total cannot give when the server sent no length.
                listener.onDownloadSuccess(written)
            }
        })
    }

    /**
     * Cancels the running download; its listener then gets onDownloadFailed.
     */
    fun cancelTask() {
        // Does nothing before the first download or after the call has ended.
        call?.cancel()
    }
}
