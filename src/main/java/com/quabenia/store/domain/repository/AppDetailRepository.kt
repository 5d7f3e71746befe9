/*
 * Declares the lookup that tells whether a store app is already installed and returns its local
 * counterpart.
 */
package com.quabenia.store.domain.repository

import com.quabenia.store.domain.entity.LocalApp
import com.quabenia.store.domain.entity.RemoteApp

interface AppDetailRepository {

    fun checkIfAppIsAlreadyInstalled(app: RemoteApp): Boolean
    fun getLocalApp(app: RemoteApp): LocalApp?
}
