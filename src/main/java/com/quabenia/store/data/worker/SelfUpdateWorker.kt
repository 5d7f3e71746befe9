/*
 * Schedules and runs the update check through WorkManager. initSelf builds a one-time request that
 * waits for a connected network and enqueues it under a fixed unique name. doWork runs
 * checkForUpdate on the IO dispatcher and reports success afterwards.
 */
package com.quabenia.store.data.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quabenia.store.domain.repository.AppsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

/**
 * Assisted injection: WorkManager's factory supplies the context and parameters, and the
 * dependency graph supplies the repository.
 */
class SelfUpdateWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val params: WorkerParameters,
    private val repository: AppsRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Invoking a dispatcher like this is withContext, so doWork suspends here until the whole
        // check and enqueueing has finished.
        Dispatchers.IO {
            checkForUpdate(appContext, repository)
        }
        // Success is returned whatever the check found, so WorkManager does not schedule a retry.
        return Result.success()
    }

    companion object {
        private const val WORKER_NAME = "self_update_worker"

        fun initSelf(context: Context) {
            val constraints = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request =
                OneTimeWorkRequestBuilder<SelfUpdateWorker>()
                    .setConstraints(constraints)
                    .build()

            val manager = WorkManager.getInstance(context)

            manager.beginUniqueWork(
                WORKER_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
        }

    }
}
