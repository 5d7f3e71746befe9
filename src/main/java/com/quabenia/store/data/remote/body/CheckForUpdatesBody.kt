/*
 * Request body that carries a list of LocalAppDto under apps.
 */
package com.quabenia.store.data.remote.body

import com.quabenia.store.data.resolver.entity.LocalAppDto

data class CheckForUpdatesBody(
    val apps: List<LocalAppDto>
)
