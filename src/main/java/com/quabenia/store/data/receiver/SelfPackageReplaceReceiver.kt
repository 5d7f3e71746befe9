/*
 * When this app's own package has been replaced, looks up the APK file that
 * getApkFileByPackageName gives for the app's package name. If that file exists, it is deleted and
 * the deletion is logged. A null context or any other action does nothing.
 */
package com.quabenia.store.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quabenia.store.common.ext.getApkFileByPackageName
import timber.log.Timber

class SelfPackageReplaceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) return

        context?.let { c ->
            val apkFile = getApkFileByPackageName(c.packageName)
            if (apkFile.exists()) {
                apkFile.delete()
                Timber.d("onReceive: deleted ${c.packageName} from folders")
            }
        }
    }
}
