/*
 * The README's start command (not one of the tests): starts the store backend stub on the catalogue
 * given as -Dcatalogue, then App and the manifest's launcher activity under Robolectric, answers the
 * permission request as a user who allows it, and prints what the main screen shows.
 */
package com.quabenia.store

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import com.quabenia.store.backend.StoreBackend
import com.quabenia.store.data.di.AppModule
import java.nio.file.Path
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = StoreBackend(Path.of(System.getProperty("catalogue", "stubs/store-backend/example/catalogue.json")), 0)
        // The property must be set before the activity starts, so the app talks to this stub.
        System.setProperty(AppModule.BACKEND_URL_SETTING, backend.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        // Starting from the manifest's launcher intent means the command opens whichever activity
        // the manifest declares as launcher.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        // Every permission the activity asked for is granted. If it made no request, nothing is
        // answered.
        shadowOf(activity).lastRequestedPermission?.let { request ->
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            )
        }
        // Three seconds of main-looper time let the catalogue load and the cards appear before the
        // report reads the screen.
        settle(3_000)

        val refresh = activity.findViewById<Button>(R.id.refresh_button)
        val report = StringBuilder("\n=== Main screen (${activity.javaClass.simpleName}) ===\n")
        report.append("info text: ${activity.findViewById<TextView>(R.id.info_text).text}\n")
        report.append("refresh button: ${refresh.text}, ${if (refresh.isEnabled) "enabled" else "disabled"}\n")
        // The error line is printed only while its container is shown.
        if (activity.findViewById<View>(R.id.error_container).isShown) {
            report.append("error: ${activity.findViewById<TextView>(R.id.error_text).text}\n")
        }
        // Only shown cards are counted and listed.
        val cards = activity.window.decorView.allViews<ImageCardView>()
        report.append("cards: ${cards.size}\n")
        cards.forEach { report.append("  ${it.titleText} (${it.contentText})\n") }
        println(report)
        // No rule manages this stub, so it is stopped here.
        backend.stop()
    }
}
