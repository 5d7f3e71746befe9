/*
 * Focus-driven scale and alpha animations for views, plus a right-to-left check. scaleOnFocus
 * attaches a listener that runs the caller's callback before animating to the enlarged or normal
 * scale.
 */
package com.quabenia.store.common.ext

import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

const val SCALE_UP_VALUE = 1.1f
const val NORMAL_SCALE_VALUE = 1f
const val ANIMATE_SCALE_DURATION = 100L

fun View.scaleOnFocus(
    scaleUpValue: Float = SCALE_UP_VALUE,
    onFocus: () -> Unit = {},
    onFocusLose: () -> Unit = {}
) {
    // Replaces any focus listener previously set on this view.
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            onFocus()
            animateScale(scaleUpValue)
        } else {
            onFocusLose()
            animateScale(NORMAL_SCALE_VALUE)
        }
    }
}

fun View.animateScale(value: Float, duration: Long = ANIMATE_SCALE_DURATION) {
    this.animate().scaleX(value).setDuration(duration).start()
    this.animate().scaleY(value).setDuration(duration).start()
}

fun View.animateAlpha(value: Float, duration: Long = 250) {
    this.animate().alpha(value).setDuration(duration).start()
}

/**
 * Reads the default locale, not the view's own layout direction.
 */
fun isRTL(): Boolean =
    TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
