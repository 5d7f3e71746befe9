/*
 * Asks the repository which apps have updates for this device, identified by model, board, MAC and
 * SDK level, and passes them to AppDownloaderManager. If this app's own package is in the list,
 * only that one is enqueued. Otherwise every listed app is enqueued. A non-success, null or empty
 * result enqueues nothing.
 */
package com.quabenia.store.data.worker

import android.content.Context
import android.os.Build
import com.quabenia.store.common.ext.formatForModel
import com.quabenia.store.common.util.PhysicalMacAddress
import com.quabenia.store.common.util.Resource
import com.quabenia.store.data.downloader.AppDownloaderManager
import com.quabenia.store.domain.repository.AppsRepository
import timber.log.Timber

suspend fun checkForUpdate(context: Context, repository: AppsRepository) {
    val model = Build.MODEL.formatForModel()
    val board = Build.BOARD
    // When no MAC is found, a fixed placeholder string is sent so the request still carries a
    // value.
    val phoneMac = PhysicalMacAddress.getPhoneMac() ?: "mac_not_found"
    val sdk = Build.VERSION.SDK_INT

    val result = repository.checkForUpdates(model, board, phoneMac, sdk)

    Timber.d("checkForUpdate: Checking for UpdateResponse type...")
    if (result is Resource.Success) {
        Timber.d("checkForUpdate: Checking for UpdateResponse data nullability...")
        result.data?.let { data ->
            Timber.d("checkForUpdate: Checking for UpdateResponse data containing...")
            if (data.isNotEmpty()) {
                Timber.d("checkForUpdate: Checking if self is contained in the update...")
                // A pending self-update takes priority over all other updates
                data.firstOrNull {
                    // The running app is matched by its package name from the context.
                    it.packageName == context.packageName
                }?.let {
                    AppDownloaderManager.enqueueApp(context, it)
                    // Because let is inline, this returns from checkForUpdate itself. For a list
                    // of [A, self, B], only self is enqueued.
                    return
                }


                Timber.d("checkForUpdate: Updating other apps...")
                // Apps are enqueued one by one in the order the repository returned them.
                data.forEach {
                    Timber.d("checkForUpdate: Enqueueing ${it.title}")
                    AppDownloaderManager.enqueueApp(context, it)
                }
            }
        }
    }
}
