/*
 * Home-screen view model: setIntent folds each intent into a StateFlow of HomeState, and the
 * repository's paged app flow is exposed beside it. The paged flow is cached in viewModelScope, so
 * later collectors reuse pages already loaded while the view model lives.
 */
package com.quabenia.store.presentation.features.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.domain.repository.AppsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    repository: AppsRepository
) : ViewModel() {
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()
    /**
     * Built once at construction, so collecting it again does not restart paging; it is separate
     * from state.apps.
     */
    val apps: Flow<PagingData<RemoteApp>> = repository.loadApps().cachedIn(viewModelScope)

    fun setIntent(intent: HomeIntent) {
        when (intent) {
            is HomeIntent.SetApps -> {
                // update reruns the copy atomically if another caller changed the state meanwhile.
                _state.update { it.copy(apps = intent.apps) }
            }

            is HomeIntent.SetUiState -> {
                _state.update { it.copy(uiState = intent.uiState) }
            }

            HomeIntent.GetApps -> {
                viewModelScope.launch(Dispatchers.IO) {
                }
            }
        }
    }

}
