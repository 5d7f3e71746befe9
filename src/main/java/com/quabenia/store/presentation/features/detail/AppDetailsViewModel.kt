/*
 * Holds the details screen's download state in a StateFlow and changes it only through setIntent,
 * which maps each intent to a new AppDownloadState. Progress and idle intents carry their values
 * straight into the state. The install check asks the repository for the local copy and picks one
 * of three idle codes. Collectors of state see every change, since each branch copies the current
 * value inside update.
 */
package com.quabenia.store.presentation.features.detail

import androidx.lifecycle.ViewModel

import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.domain.repository.AppDetailRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AppDetailsViewModel @Inject constructor(
    private val repository: AppDetailRepository
) : ViewModel() {
    /**
     * Private mutable flow: outside code reads only the read-only state view and writes through
     * setIntent.
     */
    private val _state = MutableStateFlow(AppDetailsState())
    val state: StateFlow<AppDetailsState> = _state.asStateFlow()

    fun setIntent(intent: AppDetailsIntent) {
        when (intent) {
            is AppDetailsIntent.CheckForAppInstalledOrNotState ->
                checkForAppInstalledOrNotState(intent.app)

            is AppDetailsIntent.SetDownloadingProgress -> _state.update {
                it.copy(
                    downloadState = AppDownloadState.DOWNLOADING(
                        intent.progress
                    )
                )
            }

            is AppDetailsIntent.SetStateToIdle -> _state.update {
                it.copy(
                    downloadState = AppDownloadState.IDLE(
                        intent.idleState
                    )
                )
            }

            AppDetailsIntent.SetStateToPending -> _state.update {
                it.copy(downloadState = AppDownloadState.PENDING)
            }

            AppDetailsIntent.SetStateToInstalling -> _state.update {
                it.copy(
                    downloadState = AppDownloadState.INSTALLING
                )
            }


        }
    }

    private fun checkForAppInstalledOrNotState(remoteApp: RemoteApp) {
        val localApp = repository.getLocalApp(remoteApp)

        // The version codes are compared only when a local copy exists. Only a strictly higher
        // remote versionCode counts as an update, so remote 5 against local 3 gives
        // IDLE_INSTALLED_HAS_UPDATE, while equal codes or a lower remote code give
        // IDLE_ALREADY_INSTALLED.
        if (localApp == null) {
            // App not installed
            _state.update { it.copy(downloadState = AppDownloadState.IDLE(AppDownloadState.IDLE_NOT_INSTALLED)) }
        } else if (remoteApp.versionCode > localApp.versionCode) {
            // Installed app has an update
            _state.update { it.copy(downloadState = AppDownloadState.IDLE(AppDownloadState.IDLE_INSTALLED_HAS_UPDATE)) }
        } else {
            // App is up to date
            _state.update { it.copy(downloadState = AppDownloadState.IDLE(AppDownloadState.IDLE_ALREADY_INSTALLED)) }
        }
    }


}
