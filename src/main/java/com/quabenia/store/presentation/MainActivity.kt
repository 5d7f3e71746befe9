/*
 * Hosts the main screen. On creation it inflates the binding and asks for install and storage
 * permissions. The permission result then decides whether the refresh button works or an error
 * message shows. Pressing refresh hands control to SelfUpdateWorker, and both the button and the
 * info icon scale up when focused.
 */
package com.quabenia.store.presentation

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.quabenia.store.common.ext.registerMultiplePermissionsLauncher
import com.quabenia.store.common.ext.scaleOnFocus
import com.quabenia.store.data.worker.SelfUpdateWorker
import com.quabenia.store.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    companion object {
        const val BASE_URL = "https://www.appstore-backend.example/api/v1/"
    }

    /**
     * The callback enables the refresh button and makes it focusable only when the grant succeeds.
     * Otherwise it shows the error container with the denied permissions. It reads binding, so the
     * launcher must not be fired before binding is assigned.
     */
    private val permissionRequester: ActivityResultLauncher<Array<String>> =
        registerMultiplePermissionsLauncher { granted, deniedPermissions ->
            binding.refreshButton.isEnabled = granted
            binding.refreshButton.isFocusable = granted
            binding.errorContainer.isVisible = !granted
            binding.errorText.text = "Not allowed: $deniedPermissions"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // The request is made after setContentView, so the result callback can always find an
        // initialized binding.
        permissionRequester.launch(
            arrayOf(
                Manifest.permission.INSTALL_PACKAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        /**
         * Request focus to a default view
         */
        binding.refreshButton.requestFocus()
        binding.refreshButton.scaleOnFocus()


        // Passes the application context rather than the activity to the worker.
        binding.refreshButton.setOnClickListener {
            SelfUpdateWorker.initSelf(applicationContext)
        }
        binding.infoIcon.scaleOnFocus(1.25f)
    }
}
