/*
 * Runs the update check from a started service. On creation it goes to the foreground on Android O
 * and later, then launches checkForUpdate on the IO dispatcher in the service's lifecycleScope and
 * stops itself once the check has ended.
 * onStartCommand does no work of its own; it only sets the restart mode.
 */
package com.quabenia.store.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.quabenia.store.R
import com.quabenia.store.domain.repository.AppsRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SelfUpdateService : Hilt_SelfUpdateService() {
    @Inject
    lateinit var repository: AppsRepository

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so starts another check.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate: started service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val NOTIFICATION_CHANNEL_ID = "update_notification_id"
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_LOW)
            )
            val notification = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("Updating...")
                .setContentText("Updating some important stuff...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()

            // The notification id of 1 must be non-zero for startForeground to accept it.
            startForeground(1, notification)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            checkForUpdate(applicationContext, repository)
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Passing true also removes the foreground notification when the service ends.
        stopForeground(true)
        super.onDestroy()
    }
}
