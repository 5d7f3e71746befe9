/*
 * Pairs a status code with at most one remote app.
 */
package com.quabenia.store.domain.entity

import com.quabenia.store.common.entity.Domain

data class UpdateResponse(
    val status: Int,
    val app: RemoteApp?
) : Domain
