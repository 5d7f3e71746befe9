/*
 * Streams an APK into a platform PackageInstaller session and commits it. installPackage blocks
 * the calling thread on the IO dispatcher while it checks whether the package is already
 * installed, copies the stream into a full-install session, and commits with a broadcast
 * PendingIntent. The broadcast's action depends on whether this is an install or an update. The
 * caller's input stream is closed here after copying.
 */
package com.quabenia.store.data.installer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.quabenia.store.data.resolver.AppResolver
import java.io.InputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object AppPackageInstaller {

    fun installPackage(
        context: Context,
        inputStream: InputStream,
        packageName: String
    ) {

        // runBlocking makes the call synchronous, so the caller resumes only after the commit.
        runBlocking(Dispatchers.IO) {

            // The install counts as an update when AppResolver finds an installed app with this
            // package name.
            val isUpdate = AppResolver.getApplication(
                context = context,
                packageName = packageName
            ) != null

            val packageInstaller = context.packageManager.packageInstaller

            val sessionParams = PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL
            )

            // Declaring the package name lets the session reject an APK whose package does not
            // match.
            sessionParams.setAppPackageName(packageName)

            val session = packageInstaller.openSession(
                packageInstaller.createSession(sessionParams)
            )

            // An offset of 0 and a length of -1 mean the total size is not known in advance.
            val outputStream = session.openWrite(
                "COSU",
                0,
                -1
            )
            val buffer = ByteArray(4096)

            var bytesRead = inputStream.read(buffer)

            // read returns -1 at end of stream, so an empty stream writes nothing; otherwise each
            // chunk of up to 4096 bytes is written as it is read.
            while (bytesRead != -1) {

                outputStream.write(buffer, 0, bytesRead)

                bytesRead = inputStream.read(buffer)

            }

            // Flushes the written bytes to storage before the streams close and the session
            // commits.
            session.fsync(outputStream)

            inputStream.close()

            outputStream.close()

            // For example, an installed package equal to this app's own package gives
            // ACTION_MY_PACKAGE_REPLACED, and a package not yet installed gives
            // ACTION_PACKAGE_ADDED.
            val intentAction = when {

                isUpdate && packageName != context.packageName -> {
                    Intent.ACTION_PACKAGE_REPLACED
                }

                isUpdate && packageName == context.packageName -> {
                    Intent.ACTION_MY_PACKAGE_REPLACED
                }

                else -> {
                    Intent.ACTION_PACKAGE_ADDED
                }

            }


            val broadcastIntent = Intent(
                intentAction
            )

            // A random request code keeps PendingIntents from separate installs from sharing one
            // entry that FLAG_UPDATE_CURRENT would overwrite.
            val intentSender = PendingIntent.getBroadcast(
                /* context = */
                context,
                /* requestCode = */
                Random.nextInt(),
                /* intent = */
                broadcastIntent,
                /* flags = */
                PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender

            // The platform reports the session result through this intent sender.
            session.commit(intentSender)

            Timber.d("installPackage: $packageName")

        }
    }
}
