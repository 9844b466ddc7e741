package com.fenvetro.aurora.mobile.android.presentation.accounts

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData

// A missing current account id is reported as -1
internal suspend fun combine(i: Int?, d: AccountListData): AccountsViewModel.Data {
    // Accounts and both currency fields are passed through from d unchanged; only the id is
    // defaulted.
    return AccountsViewModel.Data(
        items = d.accounts,
        currency = d.displayMetricsCurrency,
        availableCurrencies = d.availableMetricsDisplayCurrencies,
        selectedAccountId = i ?: -1
    )
}
