/*
 * Implements the app-list repository on top of the remote service and the local package resolver.
 * An update check sends the locally launchable packages with their version codes and maps the
 * reply to domain apps. The catalogue is exposed as a paging flow.
 */
package com.quabenia.store.data.repository

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.quabenia.store.common.util.Resource
import com.quabenia.store.common.util.returnResult
import com.quabenia.store.data.paging.AppPagingSource
import com.quabenia.store.data.remote.body.CheckForUpdatesBody
import com.quabenia.store.data.remote.service.AppApiService
import com.quabenia.store.data.resolver.AppResolver
import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.domain.repository.AppsRepository
import kotlinx.coroutines.flow.Flow

class AppsRepositoryImpl constructor(
    private val context: Context,
    private val apiService: AppApiService
) : AppsRepository {

    override suspend fun checkForUpdates(
        model: String,
        board: String,
        mc: String,
        api: Int
    ): Resource<List<RemoteApp>> {
        // The block only produces the success value; any other outcome is left to returnResult.
        return returnResult {
            val localApps = AppResolver.getApplications(context)
            val body = CheckForUpdatesBody(localApps)
            val remoteApps = apiService.checkForUpdates(model, board, mc, api, body).map { it.toDomain() }
            Resource.Success(data = remoteApps)
        }
    }

    override fun loadApps(): Flow<PagingData<RemoteApp>> {
        // The factory lambda gives Pager a new AppPagingSource each time it needs one, such as
        // after invalidation. Pages request 15 items, and unloaded rows get no null placeholders.
        return Pager(PagingConfig(pageSize = 15, initialLoadSize = 15, enablePlaceholders = false)) { AppPagingSource(apiService) }.flow
    }
}
