/*
 * Declares the store's data source for apps. It provides a paged stream of remote apps for
 * browsing. It also provides a suspending update check that takes the device's model, board, mc
 * and API level and returns a Resource holding the updatable apps.
 */
package com.quabenia.store.domain.repository

import androidx.paging.PagingData
import com.quabenia.store.common.util.Resource
import com.quabenia.store.domain.entity.RemoteApp
import kotlinx.coroutines.flow.Flow

interface AppsRepository {
    /**
     * Load apps available in store
     */
    fun loadApps(): Flow<PagingData<RemoteApp>>

    /**
     * Checks if there are active updates for the installed apps
     *
     * @return A list of updatable applications, an empty list if there are no updates for your apps.
     */
    suspend fun checkForUpdates(
        model: String,
        board: String,
        mc: String,
        api: Int
    ): Resource<List<RemoteApp>>
}
