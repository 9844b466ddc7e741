/*
 * Navigation options that pop the back stack up to the route from Routes.popUpRoute(), and through
 * PopUpToInclusive remove that route as well.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavOptionsBuilder

import com.fenvetro.aurora.mobile.android.navigation.Routes

internal object SignupNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(route = Routes.popUpRoute().route, popUpToBuilder = PopUpToInclusive)
    }
}
