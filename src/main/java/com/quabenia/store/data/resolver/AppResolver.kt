/*
 * Finds installed packages that expose a launcher-style activity and turns each into a package
 * name and long version code. Both lookups query PackageManager once per launcher category, merge
 * the results and keep one entry per package.
 */
package com.quabenia.store.data.resolver

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.core.content.pm.PackageInfoCompat
import com.quabenia.store.data.resolver.entity.LocalAppDto

object AppResolver {
    /**
     * A package is found if it has an activity in any of these: leanback launcher for TV, the
     * regular launcher, or home.
     */
    private val launcherCategories = arrayOf(Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_HOME)

    fun getApplications(context: Context): List<LocalAppDto> {
        val packageManager = context.packageManager

        val activities = launcherCategories.map { category ->
            packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN, null).addCategory(category),
                0
            )
        }.flatten()

        // A package with activities in several categories, say one leanback and one launcher
        // entry, appears twice in the flattened list; distinctBy keeps the first, so each package
        // appears once.
        return activities
            .distinctBy { it.activityInfo.packageName }
            .map { it.toLocalApp(packageManager) }
    }

    fun getApplication(context: Context, packageName: String): LocalAppDto? {
        val packageManager = context.packageManager

        val activities = launcherCategories.map { category ->
            packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN, null).addCategory(category).setPackage(packageName),
                0
            )
        }.flatten()

        return activities
            .distinctBy { it.activityInfo.packageName }
            .map { it.toLocalApp(packageManager) }
            .firstOrNull()
    }

    private fun ResolveInfo.toLocalApp(packageManager: PackageManager): LocalAppDto {
        val packageInfo = packageManager.getPackageInfo(activityInfo.packageName, 0)
        return LocalAppDto(
            packageName = activityInfo.packageName,
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        )
    }
}
