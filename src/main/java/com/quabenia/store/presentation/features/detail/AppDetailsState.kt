/*
 * Screen state holding one download state, starting idle and not installed.
 */
package com.quabenia.store.presentation.features.detail

data class AppDetailsState(
    val downloadState: AppDownloadState = AppDownloadState.IDLE(AppDownloadState.IDLE_NOT_INSTALLED),


)
