/*
 * Installs a downloaded APK for a remote app and publishes the progress through one shared state
 * flow. installApp opens the APK on the IO dispatcher and passes the stream to
 * AppPackageInstaller, which commits the install session. It then marks the state as installing
 * and registers an AppInstallationObserver on the main dispatcher. The observer's callbacks delete
 * the APK, record success or failure and call the completion callback. Errors other than
 * cancellation reset the state and report false at once. Because this is a singleton, every caller
 * shares the same state.
 */
package com.quabenia.store.data.installer

import android.content.Context
import com.quabenia.store.common.ext.getApkFileByPackageName
import com.quabenia.store.domain.entity.RemoteApp
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

object AppInstallerManager {

    /**
     * Only this object writes the flow; readers get the read-only view below.
     */
    private val _appInstallationState = MutableStateFlow(AppInstallationState())
    val currentAppInstallationState: StateFlow<AppInstallationState> = _appInstallationState.asStateFlow()

    suspend fun installApp(
        context: Context,
        app: RemoteApp,
        onInstallProcessComplete: suspend (isInstallationSuccess: Boolean) -> Unit
    ) {

        // The APK is looked up by package name, so it must already be downloaded under that name
        // before installation starts.
        val apkFile = getApkFileByPackageName(app.packageName)

        try {

            // A missing APK throws FileNotFoundException here, before any install session is
            // created.
            val apkFileInputStream = withContext(Dispatchers.IO) {
                FileInputStream(apkFile)
            }

            AppPackageInstaller.installPackage(
                context = context,
                inputStream = apkFileInputStream,
                packageName = app.packageName
            )

            // installPackage blocks until the session is committed, so the installing state is set
            // only after the commit.
            _appInstallationState.update {
                it.copy(
                    currentApp = app,
                    installationState = AppInstallationState.STATE_INSTALLING
                )
            }

        } catch (e: FileNotFoundException) {

            Timber.d("installApk: FAILED ::: " + e.localizedMessage)
            resetState()
            onInstallProcessComplete(false)

            return

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below does not report it as a failed
            // install.
            throw e
        } catch (e: Exception) {

            Timber.d("installApk: FAILED ::: " + e.localizedMessage)
            resetState()
            onInstallProcessComplete(false)

            return

        }

        val observer = AppInstallationObserver(
            context = context,
            onAppInstallationSuccess = {

                if (apkFile.exists()) {
                    apkFile.delete()
                }

                this._appInstallationState.update {
                    it.copy(
                        currentApp = app,
                        installationState = AppInstallationState.STATE_INSTALL_SUCCESS
                    )
                }

                onInstallProcessComplete(true)

            },
            onAppInstallationFailed = {

                if (apkFile.exists()) {
                    apkFile.delete()
                }

                this._appInstallationState.update {
                    it.copy(
                        currentApp = app,
                        installationState = AppInstallationState.STATE_INSTALL_FAILED
                    )
                }

                onInstallProcessComplete(false)

            }
        )

        // The observer is started on the main dispatcher, and the install outcome comes back only
        // through its two callbacks.
        withContext(Dispatchers.Main) {
            observer.observe(app.packageName)
        }

    }

    /**
     * Clears the current app and sets the undefined state; it is public so callers can clear a
     * finished result.
     */
    fun resetState() {
        this._appInstallationState.update {
            it.copy(
                currentApp = null,
                installationState = AppInstallationState.STATE_UNDEFINED
            )
        }
    }

}
