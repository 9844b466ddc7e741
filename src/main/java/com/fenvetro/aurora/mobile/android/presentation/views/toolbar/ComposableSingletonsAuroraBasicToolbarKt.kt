package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The slots of the toolbar preview: a title, a back button that does nothing, and the search and
 * share actions.
 */
@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt {
  @JvmStatic
  val previewTitle: @Composable () -> Unit = {
    Text("Title")
  }

  @JvmStatic
  val previewNavigationIcon: @Composable () -> Unit = {
    IconButton(onClick = {}) {
      Icon(Icons.Rounded.ArrowBack, null)
    }
  }

  @JvmStatic
  val previewActions: @Composable RowScope.() -> Unit = ComposableSingletonsAuroraBasicToolbarKt2.toolbarActions
}
