/*
 * Robolectric tests of the app details screen, run against the backend stub. Each test opens the
 * main screen and clicks an app's card, then clicks the action button. The device's part is played
 * by deviceDownloads and deviceInstalls. The tests check the queue, where a second app waits while
 * the first downloads, along with progress, installing and installed states, cancel, failure
 * toasts, downloads removed outside the app and the update button. AppDownloaderManager keeps its
 * pending and current apps in shared state, so StoreBackendRule cancels whatever is still queued
 * after each test.
 */
package com.quabenia.store

import android.app.DownloadManager
import android.content.pm.PackageInstaller.SessionParams
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import com.quabenia.store.common.ext.getApkFileByPackageName
import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.presentation.MainActivity
import com.quabenia.store.presentation.features.detail.AppDetailsFragment
import com.quabenia.store.presentation.features.detail._AppDetailsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppDetailsTest {
    @get:Rule
    val backend = StoreBackendRule()

    private val context = RuntimeEnvironment.getApplication()

    /** Starts the app and clicks the app's card, as a user would; gives the details screen. */
    private fun openDetails(app: CatalogueApp): View {
        // Each call builds a new MainActivity. Opening the same app twice therefore gives two
        // separate screens.
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Cards appear only after the catalogue arrives from the stub, so the main looper runs
        // until this app's card is shown.
        waitFor("the card of ${app.title}") { root.allViews<ImageCardView>().any { it.titleText == app.title } }
        root.allViews<ImageCardView>().first { it.titleText == app.title }.performClick()
        // allViews counts only shown views, so a shown action button marks the details screen as
        // ready.
        waitFor("the details of ${app.title}") { root.allViews<Button>().any { it.id == R.id.action_button } }
        return root
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun installFromDetailsEndsInstalledWhileTheQueueGoesOn() {
        backend.catalogue(weather, radio)
        val screen = openDetails(weather)
        assertEquals("Weather", screen.text(R.id.app_title))
        assertEquals("1.2", screen.text(R.id.app_version))
        assertEquals("Install", screen.text(R.id.action_button))
        // An app that is not installed offers Install and keeps the update button hidden.
        assertFalse(screen.findViewById<View>(R.id.update_button).isShown)

        screen.findViewById<Button>(R.id.action_button).performClick()
        // Radio is queued from its own screen while Weather is still in progress, so Radio has to
        // wait.
        openDetails(radio).findViewById<Button>(R.id.action_button).performClick()
        // With STATUS_RUNNING, deviceDownloads sets bytesSoFar to half of totalSize. For a 28-byte
        // APK that is 14 of 28, which the screen shows as 50%.
        deviceDownloads(context, weather.packageName, DownloadManager.STATUS_RUNNING)
        waitFor("the progress") { screen.text(R.id.progress_text) == "50%" }
        deviceDownloads(context, weather.packageName)
        waitFor("the install") { screen.text(R.id.progress_text) == "Installing…" }
        // The file now holds the stub's bytes, "APK of org.example.weather 3", at
        // Downloads/org.example.weather.apk.
        assertEquals(weather.apk, getApkFileByPackageName(weather.packageName).readText())

        // Another installer's session ends meanwhile: that is not this install's outcome.
        val installer = context.packageManager.packageInstaller
        val other = installer.createSession(SessionParams(SessionParams.MODE_FULL_INSTALL).apply { setAppPackageName("org.example.other") })
        installer.openSession(other)
        shadowOf(installer).setSessionFails(other)
        // settle gives the app a second of looper time to react to the foreign session's end
        // before the check.
        settle()
        assertTrue(screen.findViewById<View>(R.id.progress_text).isShown)

        // The package is installed at version 3 and the newest Weather session succeeds. After
        // that the screen offers Uninstall and the downloaded APK is deleted.
        deviceInstalls(context, weather)
        waitFor("the installed state") { screen.text(R.id.action_button) == "Uninstall" }
        assertFalse(getApkFileByPackageName(weather.packageName).exists())
        // Radio's request being held by DownloadManager shows that the queue moved on once Weather
        // finished.
        assertTrue(downloadId(context, radio.packageName) != null)
    }

    @Test
    fun anotherScreenOfAQueuedAppShowsItPending() {
        backend.catalogue(weather, radio)
        openDetails(weather).findViewById<Button>(R.id.action_button).performClick()
        val first = openDetails(radio)
        // This second Radio screen queues the app. The first Radio screen, opened before the
        // click, must still show the pending state.
        openDetails(radio).findViewById<Button>(R.id.action_button).performClick()

        waitFor("the pending state") { first.text(R.id.action_button) == "Cancel" }
    }

    @Test
    fun cancelDuringDownloadReturnsToIdle() {
        backend.catalogue(weather)
        val screen = openDetails(weather)
        screen.findViewById<Button>(R.id.action_button).performClick()
        // Waiting for the request means the second click cancels a download that is already
        // running.
        waitFor("the download") { downloadId(context, weather.packageName) != null }

        screen.findViewById<Button>(R.id.action_button).performClick()
        waitFor("the idle state") { screen.text(R.id.action_button) == "Install" }
        assertFalse(screen.findViewById<View>(R.id.progress_text).isShown)
        // Cancelling also removes the request from DownloadManager, so downloadId finds none.
        assertNull(downloadId(context, weather.packageName))
    }

    @Test
    fun updateButtonShowsOnlyForAnOlderInstalledVersion() {
        backend.catalogue(weather, radio)
        // Weather is installed at version 2 against the catalogue's 3, so it shows Update. Radio
        // is installed at 7, the same as the catalogue's 7, so it does not.
        installLauncherApp(context, weather.packageName, weather.versionCode - 1)
        installLauncherApp(context, radio.packageName, radio.versionCode)

        val older = openDetails(weather)
        assertEquals("Uninstall", older.text(R.id.action_button))
        assertTrue(older.findViewById<View>(R.id.update_button).isShown)

        val same = openDetails(radio)
        assertEquals("Uninstall", same.text(R.id.action_button))
        assertFalse(same.findViewById<View>(R.id.update_button).isShown)
    }

    @Test
    fun failedDownloadToastsAndTheNextAppStarts() {
        backend.catalogue(weather, radio)
        openDetails(weather).findViewById<Button>(R.id.action_button).performClick()
        openDetails(radio).findViewById<Button>(R.id.action_button).performClick()

        // A failed status writes no file. The app then toasts the app's title and starts the next
        // queued app.
        deviceDownloads(context, weather.packageName, DownloadManager.STATUS_FAILED)
        waitFor("the failure toast") { ShadowToast.getTextOfLatestToast() == "Failed to download Weather" }
        waitFor("the next download") { downloadId(context, radio.packageName) != null }
    }

    @Test
    fun downloadRemovedOutsideTheAppLetsTheNextStart() {
        backend.catalogue(weather, radio)
        openDetails(weather).findViewById<Button>(R.id.action_button).performClick()
        openDetails(radio).findViewById<Button>(R.id.action_button).performClick()
        waitFor("the download") { downloadId(context, weather.packageName) != null }

        // As the system notification's cancel does.
        context.getSystemService(DownloadManager::class.java).remove(downloadId(context, weather.packageName)!!)
        // A request removed outside the app must still free the queue, so that Radio's download
        // starts.
        waitFor("the next download") { downloadId(context, radio.packageName) != null }
    }

    @Test
    fun leanbackDetailsScreenOpensForItsApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This test sets no catalogue, so the fragment gets its app only from the arguments
        // bundle.
        val app = RemoteApp("Weather", "About Weather", weather.packageName, 3, "1.2", "", "")
        val fragment = AppDetailsFragment().apply { arguments = _AppDetailsFragmentArgs(app).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // A resumed fragment after commitNow shows that it got through attach, injection and view
        // creation with these arguments.
        assertTrue(fragment.isResumed)
    }
}
