/*
 * Holds the click handler that the search IconButton receives.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt2_1 {
  @JvmStatic
  val onSearchClick: () -> Unit = {
  }
}
