/*
 * When boot completes and the device is connected, shows a short toast and starts
 * SelfUpdateService as a background service. Otherwise onReceive returns without doing anything.
 */
package com.quabenia.store.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.quabenia.store.common.ext.isConnected
import com.quabenia.store.common.ext.startBackgroundService
import com.quabenia.store.data.worker.SelfUpdateService

class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other delivered action is ignored, so only a boot can start the update service.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        if (!context.isConnected()) return
        Toast.makeText(context, "Checking for updates...", Toast.LENGTH_SHORT).show()
        context.startBackgroundService(SelfUpdateService::class.java)
    }

    companion object {
        private const val TAG = "BootCompletedReceiver"
    }
}
