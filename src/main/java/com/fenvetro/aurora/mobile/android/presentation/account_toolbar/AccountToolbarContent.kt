/*
 * Draws the account toolbar, whose title crossfades to match the screen state: a shimmering
 * placeholder while loading, the account data once it arrives, and nothing on error. Taps inside
 * the data view reach the caller as Input values through onAction. The lower-case variant wraps
 * the same toolbar in an animated show and hide. It passes on only the state and the action
 * callback, so that toolbar keeps the default modifier and has no navigation icon and no actions.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

@Composable
fun AccountToolbarContent(
    state: ScreenViewModel.State<AccountToolbarViewModel.Data>,
    onAction: (AccountToolbarViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    AuroraBasicToolbar(
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        title = {
            StateCrossfade(
                state = state,
                error = { },
                loading = {
                    AccountToolbarLoading()
                },
                data = { data ->
                    AccountToolbarData(data = data, onAction = onAction)
                }
            )
        }
    )
}

/**
 * The account toolbar shown only while [enabled] (for example once the screen below has scrolled).
 */
@Composable
fun accountToolbarContent(
    content: ScreenViewModel.State<AccountToolbarViewModel.Data>,
    actions: (AccountToolbarViewModel.Input) -> Unit,
    enabled: Boolean,
) {
    // When enabled turns false, the toolbar animates out and leaves composition.
    AnimatedVisibility(visible = enabled) {
        AccountToolbarContent(content, actions)
    }
}
