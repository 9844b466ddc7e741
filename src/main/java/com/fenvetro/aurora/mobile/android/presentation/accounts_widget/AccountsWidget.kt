/*
 * Shows the accounts store's state with a crossfade between loading and data content. While the
 * widget stays composed, a launched effect forwards store labels to AccountEventCollector, which
 * turns them into notifications.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.fenvetro.aurora.mobile.android.presentation.components.TripleStateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore

@Composable
fun AccountsWidget(
    notifier: Notifier,
    store: AccountsStore,
) {
    val context = LocalContext.current

    // Keyed on the labels flow, so collection restarts only if that flow instance changes, and it
    // is cancelled when the widget leaves composition.
    LaunchedEffect(store.labels) {
        store.labels.collect(AccountEventCollector(context, notifier))
    }

    val state = store.stateFlow.collectAsState().value
    // Reaching the error state throws IllegalStateException through error(); intents from
    // ContentData go straight to store.accept.
    TripleStateCrossfade(
        state = state,
        contentLoading = { ContentLoading() },
        error = { error("Error state not supported for AccountsWidget") },
        contentData = { data ->
            ContentData(
                data = data,
                onIntent = store::accept
            )
        },
    )
}
