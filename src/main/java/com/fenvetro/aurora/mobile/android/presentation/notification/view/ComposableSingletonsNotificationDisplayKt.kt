package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty placeholder list item.
internal val emptyListItem: @Composable LazyItemScope.() -> Unit = {
  Box(Modifier)
}
