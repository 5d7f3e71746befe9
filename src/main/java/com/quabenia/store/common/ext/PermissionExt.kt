/*
 * Registers permission requests on a FragmentActivity and turns their results into simple
 * callbacks. The multi-permission launcher reduces the result map to an all-granted flag plus the
 * names that were denied.
 */
package com.quabenia.store.common.ext

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.requestPermissionLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onResult(it)
    }
}

fun FragmentActivity.registerMultiplePermissionsLauncher(onResult: (Boolean, List<String>?) -> Unit): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results.entries.isEmpty()) return@registerForActivityResult
        // Empty maps have already returned, so all() cannot pass vacuously here.
        val isAllGranted = results.entries.all { it.value }
        // Stays null when everything is granted; {CAMERA=true, RECORD_AUDIO=false} gives
        // onResult(false, [RECORD_AUDIO]).
        var rejectedPermissions: List<String>? = null
        if (!isAllGranted) {
            val rejected = arrayListOf<String>()
            results.entries.forEach { entry ->
                if (!entry.value) rejected.add(entry.key)
            }
            rejectedPermissions = rejected
        }
        onResult(isAllGranted, rejectedPermissions)
    }
}
