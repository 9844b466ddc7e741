/*
 * Holds a possibly null startup state and, when Content is composed, hands it unchanged to
 * LastUserLoginScreen, so the screen can be passed around as an object.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

internal class LastUserLoginContentLambda(private val state: LastUserLoginViewModel.StartupState?) {
    @Composable
    fun Content() {
        LastUserLoginScreen(state)
    }
}
