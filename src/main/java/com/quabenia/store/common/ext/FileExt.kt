/*
 * Where an app's APK is downloaded to and installed from: Downloads/<package name>.apk, given the
 * package name as an argument or as the receiver.
 */
package com.quabenia.store.common.ext

import android.os.Environment
import java.io.File

fun getApkFileByPackageName(packageName: String): File = File(
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
    "$packageName.apk"
)

@JvmName("getApkFileOfPackage")
fun String.getApkFileByPackageName(): File = getApkFileByPackageName(this)
