package com.quabenia.store.data.remote.entity

import com.google.gson.annotations.SerializedName
import com.quabenia.store.common.entity.Dto
import com.quabenia.store.domain.entity.UpdateResponse

data class UpdateResponseDto(
    @SerializedName("status") val status: Int,
    @SerializedName("app") val app: RemoteAppDto?,
) : Dto {
    override fun toDomain(): UpdateResponse = UpdateResponse(
        status = status,
        app = app?.toDomain()
    )
}
