/*
 * Renders a preview screen with a toolbar over a scrolling list of placeholder text. One
 * remembered LazyListState is shared: the LazyColumn writes its scroll position into it, and
 * toolbarVisible() derives a Boolean State from it that becomes the toolbar's visible flag. The
 * toolbar's title, navigation icon and actions come from ComposableSingletonsAuroraBasicToolbarKt.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.dividerColor
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

@Suppress("UnnecessaryLambdaExpression")
internal object ComposableSingletonsAuroraBasicToolbarKt3 {
  @JvmStatic
  val toolbarPreview: @Composable () -> Unit = {
    val listState: LazyListState = rememberLazyListState()
    val toolbarVisible: State<Boolean> = listState.toolbarVisible()
    val data: List<String> = (0..20).map {
      LoremIpsum(3).values.first()
    }
    Scaffold(
      topBar = {
        AuroraBasicToolbar(
          title = ComposableSingletonsAuroraBasicToolbarKt.previewTitle,
          navigationIcon = ComposableSingletonsAuroraBasicToolbarKt.previewNavigationIcon,
          actions = ComposableSingletonsAuroraBasicToolbarKt.previewActions,
          backgroundColor = MaterialTheme.colors.dividerColor,
          contentColor = MaterialTheme.colors.onSurface,
          visible = toolbarVisible.value
        )
      }
    ) { scaffoldPadding ->
      LazyColumn(
        modifier = Modifier.padding(scaffoldPadding).fillMaxSize(),
        state = listState
      ) {
        // Each string becomes one full-width row, and the scaffold padding set above keeps the
        // first row clear of the top bar.
        items(data) { text ->
          Text(text, Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth())
        }
      }
    }
  }
}
