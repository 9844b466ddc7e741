/*
 * Navigation options that clear the back stack; handlePasscodeResult applies them on both
 * outcomes, whether it goes to the start route or to the last-user login.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavOptionsBuilder

import com.fenvetro.aurora.mobile.android.navigation.clearBackStack

internal object PasscodeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.clearBackStack()
    }
}
