/*
 * Supplies a reusable composable that draws the rounded Share icon with a null content
 * description, so it has no spoken label.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt11 {
  @JvmStatic
  val shareIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Share, null)
  }
}
