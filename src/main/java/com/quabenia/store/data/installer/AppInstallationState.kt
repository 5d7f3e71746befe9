/*
 * Pairs the app being installed with one of the companion's integer state codes, defaulting to no
 * app and an undefined state.
 */
package com.quabenia.store.data.installer

import com.quabenia.store.domain.entity.RemoteApp

data class AppInstallationState(
    val currentApp: RemoteApp? = null,
    val installationState: Int = STATE_UNDEFINED
) {
    companion object {
        const val STATE_UNDEFINED = -1
        const val STATE_INSTALLING = 0
        const val STATE_INSTALL_SUCCESS = 1
        const val STATE_INSTALL_FAILED = 2
    }

}
