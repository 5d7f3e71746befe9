/*
 * Watches one DownloadManager download by polling its row about once a second on a background
 * coroutine and reports progress, success or failure through the constructor callbacks. Polling
 * starts as soon as the object is built. closeDownloadProgressMonitor is the one shutdown path: it
 * sets a flag, cancels the job and closes the current cursor, and the loop also calls it itself
 * once the download ends.
 */
package com.quabenia.store.data.downloader

import android.app.DownloadManager
import android.database.Cursor
import android.database.StaleDataException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class DownloadProgressMonitor(
    private val downloadId: Long,
    private val downloadManager: DownloadManager,
    private val onDownloadFinished: suspend () -> Unit,
    private val onDownloadProgress: (progress: Int) -> Unit,
    private val onDownloadFailed: suspend () -> Unit
) {

    /**
     * Volatile because the polling coroutine writes this field while closeDownloadProgressMonitor
     * may read and close it from another thread.
     */
    @Volatile
    private var cursor: Cursor? = null

    @Volatile
    private var isDownloadFinished = false


    /**
     * No dispatcher is given, so the polling coroutine runs on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private var monitorJob: Job? = null

    init {

        monitorJob?.cancel()

        monitorJob = scope.launch {
            // A read of the cursor that closeDownloadProgressMonitor has just closed throws here.
            try {
                monitorDownloadProgress()
            } catch (e: StaleDataException) {
                Timber.d("exception " + e.localizedMessage)
                closeDownloadProgressMonitor()
            }
        }


    }


    /**
     * Setting the flag first lets the loop stop at its next check even if cancellation has not yet
     * reached it; cancel also interrupts a pending delay.
     */
    fun closeDownloadProgressMonitor(){
        isDownloadFinished = true

        monitorJob?.cancel()



        if (cursor != null && !cursor!!.isClosed) {
            cursor!!.close()
        }



    }


    // Polls the download status once per second until it finishes, fails or the monitor is closed.
    private suspend fun  monitorDownloadProgress() {

        var progress = 0
        if(isDownloadFinished) return
        delay(1000)


        while (true) {

            val q = DownloadManager.Query().setFilterById(downloadId)

            cursor = downloadManager.query(q)


            // With no cursor the loop ends without calling any callback.
            if (cursor == null) return


            if (cursor!!.isClosed) return

            // No matching row: the download was removed, e.g. cancelled from the system
            // notification, which fails it unless this monitor was closed first.
            if (!cursor!!.moveToFirst()) {
                if (!isDownloadFinished) onDownloadFailed()
                closeDownloadProgressMonitor()
                return
            }



            val status = cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (status) {
                DownloadManager.STATUS_PENDING -> {
                    Timber.d("monitorDownloadProgress: pending $downloadId")
                }

                DownloadManager.STATUS_RUNNING -> {
                    val totalBytes =
                        cursor!!.getLong(cursor!!.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    if (totalBytes > 0) {
                        val downloadedBytes =
                            cursor!!.getLong(cursor!!.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        // Multiplying before dividing keeps whole percentages, e.g. 2500 of 10000
                        // bytes gives 2500*100/10000 = 25.
                        val newProgress = (downloadedBytes * 100 / totalBytes).toInt()
                        // Because progress starts at 0, a first reading of 0% is never reported.
                        if (newProgress != progress) { // Update only on change
                            progress = newProgress
                            Timber.d("Download Status: Running :: progress: $progress")

                            // Only the progress callback is moved to the main thread; the finished
                            // and failed callbacks run on the polling thread.
                            withContext(Dispatchers.Main) {
                                onDownloadProgress(progress)
                            }
                        }
                    }
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    Timber.d("Download Status: Success")
                    onDownloadFinished()
                    closeDownloadProgressMonitor()

                }

                DownloadManager.STATUS_FAILED -> {
                    Timber.d("Download Status: Download Failed or Paused")
                    onDownloadFailed()
                    closeDownloadProgressMonitor()

                }
            }

            cursor?.close()


            // Set by closeDownloadProgressMonitor after a success or failure, so a finished
            // download is polled no further.
            if(isDownloadFinished) return

            delay(1000)
        }


    }


}
