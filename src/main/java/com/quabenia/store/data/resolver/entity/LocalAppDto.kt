/*
 * Carries an installed package's name and long version code as read by AppResolver, and copies
 * both unchanged into the domain LocalApp.
 */
package com.quabenia.store.data.resolver.entity

import com.quabenia.store.common.entity.Dto
import com.quabenia.store.domain.entity.LocalApp

data class LocalAppDto(
    val packageName: String,
    val versionCode: Long
) : Dto {
    override fun toDomain(): LocalApp = LocalApp(
        packageName = packageName,
        versionCode = versionCode
    )
}
