/*
 * Renders the accounts screen as a scaffold: a toolbar with a back icon, and a body that
 * crossfades between a spinner, an error view and the account list according to the screen state.
 * The composable keeps no state of its own except the list scroll position. Every user action goes
 * out through onAction, so the caller decides what happens next.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.isScrolledState

@Composable
internal fun AccountsContent(state: ScreenViewModel.State<AccountsViewModel.Data>, onAction: (AccountsViewModel.Input) -> Unit) {
    BackPressHandler {
        // HARD_BUTTON tags the system back press, so the caller can tell it apart from the toolbar
        // icon, which sends SOFT_BUTTON.
        onAction(Input.BackPressed(Input.BackPressed.ClickSource.HARD_BUTTON))
    }
    // Created here rather than inside ContentData so the same scroll state feeds both the list and
    // the toolbar shadow check.
    val listState: LazyListState = rememberLazyListState()
    Scaffold(
        topBar = {
            AuroraBasicToolbar(
                title = { Text("Accounts") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            onAction(Input.BackPressed(Input.BackPressed.ClickSource.SOFT_BUTTON))
                        },
                    ) {
                        // The null contentDescription gives the back icon no spoken label.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                // The toolbar shadow is shown only once the list has scrolled and data is displayed
                shadowState = listState.isScrolledState().value && state is ScreenViewModel.State.Data,
            )
        }
    ) { paddings ->
        StateCrossfade(
            state = state,
            modifier = Modifier.padding(paddings),
            loading = { CircularProgressIndicator() },
            error = { error ->
                AuroraContentError(error) {
                    // Retrying from the error view sends Update; no other path in this composable
                    // does.
                    onAction(Input.Update)
                }
            },
            data = { data ->
                ContentData(data, onAction, listState)
            }
        )
    }
}
