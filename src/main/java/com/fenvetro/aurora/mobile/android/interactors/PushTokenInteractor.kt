/*
 * Reports this app's push registration to the user repository, keyed by package name and Firebase
 * installation ID. Registering fetches the installation ID and then the messaging token, each
 * awaited in turn through awaitTask; removal sends a null token for the same key.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.content.Context
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.suspendCoroutine

class PushTokenInteractor(private val userRepo: UserRepo, private val ctx: Context) {

    // Suspends until the task completes and returns its result
    private suspend fun Task<String>.awaitTask(): String {
        // Suspends until the listener resumes it; a failed task rethrows here, so register and
        // remove throw instead of updating the repo.
        return suspendCoroutine {
            addOnCompleteListener(TaskCompletionListener(it))
        }
    }

    suspend fun registerPushToken() {
        val packageName = ctx.packageName
        val firebaseInstallationId = FirebaseInstallations.getInstance().id.awaitTask()
        val firebaseMessagingToken = FirebaseMessaging.getInstance().token.awaitTask()
        userRepo.updatePushToken(packageName, firebaseInstallationId, firebaseMessagingToken)
    }


    suspend fun removePushToken() {
        val packageName = ctx.packageName
        val firebaseInstallationId = FirebaseInstallations.getInstance().id.awaitTask()
        userRepo.updatePushToken(packageName, firebaseInstallationId, null)
    }
}
