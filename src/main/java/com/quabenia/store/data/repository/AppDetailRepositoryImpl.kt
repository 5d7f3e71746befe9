/*
 * Answers detail-screen questions about a remote app by looking up its package among the device's
 * launchable activities through AppResolver.
 */
package com.quabenia.store.data.repository

import android.content.Context
import com.quabenia.store.data.resolver.AppResolver
import com.quabenia.store.domain.entity.LocalApp
import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.domain.repository.AppDetailRepository
import javax.inject.Inject

class AppDetailRepositoryImpl @Inject constructor(
    private val context: Context
) : AppDetailRepository {
    override fun getLocalApp(app: RemoteApp): LocalApp? =
        AppResolver.getApplication(context, app.packageName)?.toDomain()

    /**
     * Installed here means only that the package has a leanback-launcher, launcher or home
     * activity; a package with none of these counts as absent.
     */
    override fun checkIfAppIsAlreadyInstalled(app: RemoteApp): Boolean =
        AppResolver.getApplication(context, app.packageName) != null
}
