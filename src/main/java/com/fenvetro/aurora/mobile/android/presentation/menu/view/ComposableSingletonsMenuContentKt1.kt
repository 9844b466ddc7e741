package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.runtime.Composable

object ComposableSingletonsMenuContentKt1 {
    // Content shown while the menu is loading
    @JvmField
    var map: @Composable () -> Unit = { ContentLoading() }

    /**
     * Returns map's current value, so reassigning map changes what later callers get.
     */
    fun getLoadingContent(): @Composable () -> Unit {
        return map
    }
}
