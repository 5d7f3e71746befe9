/*
 * Shows a Leanback details screen for an app. During onCreate it builds a full-width details row
 * presenter and registers it for DetailsOverviewRow items. It then installs an initially empty
 * rows adapter as the fragment's adapter. After the view exists, it passes the view model's state
 * to the description presenter so that the presenter can react to download state. setupUI builds
 * the description presenter for the "app" argument first, because it is read while the row
 * presenter is constructed; its install button queues that app's download.
 */
package com.quabenia.store.presentation.features.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.quabenia.store.R
import com.quabenia.store.common.ext.launchOnLifecycle
import com.quabenia.store.data.downloader.AppDownloaderManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppDetailsFragment : Hilt_AppDetailsFragment() {

    private lateinit var detailsDescriptionPresenter: DetailsDescriptionPresenter
    private var rowsAdapter: ArrayObjectAdapter? = null
    private val viewModel: AppDetailsViewModel by viewModels()
    private val args by navArgs<_AppDetailsFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        detailsDescriptionPresenter = DetailsDescriptionPresenter(requireContext(), args.app) {
            AppDownloaderManager.enqueueApp(requireActivity(), args.app)
        }
        // Create row presenter and adapter for UI rows
        val rowPresenter = object : FullWidthDetailsOverviewRowPresenter(
            detailsDescriptionPresenter
        ) {
            // Each new row view paints its actions background dark gray and takes focus there. It
            // also hides the description view entirely.
            override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
                val rowViewHolder = super.createRowViewHolder(parent)
                val actionsBackground =
                    rowViewHolder.view.findViewById<View>(R.id.details_overview_actions_background)
                actionsBackground.setBackgroundColor(Color.DKGRAY)
                actionsBackground.requestFocus()
                rowViewHolder.view
                    .findViewById<View>(R.id.details_overview_description).visibility = View.GONE
                return rowViewHolder
            }
        }

        // Only DetailsOverviewRow items get a presenter, so items of any other class added to the
        // adapter have no presenter.
        val classPresenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(
                DetailsOverviewRow::class.java, rowPresenter
            )
        }

        rowsAdapter = ArrayObjectAdapter(classPresenterSelector)
        // Assigning to the fragment's adapter is what makes rows added to rowsAdapter appear on
        // screen.
        adapter = rowsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state observation runs at the CREATED lifecycle state, after the view has been
        // created.
        launchOnLifecycle(Lifecycle.State.CREATED) {
            this@AppDetailsFragment.detailsDescriptionPresenter.observeDownloadState(viewModel.state)
        }
    }

}
