/*
 * Keeps the toolbar's back-arrow icon as one shared composable lambda instance that the toolbar
 * can reuse.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda for the toolbar's back icon
object ComposableSingletonsToolbarKt {
    /**
     * No content description is given, so the icon carries no label of its own for accessibility
     * services.
     */
    val lambda1 = composableLambdaInstance(155625835, false, @Composable { Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null) })
}
