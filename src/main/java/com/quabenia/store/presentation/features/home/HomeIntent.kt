/*
 * Commands for HomeViewModel.setIntent; SetApps and SetUiState each replace one HomeState field.
 */
package com.quabenia.store.presentation.features.home

import com.quabenia.store.common.util.UIState
import com.quabenia.store.domain.entity.RemoteApp

sealed interface HomeIntent {
    object GetApps : HomeIntent
    data class SetApps(val apps: List<RemoteApp>) : HomeIntent
    data class SetUiState(val uiState: UIState) : HomeIntent
}
