/*
 * Carries a status, an optional message, an optional app list and optional paging numbers.
 */
package com.quabenia.store.domain.entity

import com.quabenia.store.common.entity.Domain

data class ApiResponse(
    val status: Int,
    val message: String?,
    val apps: List<RemoteApp>?,
    val nextPage: Int?,
    val prevPage: Int?,
    val totalPages: Int?,
) : Domain
