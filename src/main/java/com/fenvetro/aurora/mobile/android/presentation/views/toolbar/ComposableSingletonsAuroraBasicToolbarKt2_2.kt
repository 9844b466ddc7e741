/*
 * Holds the click handler that the share IconButton receives.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt2_2 {
  @JvmStatic
  val onShareClick: () -> Unit = {
  }
}
