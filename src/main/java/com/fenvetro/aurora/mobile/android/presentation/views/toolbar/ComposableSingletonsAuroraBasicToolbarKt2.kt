/*
 * Builds a toolbar action row of two IconButtons, search then share, placed in that order inside
 * the RowScope. Each button takes its click handler and its icon content from a separate singleton
 * object instead of an inline lambda.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt2 {
  @JvmStatic
  val toolbarActions: @Composable RowScope.() -> Unit = {
    IconButton(onClick = ComposableSingletonsAuroraBasicToolbarKt2_1.onSearchClick, content = ComposableSingletonsAuroraBasicToolbarKt10.searchIcon)
    IconButton(onClick = ComposableSingletonsAuroraBasicToolbarKt2_2.onShareClick, content = ComposableSingletonsAuroraBasicToolbarKt11.shareIcon)
  }
}
