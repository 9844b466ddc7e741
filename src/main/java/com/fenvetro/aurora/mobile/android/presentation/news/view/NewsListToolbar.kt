/*
 * Builds the news list's top bar on the shared basic toolbar, with the fixed title "News" and a
 * back arrow that calls onBackPressed; visible is passed through and is false unless the caller
 * sets it.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

@Composable
fun NewsListToolbar(
  visible: Boolean = false,
  onBackPressed: () -> Unit
) {
  AuroraBasicToolbar(
    visible = visible,
    title = {
      Text("News")
    },
    navigationIcon = {
      IconButton(onClick = onBackPressed) {
        // A null contentDescription gives the arrow no spoken label.
        Icon(Icons.Default.ArrowBack, contentDescription = null)
      }
    },
  )
}
