/*
 * Robolectric tests of the main screen's catalogue grid, run against the backend stub. The grid
 * shows one card per app in catalogue order. Selecting an item near the end of a page loads the
 * next page. The grid stays empty when the backend fails.
 */
package com.quabenia.store

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.VerticalGridView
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
        // Cards appear only after the stub answers, so the order is checked only once all three
        // are shown.
        waitFor("three cards") { root.allViews<ImageCardView>().size == 3 }

        assertEquals(
            listOf("Weather 1.2", "Radio 2.0.1", "Chess 0.9"),
            root.allViews<ImageCardView>().map { "${it.titleText} ${it.contentText}" }
        )
    }

    @Test
    fun nearingTheEndOfThePageLoadsTheNext() {
        // Twenty apps make two pages, one of 15 and one of 5.
        val apps = (1..20).map { CatalogueApp("App $it", "org.example.app$it", 1, "1.0") }
        backend.catalogue(*apps.toTypedArray())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.window.decorView.allViews<VerticalGridView>().single()

        // A page holds 15 apps; the cards shown are near its end, so the next page follows.
        waitFor("both pages") { grid.adapter?.itemCount == 20 }
        // Selecting position 19 scrolls the grid to App 20's card, so that card becomes shown.
        grid.selectedPosition = 19
        waitFor("the last card") { grid.allViews<ImageCardView>().any { it.titleText == "App 20" } }
    }

    @Test
    fun backendErrorLeavesTheGridEmpty() {
        // No catalogue file: the backend answers 500.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // settle lets the failed request finish before the cards are counted.
        settle()

        assertEquals(0, activity.window.decorView.allViews<ImageCardView>().size)
    }
}
