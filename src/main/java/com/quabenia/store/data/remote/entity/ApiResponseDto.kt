package com.quabenia.store.data.remote.entity

import com.google.gson.annotations.SerializedName
import com.quabenia.store.common.entity.Dto
import com.quabenia.store.domain.entity.ApiResponse

data class ApiResponseDto(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("apps") val apps: List<RemoteAppDto>?,
    @SerializedName("next_page") val nextPage: Int,
    @SerializedName("prev_page") val prevPage: Int,
    @SerializedName("total_pages") val totalPages: Int
) : Dto {
    override fun toDomain(): ApiResponse {
        return ApiResponse(
            status,
            message,
            apps?.map { a ->
                a.toDomain()
            },
            nextPage = nextPage,
            prevPage = prevPage,
            totalPages = totalPages
        )
    }
}
