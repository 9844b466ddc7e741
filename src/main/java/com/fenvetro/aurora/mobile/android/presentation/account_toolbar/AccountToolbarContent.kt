package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

@Composable
fun AccountToolbarContent(
    state: ScreenViewModel.State,
    onAction: (AccountToolbarViewModel.Action) -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Navigation icon and actions show in every state; only the content slot crossfades between
    // states. An error renders nothing there, so the slot stays empty instead of showing a
    // message.
    AuroraBasicToolbar(
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        showBackButton = showBackButton,
        content = {
            StateCrossfade(
                state = state,
                errorRender = { },
                loadingRender = {
                    AccountToolbarLoading()
                },
                dataRender = { data ->
                    AccountToolbarData(data = data, onAction = onAction)
                }
            )
        }
    )
}
