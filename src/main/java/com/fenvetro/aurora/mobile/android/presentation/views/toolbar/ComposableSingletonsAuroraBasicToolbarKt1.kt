/*
 * Holds an action-row lambda with a RowScope receiver that emits no content.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt1 {
  @JvmStatic
  val emptyActions: @Composable RowScope.() -> Unit = {
  }
}
