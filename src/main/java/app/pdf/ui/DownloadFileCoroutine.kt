/*
 * Downloads one URL into a temporary file, moves it to its final place, and reports each step on
 * DownloadService.stateStore. It emits a zero progress state and runs a blocking OkHttp call on
 * the client held in DownloadService.serviceState, stored as the service's active request. It then
 * copies the body in 16 KiB chunks and sends throttled progress, speed and ETA to both the
 * notification and the state flow. Each exit path deletes the temporary file unless it was saved,
 * emits a terminal state and calls stopDownload, and finally clears the active request and
 * downloadJob.
 */
package app.pdf.ui

import com.first.puc.DownloadService
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.Request

/**
 * isActive comes from the CoroutineScope receiver; targetFile only reaches finalFile when the copy
 * ends with the coroutine still active.
 */
suspend fun CoroutineScope.downloadFileCoroutine(
    fileId: String,
    url: String,
    downloadService: DownloadService,
    targetFile: File,
    finalFile: File
) {
    // This is published before the request is built, so observers see progress 0 with ETA -1 and
    // speed 0.0 even when the call fails at once.
    DownloadService.stateStore.emit(DownloadProgress(0, fileId, -1L, 0.0))

    try {
        // Execute request
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        val request = requestBuilder.build()
        val client = DownloadService.serviceState
        val call = client.newCall(request)

        // Store active request
        DownloadService.setActiveRequest(downloadService, call)

        // execute blocks this thread until the response arrives; use closes the response, and with
        // it the body stream, however the block is left.
        call.execute().use { response ->
            val responseBody = response.body

            // This is thrown before totalSize is written, so a failed status leaves the previous
            // totalSize in place.
            if (!response.isSuccessful) {
                throw IOException("Server error: ${response.code}")
            }

            // Stays -1 when the body or its length is unknown; progress then stays 0 and no ETA is
            // computed.
            downloadService.totalSize = responseBody?.contentLength() ?: -1L

            // This is checked after totalSize is written, so a missing body still records -1
            // before failing.
            if (responseBody == null) {
                throw IOException("No response body")
            }

            val inputStream = responseBody.byteStream()
            targetFile.outputStream().use { outputStream ->
                val buffer = ByteArray(16384)
                var bytesRead = 0
                var totalBytesRead = 0L
                var lastProgress = 0

                // isActive is checked before each read, so a cancelled coroutine leaves the loop
                // normally instead of throwing and reaches the else branch below.
                while (isActive && inputStream.read(buffer).also { bytesRead = it } != -1 ) {
                    outputStream.write(buffer, 0, bytesRead)
                    // The running total is a Long, so sizes above 2 GiB do not overflow. For
                    // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25
                    // percent, capped at 100 if more bytes arrive than announced. With an unknown
                    // size, progress stays 0, the 2 percent test never passes, and nothing is
                    // published inside the loop.
                    totalBytesRead += bytesRead

                    // Calculate progress
                    val progress = if (downloadService.totalSize > 0 ) {
                        ((totalBytesRead * 100) / downloadService.totalSize).toInt().coerceAtMost(100)
                    } else {
                        0
                    }

                    // Throttle updates (min 2% change and 1 second interval)
                    if (progress >= lastProgress + 2 && System.currentTimeMillis() - downloadService.lastUpdateTime >= 1000 ) {
                        // lastUpdateTime is a service field reset here. Elapsed time is measured
                        // from the service's startTime, so the speed is an average over the whole
                        // download so far.
                        downloadService.lastUpdateTime = System.currentTimeMillis()

                        // Calculate download speed and ETA
                        val elapsedTime = (downloadService.lastUpdateTime - downloadService.startTime)
                        // Integer bytes per second, then MB/s: 10,485,760 bytes in 2000 ms gives
                        // 5,242,880 B/s, which is 5.0.
                        val speed = if (elapsedTime > 0 ) {
                            (totalBytesRead * 1000 / elapsedTime).toDouble() / (1024 * 1024) // MB/s
                        } else {
                            0.0
                        }

                        // Seconds left, clamped to 0..600; e.g. 10 MB remaining at 5.0 MB/s gives
                        // 2.
                        val eta = if (speed > 0 && downloadService.totalSize > 0) {
                            ((downloadService.totalSize - totalBytesRead) / (speed * 1024 * 1024) ).toLong()
                                .coerceIn(0, 600) // 0-10 min max
                        } else {
                            -1L
                        }

                        // Update notification with detailed progress
                        DownloadService.updateProgressNotification(
                            downloadService, progress, totalBytesRead, eta, speed
                        )

                        // Publish progress update
                        DownloadService.stateStore.emit(DownloadProgress(progress, fileId, eta, speed) )

                        // This moves only when an update goes out, so small gains add up until
                        // they reach 2 percent over the last published value.
                        lastProgress = progress
                    }
                }
                // The flush comes before use closes the stream, so every buffered byte is in
                // targetFile before it is renamed or copied.
                outputStream.flush()
            }

            // This is false here when the loop stopped on cancellation; a normal end of stream
            // with the coroutine still active takes the save branch.
            if (isActive) {
                // Move to final location
                val saved = try {
                    // renameTo reports failure by returning false, not by throwing. An IOException
                    // from the fallback deletes the temp file and sends DownloadFailed instead of
                    // DownloadComplete.
                    if (!targetFile.renameTo(finalFile)) {
                        // overwrite true replaces an existing finalFile, and the temp file is
                        // deleted only after the copy returns.
                        targetFile.copyTo(finalFile, true)
                        targetFile.delete()
                    }
                    true
                } catch (e: IOException) {
                    targetFile.delete()
                    DownloadService.stateStore.emit(DownloadFailed(fileId, "File save error: ${e.message}") )
                    false
                }

                if (saved) {
                    DownloadService.stateStore.emit(DownloadComplete(fileId) )
                }
            } else {
                // Clean up partial download
                targetFile.delete()

                // Send result based on cancellation status
                when {
                    // cancelRequested separates a requested cancel from any other stop.
                    downloadService.cancelRequested -> DownloadService.stateStore.emit(DownloadCanceled(fileId) )
                    else -> DownloadService.stateStore.emit(DownloadFailed(fileId, "Download canceled") )
                }
            }

            downloadService.stopDownload()
        }

    } catch (e: CancellationException) {
        // On the JVM, coroutine cancellation uses this same exception type, so a cancellation
        // thrown by a suspending call inside the try lands here and is not rethrown.
        targetFile.delete() // Clean up partial download
        when {
            downloadService.cancelRequested -> DownloadService.stateStore.emit(DownloadCanceled(fileId) )
            else -> DownloadService.stateStore.emit(DownloadFailed(fileId, "Download canceled") )
        }
        // Each handler calls stopDownload because a throw skips the call inside the response
        // block.
        downloadService.stopDownload()
    } catch (e: IOException) {
        targetFile.delete() // Clean up partial download
        when {
            // An OkHttp call cancelled from outside fails with an IOException, so cancelRequested
            // is checked first to report it as a cancel.
            downloadService.cancelRequested -> DownloadService.stateStore.emit(DownloadCanceled(fileId) )
            else -> {
                // Provide more specific error messages
                val errorMessage = when {
                    // These checks match the messages thrown inside the response block.
                    e.message?.contains("Server error") == true -> "Server error"
                    e.message?.contains("No response body") == true -> "Invalid response"
                    else -> "Network error"
                }
                // Only the short label is sent, so timeouts, connection errors and failed writes
                // to targetFile all become Network error.
                DownloadService.stateStore.emit(DownloadFailed(fileId, errorMessage))
            }
        }
        downloadService.stopDownload()
    } catch (e: Exception) {
        targetFile.delete() // Clean up partial download
        when {
            downloadService.cancelRequested -> DownloadService.stateStore.emit(DownloadCanceled(fileId) )
            else -> DownloadService.stateStore.emit(DownloadFailed(fileId, "Unexpected error: ${e.message}") )
        }
        downloadService.stopDownload()
    } finally {
        // Runs on every path, so no stale call or job outlives this download.
        DownloadService.setActiveRequest(downloadService,null)
        downloadService.downloadJob = null
    }
}
