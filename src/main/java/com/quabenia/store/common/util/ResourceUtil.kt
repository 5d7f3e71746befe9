/*
 * Runs a suspending block and turns its exceptions into Resource.Error with a fixed message,
 * logging the details through Timber. A cancellation is passed on to the caller.
 */
package com.quabenia.store.common.util

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import timber.log.Timber

suspend fun <T> returnResult(tryBlock: suspend CoroutineScope.() -> Resource<T>): Resource<T> {
    return try {
        // coroutineScope makes failures of child coroutines surface here to be caught.
        coroutineScope(tryBlock)
    } catch (e: IOException) {
        Timber.d("Something went wrong IOException ${e.localizedMessage}")
        Resource.Error("Something went wrong IOException")
    } catch (e: HttpException) {
        Timber.d("Something went wrong HttpException ${e.localizedMessage}")
        Resource.Error("Something went wrong HttpException")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d("Something went wrong UnhandledException ${e.localizedMessage}")
        Resource.Error("Unhandled Exception")
    }
}
