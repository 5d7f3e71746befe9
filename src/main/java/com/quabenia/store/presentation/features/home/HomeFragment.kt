/*
 * Shows a paged, five-column grid of RemoteApp items and opens the details screen when one is
 * clicked. onCreate runs setupUI, which installs the grid presenter, the lazily built adapter, the
 * title and the click listener. onViewCreated then calls loadApps, which collects the view model's
 * apps flow and hands each PagingData to that same adapter. The view model is scoped to the
 * activity, so other fragments of the same activity share its instance.
 */
package com.quabenia.store.presentation.features.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.quabenia.store.common.ext.launchOnLifecycle
import com.quabenia.store.domain.entity.RemoteApp
import com.quabenia.store.presentation.features.common.AppPresenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class HomeFragment : VerticalGridSupportFragment() {

    companion object {

        private const val NUMBER_OF_COLUMNS = 5

        /**
         * This is passed to the adapter so it can work out which items changed between submitted
         * pages.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<RemoteApp>() {
            override fun areItemsTheSame(oldItem: RemoteApp, newItem: RemoteApp): Boolean {
                return oldItem.packageName == newItem.packageName
            }

            override fun areContentsTheSame(oldItem: RemoteApp, newItem: RemoteApp): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val viewModel by activityViewModels<HomeViewModel>()
    private val appPresenter = AppPresenter()

    /**
     * The adapter is created on first access, in setupUI, and that same instance later receives
     * data from loadApps.
     */
    private val appsAdapter: PagingDataAdapter<RemoteApp> by lazy {
        PagingDataAdapter(appPresenter, diffCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        title = "Latest apps"
        gridPresenter = VerticalGridPresenter().apply {
            // Items wrap after every NUMBER_OF_COLUMNS entries, so 12 apps fill rows of 5, 5 and
            // 2.
            setNumberOfColumns(NUMBER_OF_COLUMNS)
        }
        adapter = appsAdapter
        searchAffordanceColor = Color.BLACK
        setOnSearchClickedListener {
        }
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            val app = item as RemoteApp
            // The clicked app travels to the details screen as the "app" argument built by
            // HomeFragmentDirections.
            val action = HomeFragmentDirections.actionHomeFragmentToAppDetailsFragment(app)
            findNavController().navigate(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadApps()
    }

    /**
     * collectLatest cancels an unfinished submitData when a newer PagingData arrives, so only the
     * most recent data stays in the grid.
     */
    private fun loadApps() = launchOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.apps.collectLatest { data ->
            appsAdapter.submitData(data)
        }
    }
}
