/*
 * Robolectric tests of the main screen's permission check. Which of INSTALL_PACKAGES and
 * WRITE_EXTERNAL_STORAGE the app holds decides whether refresh is enabled and whether the error
 * container is shown. One test grants both permissions before the activity starts. The other
 * grants only INSTALL_PACKAGES, answers the activity's own permission request by denying the rest,
 * and expects the refused permission to be named in the error text.
 */
package com.quabenia.store

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quabenia.store.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val backend = StoreBackendRule()

    @Test
    fun grantedPermissionsEnableRefresh() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INSTALL_PACKAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.findViewById<Button>(R.id.refresh_button).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_container).visibility)
    }

    @Test
    fun refusedPermissionDisablesRefreshAndIsNamed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INSTALL_PACKAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The request's code and permission list are fed back unchanged, so the activity can match
        // the answer to its own request.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            request.requestedPermissions.map {
                // Only WRITE_EXTERNAL_STORAGE is denied here, so the error text lists just that
                // permission.
                if (it == Manifest.permission.INSTALL_PACKAGES) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }.toIntArray()
        )

        assertFalse(activity.findViewById<Button>(R.id.refresh_button).isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_container).visibility)
        assertEquals(
            "Not allowed: [android.permission.WRITE_EXTERNAL_STORAGE]",
            activity.findViewById<TextView>(R.id.error_text).text.toString()
        )
    }
}
