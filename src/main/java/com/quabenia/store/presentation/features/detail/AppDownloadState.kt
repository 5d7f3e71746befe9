/*
 * Download lifecycle for one app: idle with a status code from the companion constants, pending,
 * downloading with a progress value, or installing.
 */
package com.quabenia.store.presentation.features.detail

sealed interface AppDownloadState {
    data class IDLE(val idleState: Int) : AppDownloadState

    object PENDING : AppDownloadState

    data class DOWNLOADING(val progress: Int) : AppDownloadState

    object INSTALLING : AppDownloadState

    companion object {
        const val IDLE_NOT_INSTALLED = 1
        const val IDLE_ALREADY_INSTALLED = 0
        const val IDLE_INSTALLED_HAS_UPDATE = 2
    }
}
