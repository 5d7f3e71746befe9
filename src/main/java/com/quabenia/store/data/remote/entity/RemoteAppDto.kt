package com.quabenia.store.data.remote.entity

import com.google.gson.annotations.SerializedName
import com.quabenia.store.common.entity.Dto
import com.quabenia.store.domain.entity.RemoteApp

data class RemoteAppDto(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("version_code") val versionCode: Long,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("url") val url: String,
    @SerializedName("icon_url") val iconUrl: String,
) : Dto {
    /**
     * Values pass through unchanged. Only the names differ, and versionCode stays a Long.
     */
    override fun toDomain(): RemoteApp {
        return RemoteApp(
            title = title,
            description = description,
            packageName = packageName,
            versionCode = versionCode,
            versionName = versionName,
            url = url,
            iconUrl = iconUrl,
        )
    }
}
