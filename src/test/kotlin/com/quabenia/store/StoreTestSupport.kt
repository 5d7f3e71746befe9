/*
 * What the tests share: the store backend stub on a catalogue of their own, the device's part of a
 * download and of an install, and waiting for the app's background work.
 */
package com.quabenia.store

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.quabenia.store.backend.StoreBackend
import com.quabenia.store.data.di.AppModule
import com.quabenia.store.data.downloader.AppDownloaderManager
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

data class CatalogueApp(val title: String, val packageName: String, val versionCode: Long, val versionName: String) {
    val apk get() = "APK of $packageName $versionCode"
}

val weather = CatalogueApp("Weather", "org.example.weather", 3, "1.2")
val radio = CatalogueApp("Radio", "org.example.radio", 7, "2.0.1")
val chess = CatalogueApp("Chess", "org.example.chess", 1, "0.9")

/** Starts the backend stub on 127.0.0.1 and points the app at it; empties the download queue after. */
class StoreBackendRule : ExternalResource() {
    private lateinit var folder: File
    private lateinit var server: StoreBackend

    fun catalogue(vararg apps: CatalogueApp) {
        File(folder, "files").mkdirs()
        File(folder, "catalogue.json").writeText(apps.joinToString(",", "[", "]") {
            File(folder, "files/${it.packageName}.apk").writeText(it.apk)
            """{"title":"${it.title}","description":"About ${it.title}","package_name":"${it.packageName}",
               "version_code":${it.versionCode},"version_name":"${it.versionName}",
               "url":"files/${it.packageName}.apk","icon_url":"files/${it.packageName}.png"}"""
        })
    }

    override fun before() {
        folder = Files.createTempDirectory("catalogue").toFile()
        server = StoreBackend(File(folder, "catalogue.json").toPath(), 0)
        System.setProperty(AppModule.BACKEND_URL_SETTING, server.baseUrl())
    }

    override fun after() {
        val context = RuntimeEnvironment.getApplication()
        AppDownloaderManager.pendingApps.value.toList().forEach { AppDownloaderManager.cancelDownload(context, it) }
        AppDownloaderManager.currentDownloadingApp.value?.let { AppDownloaderManager.cancelDownload(context, it) }
        server.stop()
        folder.deleteRecursively()
    }
}

/** Runs the main looper until the condition holds, for ten seconds at most. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** Runs the main looper for a while, as the app's background work goes on. */
fun settle(millis: Long = 1_000) {
    val end = System.currentTimeMillis() + millis
    waitFor("nothing") { System.currentTimeMillis() >= end }
}

/** The views of type T shown under this one. */
inline fun <reified T : View> View.allViews(): List<T> = allViews(T::class.java)

fun <T : View> View.allViews(type: Class<T>): List<T> = when {
    type.isInstance(this) && isShown -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allViews(type) }
    else -> emptyList()
}

/** The id of the newest download of the package that DownloadManager holds, or null. */
fun downloadId(context: Context, packageName: String): Long? {
    val downloadManager = shadowOf(context.getSystemService(DownloadManager::class.java))
    return (0L..50L).lastOrNull { id ->
        downloadManager.getRequest(id)?.let { shadowOf(it).title == packageName } == true
    }
}

/** The device's part of a download: moves the bytes from the request's uri to its destination. */
fun deviceDownloads(context: Context, packageName: String, status: Int = DownloadManager.STATUS_SUCCESSFUL) {
    waitFor("the download of $packageName") { downloadId(context, packageName) != null }
    val downloadManager = shadowOf(context.getSystemService(DownloadManager::class.java))
    val request = shadowOf(downloadManager.getRequest(downloadId(context, packageName)!!))
    val bytes = URL(request.uri.toString()).readBytes()
    request.totalSize = bytes.size.toLong()
    request.bytesSoFar = if (status == DownloadManager.STATUS_SUCCESSFUL) bytes.size.toLong() else bytes.size / 2L
    if (status == DownloadManager.STATUS_SUCCESSFUL) File(request.destination.path!!).writeBytes(bytes)
    request.status = status
}

/** The device's part of an install: the system installs the package and finishes its newest session. */
fun deviceInstalls(context: Context, app: CatalogueApp) {
    val installer = context.packageManager.packageInstaller
    installLauncherApp(context, app.packageName, app.versionCode)
    shadowOf(installer).setSessionSucceeds(installer.allSessions.filter { it.appPackageName == app.packageName }.maxOf { it.sessionId })
}

/** A package with a launcher activity, as AppResolver finds installed apps. */
fun installLauncherApp(context: Context, packageName: String, versionCode: Long) {
    val packageManager = shadowOf(context.packageManager)
    packageManager.installPackage(PackageInfo().apply {
        this.packageName = packageName
        longVersionCode = versionCode
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
    })
    val activity = ComponentName(packageName, "$packageName.MainActivity")
    packageManager.addActivityIfNotPresent(activity)
    packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
    })
}
