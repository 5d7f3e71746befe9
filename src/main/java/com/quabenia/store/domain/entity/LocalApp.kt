/*
 * Identifies an app by package name and version code, both required.
 */
package com.quabenia.store.domain.entity

import com.quabenia.store.common.entity.Domain

data class LocalApp(
    val packageName: String,
    val versionCode: Long
) : Domain
