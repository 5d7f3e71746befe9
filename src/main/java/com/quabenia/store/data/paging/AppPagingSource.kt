/*
 * Loads pages of remote apps for the Paging library. It calls AppApiService.getApps with the page
 * number as the key and the requested load size, then maps the reply to domain objects. Each
 * successful load returns one page whose nextKey is the reply's next page, or null when that is 0.
 * IO, HTTP and any other exceptions are logged and returned as LoadResult.Error.
 */
package com.quabenia.store.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quabenia.store.data.remote.service.AppApiService
import com.quabenia.store.domain.entity.RemoteApp
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class AppPagingSource(
    private val apiService: AppApiService,
) :
    PagingSource<Int, RemoteApp>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RemoteApp> {

        // A null key marks the first load, so paging starts at page 1.
        val pageNumber = params.key ?: 1
        return try {
            val response = apiService.getApps(
                "DeviceModel",
                "0000000000",
                32,
                pageNumber,
                params.loadSize
            ).toDomain()

            val apps = response.apps

            // A missing apps list becomes an empty page. prevKey is null on page 1 so page 0 is
            // never requested; on page 3 it is 2.
            LoadResult.Page(
                data = apps ?: emptyList(),
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = response.nextPage?.takeIf { it > 0 }
            )

        } catch (exception: IOException) {
            Timber.d("load: IOException $exception")
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            Timber.d("load: HTTPException $exception")
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            Timber.d("load: Exception $exception")
            LoadResult.Error(exception)
        }
    }

    private fun checkIfAlreadyInstalled(apps: List<RemoteApp>): List<RemoteApp> {
        return apps.map {
            it.copy()
        }
    }

    /**
     * Picks the page closest to the anchor and returns its prevKey plus one, or else its nextKey
     * minus one. For example, prevKey 2 gives 3. With no anchor position, the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, RemoteApp>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
