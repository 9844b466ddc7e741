/*
 * Turns account-store events into user notifications. Each emitted event goes straight to
 * notifyAccount, which reacts only to AccountChanged. For that event it picks a title and text
 * from string resources and passes them to the notifier; every other event is ignored.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import android.content.Context

import app.core.StringRes

import kotlinx.coroutines.flow.FlowCollector

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.model.accounts.Account

class AccountEventCollector(
    private val context: Context,
    private val notifier: Notifier
) : FlowCollector<AccountsStore.AccountsEvent> {
    override suspend fun emit(value: AccountsStore.AccountsEvent) {
        notifyAccount(value)
    }

    private suspend fun notifyAccount(accountEvent: AccountsStore.AccountsEvent) {
        when (accountEvent) {
            is AccountsStore.AccountsEvent.AccountChanged -> accountEvent.newAccount
                .let { newAccount ->
                    val (title, text) = when (newAccount.platformType) {
                        // Demo accounts get their own title and message, while every other
                        // platform type shares the generic pair; both messages take the new
                        // account's name as their format argument.
                        Account.PlatformType.Demo -> context.resources.getString(StringRes.accountChangedDemoTitle) to
                                context.resources.getString(StringRes.accountChangedDemoText, newAccount.name)

                        else -> context.resources.getString(StringRes.accountChangedTitle) to
                                context.resources.getString(StringRes.accountChangedText, newAccount.name)
                    }
                    // The text is passed before the title here.
                    notifier.info(text, title, null)
                }

            else -> Unit
        }
    }
}
