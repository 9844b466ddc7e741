/*
 * Navigation options that clear the back stack; handleLastUserLoginResult applies them when a
 * login is required and the app returns to the start route.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavOptionsBuilder

import com.fenvetro.aurora.mobile.android.navigation.clearBackStack

internal object LastUserNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.clearBackStack()
    }

}
