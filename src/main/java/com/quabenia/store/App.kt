/*
 * The application and Hilt's root. It hands WorkManager the injected HiltWorkerFactory, so that
 * WorkManager creates SelfUpdateWorker with its repository.
 */
package com.quabenia.store

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
