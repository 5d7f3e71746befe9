/*
 * Exercises the app's update paths under Robolectric: a click on the refresh button, a
 * boot-completed broadcast with and without a network, and a my-package-replaced broadcast. Tests
 * set up the backend rule's catalogue and installed apps where they need them, fire the trigger,
 * then poll with waitFor or settle before checking the downloader's queue, the started service,
 * toasts or files on disk. The queue is read from AppDownloaderManager's shared state.
 */
package com.quabenia.store

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import com.quabenia.store.common.ext.getApkFileByPackageName
import com.quabenia.store.data.downloader.AppDownloaderManager
import com.quabenia.store.data.worker.SelfUpdateService
import com.quabenia.store.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val backend = StoreBackendRule()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Lists package names in download order: the app being downloaded, if any, ahead of the
     * pending ones. An idle manager gives an empty list.
     */
    private fun queued() = listOfNotNull(AppDownloaderManager.currentDownloadingApp.value?.packageName) +
        AppDownloaderManager.pendingApps.value.map { it.packageName }

    @Test
    fun refreshQueuesTheUpdatesOfInstalledApps() {
        backend.catalogue(weather, radio, chess)
        installLauncherApp(context, weather.packageName, 2)
        installLauncherApp(context, radio.packageName, 6)
        // The assertion below expects weather and radio queued and chess not, so the test holds
        // only when the catalogue is newer than versions 2 and 6 for the first two and not newer
        // than 1 for chess.
        installLauncherApp(context, chess.packageName, 1)
        // Granted before the activity is built, so the permissions are already in place while it
        // sets up.
        shadowOf(context).grantPermissions(Manifest.permission.INSTALL_PACKAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The device's network is up and validated, the connected network that WorkManager waits for.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        activity.findViewById<Button>(R.id.refresh_button).performClick()
        // Waits for exactly two entries rather than any, so the ordered check below never sees a
        // half-filled queue.
        waitFor("the queued updates") { queued().size == 2 }
        assertEquals(listOf(weather.packageName, radio.packageName), queued())
    }

    @Test
    fun bootWhileConnectedQueuesTheOwnUpdateAlone() {
        backend.catalogue(weather, CatalogueApp("Store", context.packageName, 6, "1.0.6"))
        installLauncherApp(context, weather.packageName, 2)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Checking for updates..." }
        val service = shadowOf(context).nextStartedService
        assertEquals(SelfUpdateService::class.java.name, service.component?.className)
        // create() runs only onCreate, so the foreground notification checked next must already be
        // posted there.
        val running = Robolectric.buildService(SelfUpdateService::class.java, service).create().get()
        val channel = shadowOf(running).lastForegroundNotification.channelId
        // The notification's channel must be registered, because on Android 8 and later a
        // foreground notification on an unknown channel fails.
        assertNotNull(context.getSystemService(NotificationManager::class.java).getNotificationChannel(channel))
        assertNotNull(shadowOf(running).lastForegroundNotification.smallIcon)

        waitFor("the queued update") { queued().isNotEmpty() }
        // Settling after the first entry lets any further queuing show up before the exact-list
        // check.
        settle()
        // Weather is installed at an older version too, yet only the store's own package may be
        // queued.
        assertEquals(listOf(context.packageName), queued())
        assertTrue(shadowOf(running).isStoppedBySelf)
    }

    @Test
    fun bootWithoutConnectionStartsNothing() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // No active network, so the boot broadcast is expected to start no service and show no
        // toast.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        assertNull(shadowOf(context).nextStartedService)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ownPackageReplacedDeletesOnlyTheOwnApk() {
        val own = getApkFileByPackageName(context.packageName)
        val other = getApkFileByPackageName(weather.packageName)
        // Only own's parent folder is created, so other is written on the assumption that both
        // files share that folder.
        own.parentFile!!.mkdirs()
        own.writeText("old self")
        other.writeText("other")

        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        settle()
        assertFalse(own.exists())
        assertTrue(other.exists())
    }
}
