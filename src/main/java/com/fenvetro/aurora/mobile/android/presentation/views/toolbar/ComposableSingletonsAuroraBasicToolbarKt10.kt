/*
 * Supplies a reusable composable that draws the rounded Search icon with a null content
 * description, so it has no spoken label of its own.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt10 {
  @JvmStatic
  val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, null)
  }
}
