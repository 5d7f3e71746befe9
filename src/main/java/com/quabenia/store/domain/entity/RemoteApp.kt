/*
 * An app's text, package, version and URLs, usable by both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.quabenia.store.domain.entity

import com.quabenia.store.common.entity.Domain
import kotlinx.serialization.Serializable

@Serializable
data class RemoteApp(
    val title: String,
    val description: String,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val url: String,
    val iconUrl: String,
) : Domain, java.io.Serializable
