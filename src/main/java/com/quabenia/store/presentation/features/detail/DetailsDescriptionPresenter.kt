/*
 * Leanback presenter that shows one app's icon, title, description and install button, and mirrors
 * the download state in those views. Binding looks up the views through a ResourceCache and keeps
 * them in fields. As a result, observeDownloadState only has an effect after onBindViewHolder has
 * run; before that every view is null and each update is skipped. The install button only calls
 * the onInstallButtonClicked lambda, and the caller decides what happens next. Content always
 * comes from the app passed to the constructor.
 */
package com.quabenia.store.presentation.features.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.widget.Presenter

import coil.load
import coil.transform.RoundedCornersTransformation

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.quabenia.store.R
import com.quabenia.store.common.ext.scaleOnFocus
import com.quabenia.store.common.util.ResourceCache
import com.quabenia.store.domain.entity.RemoteApp

import kotlinx.coroutines.flow.StateFlow

class DetailsDescriptionPresenter(
    private val context: Context,
    private val app: RemoteApp,
    private val onInstallButtonClicked: () -> Unit,
) : Presenter() {
    private val resourceCache = ResourceCache()
    /**
     * Views from the most recent bind. They are nullable because they are set only in
     * onBindViewHolder and each lookup may return null.
     */
    private var appIconImageView: ImageView? = null
    private var titleTextView: TextView? = null
    private var descriptionTextView: TextView? = null
    private var installButton: Button? = null
    private var progress: LinearProgressIndicator? = null


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.app_detail_view_content, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        appIconImageView = resourceCache.getViewById(viewHolder.view, R.id.app_icon)
        titleTextView = resourceCache.getViewById(viewHolder.view, R.id.app_title)
        descriptionTextView =
            resourceCache.getViewById(viewHolder.view, R.id.app_description)
        installButton = resourceCache.getViewById(viewHolder.view, R.id.install_app)
        progress = resourceCache.getViewById(viewHolder.view, R.id.progress)

        appIconImageView?.load(app.iconUrl) {
            transformations(RoundedCornersTransformation(12f))
        }

        titleTextView?.text = app.title
        descriptionTextView?.text = app.description

        installButton?.scaleOnFocus()

        installButton?.setOnClickListener { onInstallButtonClicked() }


    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }


    /**
     * Suspends for as long as the flow is collected, since a StateFlow never completes, so call it
     * from a coroutine tied to the screen's lifetime and after binding. IDLE restores the
     * description and install label whatever its code. DOWNLOADING writes the progress number as
     * the description text. INSTALLING leaves the views as they were.
     */
    suspend fun observeDownloadState(state: StateFlow<AppDetailsState>) {

        state.collect { state ->
            when (state.downloadState) {
                is AppDownloadState.IDLE -> {
                    progress?.visibility = View.INVISIBLE
                    progress?.isIndeterminate = true

                    descriptionTextView?.text = app.description
                    installButton?.text = context.getText(R.string.install)
                }

                is AppDownloadState.PENDING -> {
                    progress?.isIndeterminate = true
                    progress?.visibility = View.VISIBLE

                    descriptionTextView?.text = context.getString(R.string.pending)
                    installButton?.text = context.getText(R.string.cancel)
                }

                is AppDownloadState.DOWNLOADING -> {
                    progress?.visibility = View.VISIBLE
                    progress?.isIndeterminate = false

                    descriptionTextView?.text = state.downloadState.progress.toString()
                    installButton?.text = context.getText(R.string.cancel)

                }

                is AppDownloadState.INSTALLING -> {}
            }
        }
    }
}
