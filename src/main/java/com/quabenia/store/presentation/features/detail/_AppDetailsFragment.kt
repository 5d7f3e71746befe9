/*
 * Shows the details screen for the app passed as a navigation argument: it fills in the title,
 * description, version and icon, and turns the view model's download state into a progress group
 * and two buttons. Button clicks and the shared downloader and installer flows never change views
 * directly; they only send intents to the view model. The single state collector then redraws the
 * screen. setup runs setupUI before setupObservers, and the observers first request an
 * installed-state check so the screen starts from a freshly computed idle state.
 */
package com.quabenia.store.presentation.features.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.quabenia.store.R
import com.quabenia.store.common.ext.FragmentViewBindingDelegate
import com.quabenia.store.common.ext.launchOnLifecycle
import com.quabenia.store.common.ext.scaleOnFocus
import com.quabenia.store.data.downloader.AppDownloaderManager
import com.quabenia.store.data.installer.AppInstallationState
import com.quabenia.store.data.installer.AppInstallerManager
import com.quabenia.store.databinding.FragmentAppDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class _AppDetailsFragment : Hilt__AppDetailsFragment(R.layout.fragment_app_details) {
    override val binding by FragmentViewBindingDelegate(FragmentAppDetailsBinding::class.java, this)
    override val viewModel by viewModels<AppDetailsViewModel>()
    /**
     * The app carried here is the key for everything below: the manager calls receive it, and
     * every shared flow is filtered by its package name or by equality with it.
     */
    private val args by navArgs<_AppDetailsFragmentArgs>()

    override fun setup() {
        setupUI()
        setupObservers()
    }

    private fun setupUI() = with(binding) {
        appTitle.text = args.app.title
        appDescription.text = args.app.description
        appVersion.text = args.app.versionName
        // The icon loads asynchronously through Coil's shared loader with a 16f corner radius, so
        // the text fields are set before the image arrives.
        val imageLoader = Coil.imageLoader(appIcon.context)
        val request = ImageRequest.Builder(appIcon.context)
            .data(args.app.iconUrl)
            .target(appIcon)
            .transformations(RoundedCornersTransformation(16f))
            .build()
        imageLoader.enqueue(request)
        // The three colours are evenly spaced, so the first half of the top-right to bottom-left
        // diagonal is solid dark gray and the second half fades to transparent.
        binding.root.background = GradientDrawable().apply {
            setGradientCenter(/* x = */ 0.25f, /* y = */ 0f)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TR_BL
            colors = intArrayOf(Color.DKGRAY, Color.DKGRAY, Color.TRANSPARENT)
        }
        actionButton.scaleOnFocus()
        actionButton.setOnClickListener {
            // The click reads the current state value, so what the button does always matches the
            // label the state collector last gave it.
            when (val downloadState = viewModel.state.value.downloadState) {
                is AppDownloadState.PENDING, is AppDownloadState.DOWNLOADING -> {
                    // While a download is pending or running, the button acts as cancel: the view
                    // model is asked to recompute the installed state before the downloader is
                    // told to cancel.
                    viewModel.setIntent(AppDetailsIntent.CheckForAppInstalledOrNotState(args.app))
                    AppDownloaderManager.cancelDownload(requireActivity(), args.app)
                }

                is AppDownloadState.INSTALLING -> Unit

                is AppDownloadState.IDLE -> {
                    // 0 and 2 show "uninstall", 1 shows "install"
                    when (downloadState.idleState) {
                        // Idle states 0 and 2 carry the uninstall label, and pressing the button
                        // there only shows a toast.
                        AppDownloadState.IDLE_ALREADY_INSTALLED, AppDownloadState.IDLE_INSTALLED_HAS_UPDATE -> {
                            Toast.makeText(
                                /* context = */ requireContext(),
                                /* text = */ "This functionality is not implemented yet",
                                /* duration = */ Toast.LENGTH_SHORT
                            ).show()
                        }

                        // Idle state 1 means not installed: the state is set to pending before the
                        // download is queued, so the label switches to cancel straight away.
                        AppDownloadState.IDLE_NOT_INSTALLED -> {
                            viewModel.setIntent(AppDetailsIntent.SetStateToPending)
                            AppDownloaderManager.enqueueApp(
                                /* context = */ requireActivity(),
                                /* app = */ args.app
                            )
                        }
                    }
                }
            }
        }
        updateButton.scaleOnFocus()
        // This button is visible only in idle state 2 and starts the same pending-then-enqueue
        // sequence as an install.
        updateButton.setOnClickListener {
            viewModel.setIntent(AppDetailsIntent.SetStateToPending)
            AppDownloaderManager.enqueueApp(
                /* context = */ requireActivity(),
                /* app = */ args.app
            )
        }
    }

    private fun setupObservers() {
        viewModel.setIntent(AppDetailsIntent.CheckForAppInstalledOrNotState(args.app))
        // Each launch below is its own coroutine, so the state collector and the four manager
        // flows are collected concurrently under the fragment's lifecycle.
        launchOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                // Every branch sets the progress group's visibility, whether the action button is
                // enabled and whether the update button is visible, so moving between states
                // leaves none of these stale.
                viewModel.state.collect { state ->
                    when (val downloadState = state.downloadState) {
                        is AppDownloadState.IDLE -> {
                            binding.progressGroup.isVisible = false
                            binding.progress.isIndeterminate = true
                            binding.actionButton.isEnabled = true
                            // the update button is shown only for idle state 2
                            binding.updateButton.isVisible =
                                state.downloadState.idleState == AppDownloadState.IDLE_INSTALLED_HAS_UPDATE
                            binding.actionButton.text = when (state.downloadState.idleState) {
                                AppDownloadState.IDLE_ALREADY_INSTALLED, AppDownloadState.IDLE_INSTALLED_HAS_UPDATE -> getText(R.string.uninstall)
                                else -> getText(R.string.install)
                            }
                        }

                        is AppDownloadState.PENDING -> {
                            binding.progress.isIndeterminate = true
                            binding.progressGroup.isVisible = true
                            binding.progressText.text = getText(R.string.pending)
                            binding.actionButton.isEnabled = true
                            binding.actionButton.text = getText(R.string.cancel)
                            binding.updateButton.isVisible = false
                        }

                        is AppDownloadState.DOWNLOADING -> {
                            binding.progress.isIndeterminate = false
                            binding.progressGroup.isVisible = true
                            // For example, a progress of 42 puts the bar at 42 and formats 42 into
                            // the progress_percent text.
                            binding.progress.progress = state.downloadState.progress
                            binding.progressText.text = getString(
                                R.string.progress_percent,
                                state.downloadState.progress
                            )
                            binding.actionButton.isEnabled = true
                            binding.actionButton.text = requireContext().getText(R.string.cancel)
                            binding.updateButton.isVisible = false
                        }

                        is AppDownloadState.INSTALLING -> {
                            binding.progressGroup.isInvisible = true
                            binding.progress.isIndeterminate = true
                            binding.progressGroup.isVisible = true
                            binding.progressText.text = getString(R.string.installing)
                            binding.actionButton.text = requireContext().getText(R.string.cancel)
                            // The action button is disabled while installing, which matches the
                            // click handler doing nothing in that state.
                            binding.actionButton.isEnabled = false
                            binding.updateButton.isVisible = false
                        }
                    }
                }
            }
            launch {
                // A null value means no download is running, so the installed state is rechecked.
                // When this app becomes the current download, progress resets to 0, and downloads
                // of other apps are ignored.
                AppDownloaderManager.currentDownloadingApp.collectLatest {
                    if (it == null) {
                        viewModel.setIntent(AppDetailsIntent.CheckForAppInstalledOrNotState(args.app))
                        return@collectLatest
                    }
                    if (it.packageName != args.app.packageName) return@collectLatest
                    viewModel.setIntent(AppDetailsIntent.SetDownloadingProgress(0))
                }
            }
            launch {
                // Progress values carry no package name, so each one is applied only if the
                // current download, read at that moment, is this app; null values are skipped.
                AppDownloaderManager.downloadingProgress.collectLatest { downloadProgress ->
                    if (downloadProgress == null) return@collectLatest
                    if (AppDownloaderManager.currentDownloadingApp.value?.packageName != args.app.packageName) return@collectLatest
                    viewModel.setIntent(AppDetailsIntent.SetDownloadingProgress(downloadProgress))
                }
            }
            launch {
                // The check compares by equality with the argument app, not by package name, and
                // an app missing from the list leaves the state unchanged.
                AppDownloaderManager.pendingApps.collectLatest { apps ->
                    if (apps.contains(args.app)) viewModel.setIntent(AppDetailsIntent.SetStateToPending)
                }
            }
            launch {
                // For this app, installation state 0 shows installing, 1 goes to idle 0 with the
                // uninstall label, and 2 triggers a fresh installed check; any other value, or
                // another app's event, is ignored.
                AppInstallerManager.currentAppInstallationState.collect {
                    if (it.currentApp?.packageName != args.app.packageName) return@collect
                    when (it.installationState) {
                        AppInstallationState.STATE_INSTALLING -> viewModel.setIntent(AppDetailsIntent.SetStateToInstalling)
                        AppInstallationState.STATE_INSTALL_SUCCESS -> viewModel.setIntent(AppDetailsIntent.SetStateToIdle(AppDownloadState.IDLE_ALREADY_INSTALLED))
                        AppInstallationState.STATE_INSTALL_FAILED -> viewModel.setIntent(AppDetailsIntent.CheckForAppInstalledOrNotState(args.app))
                    }
                }
            }
        }
    }
}
