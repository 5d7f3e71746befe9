package com.quabenia.store

import androidx.leanback.widget.ImageCardView
import com.quabenia.store.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreBrowsingTest {
    @get:Rule
    val backend = StoreBackendRule()

    @Test
    fun catalogueShowsOneCardPerApp() {
        backend.catalogue(weather, radio, chess)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor("three cards") { root.allViews<ImageCardView>().size == 3 }

        assertEquals(
            listOf("Weather 1.2", "Radio 2.0.1", "Chess 0.9"),
            root.allViews<ImageCardView>().map { "${it.titleText} ${it.contentText}" }
        )
    }

    @Test
    fun backendErrorLeavesTheGridEmpty() {
        // No catalogue file: the backend answers 500.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()

        assertEquals(0, activity.window.decorView.allViews<ImageCardView>().size)
    }
}
