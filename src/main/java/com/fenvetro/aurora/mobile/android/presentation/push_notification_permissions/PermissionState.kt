/*
 * Tracks one runtime permission in Compose state. The flags start from the system's answers when
 * the state is built, rememberPermissionState wires a result launcher into it, and each request's
 * result refreshes them through onResult.
 */
package com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * One runtime permission as the screen sees it. Reads are snapshot state, so a composable that
 * reads them recomposes after a request answers. Permanently denied: refused after a request with
 * no rationale due any more, so the system no longer shows its dialog.
 */
class PermissionState internal constructor(private val permission: String, private val context: Context) {
    /**
     * A no-op until rememberPermissionState assigns the launcher, so requests made before that do
     * nothing.
     */
    internal var launch: () -> Unit = {}
    private var granted by mutableStateOf(check())
    private var rationale by mutableStateOf(rationaleDue())
    /**
     * Stays false until the first result, so a permission never asked for is not reported as
     * permanently denied.
     */
    private var refusedAfterRequest by mutableStateOf(false)

    fun isGranted(): Boolean = granted

    fun shouldShowRationale(): Boolean = rationale

    fun isPermanentlyDenied(): Boolean = refusedAfterRequest && !granted && !rationale

    fun launchPermissionRequest() = launch()

    internal fun onResult(isGranted: Boolean) {
        // Also asks the system again, so a grant is seen even if the callback reported false.
        granted = isGranted || check()
        rationale = rationaleDue()
        refusedAfterRequest = !granted
    }

    private fun check() = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * When no Activity stands behind the context, no rationale is reported.
     */
    private fun rationaleDue(): Boolean =
        context.findActivity()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: false
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity turns up, and returns null
 * if the chain ends without one.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
fun rememberPermissionState(permission: String): PermissionState {
    val context = LocalContext.current
    val state = remember(permission) { PermissionState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { state.onResult(it) }
    // Reassigned on every composition, so launch always uses the current launcher, while the state
    // itself is kept per permission.
    state.launch = { launcher.launch(permission) }
    return state
}
