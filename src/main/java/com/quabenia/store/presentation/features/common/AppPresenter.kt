/*
 * Presents RemoteApp items as dark gray Leanback image cards. onCreateViewHolder builds a
 * focusable card, and onBindViewHolder fills in the title, version and a square image sized from
 * cardHeight. It then loads the icon URL into the card through Coil.
 */
package com.quabenia.store.presentation.features.common

import android.graphics.Color
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import coil.Coil
import coil.request.ImageRequest
import com.quabenia.store.domain.entity.RemoteApp

class AppPresenter(private val cardHeight: Int = DEFAULT_CARD_HEIGHT) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val imageCardView = ImageCardView(parent.context)
        imageCardView.isFocusable = true
        imageCardView.isFocusableInTouchMode = true
        imageCardView.setBackgroundColor(Color.DKGRAY)
        imageCardView.setInfoVisibility(View.VISIBLE)
        return ViewHolder(imageCardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any item that is not a RemoteApp throws ClassCastException here.
        val app = item as RemoteApp
        val imageCardView = viewHolder.view as ImageCardView
        val ratio = Rational(1, 1)
        // With the 1:1 ratio the width equals the height, so the default 325 gives a 325 by 325
        // image.
        val cardWidth = cardHeight * ratio.numerator / ratio.denominator
        imageCardView.titleText = app.title
        imageCardView.contentText = app.versionName
        imageCardView.setMainImageDimensions(cardWidth, cardHeight)
        val mainImageView = imageCardView.mainImageView
        // Set image using Coil
        // The load is enqueued asynchronously, and the image appears in the view once Coil
        // finishes.
        Coil.imageLoader(mainImageView.context).enqueue(
            ImageRequest.Builder(mainImageView.context).data(app.iconUrl).target(mainImageView).build()
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Nothing to do here
    }
}
