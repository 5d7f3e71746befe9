/*
 * Declares the Retrofit endpoints the store calls: a paged catalogue listing and an update check
 * that posts the installed packages. Both identify the device by model, a mac address sent as
 * "mc", and API level.
 */
package com.quabenia.store.data.remote.service

import com.quabenia.store.data.remote.body.CheckForUpdatesBody
import com.quabenia.store.data.remote.entity.ApiResponseDto
import com.quabenia.store.data.remote.entity.RemoteAppDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApiService {
    @GET("/apps")
    suspend fun getApps(
        @Query("model") model: String,
        @Query("mc") macAddress: String,
        @Query("api") apiVersion: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponseDto

    /**
     * Returns a bare list of remote apps rather than the wrapped ApiResponseDto that the listing
     * uses.
     */
    @POST("check-update")
    suspend fun checkForUpdates(
        @Query("model") model: String,
        @Query("board") board: String,
        @Query("mc") macAddress: String,
        @Query("api") apiVersion: Int,
        @Body body: CheckForUpdatesBody
    ): List<RemoteAppDto>
}
