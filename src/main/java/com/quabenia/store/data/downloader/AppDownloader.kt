/*
 * Starts one APK download through the system DownloadManager, saving it as "<packageName>.apk" in
 * the public Downloads directory.
 */
package com.quabenia.store.data.downloader

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.quabenia.store.common.ext.getApkFileByPackageName
import com.quabenia.store.domain.entity.RemoteApp

object AppDownloader {

    fun enqueueDownload(app: RemoteApp, downloadManager: DownloadManager): Long {
        val file = app.packageName.getApkFileByPackageName()
        // A file already at the path from getApkFileByPackageName is deleted before the new
        // request is made.
        if (file.exists()) file.delete()
        val request = DownloadManager.Request(Uri.parse(app.url))
        request.setTitle(app.packageName)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            app.packageName + ".apk"
        )
        // The returned id identifies this download for later monitoring or removal.
        return downloadManager.enqueue(request)
    }
}
