/*
 * Runs a one-at-a-time download-and-install queue that observers read through StateFlows.
 * enqueueApp adds an app to the pending list and, when nothing is current, checkNext starts the
 * first pending app. downloadApp moves that app into current, enqueues it through AppDownloader
 * and attaches a DownloadProgressMonitor. The monitor's callbacks publish progress, hand a
 * finished file to AppInstallerManager, and call checkNext after an install result or a failed
 * download. This loop runs until the pending list is empty, and then all state is reset.
 */
package com.quabenia.store.data.downloader

import android.app.DownloadManager
import android.content.Context
import com.quabenia.store.common.ext.showToastInMainThread
import com.quabenia.store.data.installer.AppInstallerManager
import com.quabenia.store.domain.entity.RemoteApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

object AppDownloaderManager {
    /**
     * Every change builds a new list instead of mutating the current one, so the flow's value
     * actually changes and collectors are notified.
     */
    private val _pendingApps = MutableStateFlow<MutableList<RemoteApp>>(mutableListOf())
    val pendingApps: StateFlow<MutableList<RemoteApp>> = _pendingApps.asStateFlow()
    private var downloadProgressMonitor: DownloadProgressMonitor? = null
    private val _currentDownloadingApp = MutableStateFlow<RemoteApp?>(null)
    val currentDownloadingApp: StateFlow<RemoteApp?> = _currentDownloadingApp.asStateFlow()
    private val _downloadingProgress = MutableStateFlow<Int?>(null)
    val downloadingProgress: StateFlow<Int?> = _downloadingProgress.asStateFlow()
    /**
     * Holds the id of the current download, which cancelDownload uses to remove it from
     * DownloadManager; it stays -1 until the first download.
     */
    private var downloadId = -1L

    fun enqueueApp(context: Context, remoteApp: RemoteApp) {
        Timber.d("enqueueApp: " + remoteApp.title)
        _pendingApps.updateAndGet {
            (it + remoteApp).toMutableList()
        }
        // Only one download runs at a time. For example, with A current, enqueuing B only adds B
        // to the pending list, and B starts when A's callback calls checkNext.
        if (_currentDownloadingApp.value != null) return
        checkNext(context)
    }

    private fun checkNext(context: Context) {

        when {
            // Once the queue is drained, progress, the current app and the installer state are all
            // cleared.
            _pendingApps.value.isEmpty() -> {
                resetAllStates()
            }

            _pendingApps.value.isNotEmpty() -> {
                downloadApp(context, _pendingApps.value.first())
            }
        }
    }

    private fun downloadApp(context: Context, app: RemoteApp) {
        Timber.d("downloadApp: Download started for " + app.title)
        // The app becomes current before it leaves the pending list. With pending [A, B], this
        // gives current A and pending [B].
        _currentDownloadingApp.update { app }
        _pendingApps.update {
            (it - app).toMutableList()
        }
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = AppDownloader.enqueueDownload(app, downloadManager)
        try {
            downloadProgressMonitor = DownloadProgressMonitor(
                downloadId,
                downloadManager,
                onDownloadFinished = {
                    Timber.d(
                        "downloadApp: started installing "
                                + app.title
                    )
                    AppInstallerManager.installApp(context, app) {
                        // A false install result shows a toast, but the queue moves on to the next
                        // app either way.
                        if (!it) {
                            context.showToastInMainThread("Failed to install ${app.title}")
                        }
                        checkNext(context)
                    }
                },
                onDownloadProgress = { progress ->
                    Timber.d("downloadApp: progress: $progress")
                    _downloadingProgress.update { progress }
                },
                onDownloadFailed = {
                    context.showToastInMainThread("Failed to download ${app.title}")
                    checkNext(context)
                }
            )
        } catch (failure: Exception) {
            Timber.d("downloadApp: Failure: $failure")
        }
    }

    fun cancelDownload(context: Context, app: RemoteApp) {
        // The current app is matched by packageName, but pending apps are matched by equality
        // through contains.
        if (_currentDownloadingApp.value?.packageName == app.packageName) {
            downloadProgressMonitor?.closeDownloadProgressMonitor()
            (context.getSystemService(
                Context.DOWNLOAD_SERVICE
            ) as DownloadManager).remove(downloadId)
            // The monitor is closed and the system download removed before the state is reset, and
            // only then does checkNext start the next pending app.
            resetAllStates()
            checkNext(context)
        } else if (_pendingApps.value.contains(app)) {
            // A pending app has no system download yet, so removing it from the list is enough.
            _pendingApps.update { pendingApps -> (pendingApps - app).toMutableList() }
        }
    }

    private fun resetDownloadProgress() {
        _downloadingProgress.update { null }
    }

    private fun resetCurrentDownloadingApp() {
        _currentDownloadingApp.update { null }
    }

    private fun resetAllStates() {
        resetDownloadProgress()
        resetCurrentDownloadingApp()
        AppInstallerManager.resetState()
    }
}
