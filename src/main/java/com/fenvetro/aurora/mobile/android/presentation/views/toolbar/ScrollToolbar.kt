package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/** True while the content is scrolled away from its top. */
@Composable
fun ScrollState.isScrolledState(): State<Boolean> = remember(this) { derivedStateOf { value > 0 } }

/** Whether a toolbar over [scrollState] is raised: while the content is scrolled. */
@Composable
fun scrollElevation(scrollState: ScrollState): State<Boolean> = scrollState.isScrolledState()

/** The toolbar of a modal screen: a title, and a close button that calls [confirmAction]. */
@Composable
fun AuroraModalToolbar(title: String, confirmAction: () -> Unit, isScrolled: Boolean = false) {
    TopAppBar(
        title = { ToolbarTitle(title) },
        navigationIcon = {
            IconButton(onClick = confirmAction) { Icon(Icons.Filled.Close, contentDescription = "close") }
        },
        backgroundColor = MaterialTheme.colors.background,
        elevation = if (isScrolled) 4.dp else 0.dp,
    )
}
