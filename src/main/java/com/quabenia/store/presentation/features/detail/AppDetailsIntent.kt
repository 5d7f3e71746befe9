/*
 * Commands for the details view model: four set the download state directly, and one compares a
 * remote app with its installed copy.
 */
package com.quabenia.store.presentation.features.detail

import com.quabenia.store.domain.entity.RemoteApp

sealed interface AppDetailsIntent {
    data class SetStateToIdle(val idleState: Int) : AppDetailsIntent
    object SetStateToPending : AppDetailsIntent
    object SetStateToInstalling : AppDetailsIntent
    data class SetDownloadingProgress(val progress: Int) : AppDetailsIntent
    data class CheckForAppInstalledOrNotState(val app: RemoteApp) : AppDetailsIntent
}
