/*
 * Home-screen snapshot held by HomeViewModel, starting at UIState.NOTHING with no apps; every
 * change replaces it through copy.
 */
package com.quabenia.store.presentation.features.home

import com.quabenia.store.common.util.UIState
import com.quabenia.store.domain.entity.RemoteApp

data class HomeState(
    val uiState: UIState = UIState.NOTHING,
    val apps: List<RemoteApp> = emptyList()
)
