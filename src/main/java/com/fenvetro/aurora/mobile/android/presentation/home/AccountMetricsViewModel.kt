package com.fenvetro.aurora.mobile.android.presentation.home

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore

/**
 * Keeps the account metrics store of the home screen for as long as the screen lives: the store
 * starts (its bootstrapper follows the current account's metrics) when the model is made and is
 * disposed with it.
 */
class AccountMetricsViewModel(val metrics: AccountMetricsStore) : ViewModel() {

    init {
        metrics.init()
    }

    override fun onCleared() {
        metrics.dispose()
    }
}
