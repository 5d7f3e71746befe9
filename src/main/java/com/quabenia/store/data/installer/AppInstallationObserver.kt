/*
 * Reports the outcome of a package installation by registering a session callback on the system
 * package installer when observe is called. When a session finishes, the matching success or
 * failure handler runs as a coroutine on the main thread, and the callback then removes itself.
 */
package com.quabenia.store.data.installer

import android.content.Context
import android.content.pm.PackageInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Class to track the installation process
 */
class AppInstallationObserver(
    context: Context,
    private val onAppInstallationSuccess: suspend () -> Unit,
    private val onAppInstallationFailed: suspend () -> Unit,
) {

    private var packageName: String? = null
    /** The sessions of packageName when observe was called; others' sessions are not reported. */
    private var sessionIds = emptyList<Int>()
    /**
     * SupervisorJob keeps one failing handler coroutine from cancelling the scope, so later
     * outcomes can still be launched in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val packageManager = context.packageManager

    /**
     * A custom session callback for tracking the subsequent installation status
     */
    private val packageChangeObserver =
        object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) {
                Timber.d("onCreated: $sessionId")
            }

            override fun onBadgingChanged(sessionId: Int) {
                Timber.d("onBadgingChanged: $sessionId")
            }

            override fun onActiveChanged(sessionId: Int, active: Boolean) {
                Timber.d("onActiveChanged: $active")
            }

            override fun onProgressChanged(sessionId: Int, progress: Float) {
                Timber.d("onProgressChanged: progress changed: $progress")
            }

            override fun onFinished(sessionId: Int, success: Boolean) {
                Timber.d("onFinished: finished session $success")
                if (sessionId !in sessionIds) return

                // onFinished is not a suspend function, so the suspend handlers are launched in
                // the scope rather than called directly.
                scope.launch {
                    if (success) {
                        onAppInstallationSuccess.invoke()
                    } else {
                        onAppInstallationFailed.invoke()
                    }
                }

                // Because the callback unregisters after the first finished session, observe must
                // be called again to track another installation.
                packageManager.packageInstaller.unregisterSessionCallback(this)
            }
        }

    fun observe(packageName: String) {
        this.packageName = packageName
        val packageInstaller = packageManager.packageInstaller
        sessionIds = packageInstaller.mySessions.filter { it.appPackageName == packageName }.map { it.sessionId }
        packageInstaller.registerSessionCallback(packageChangeObserver)
    }
}
