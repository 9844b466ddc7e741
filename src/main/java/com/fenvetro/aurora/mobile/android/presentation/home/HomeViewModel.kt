package com.fenvetro.aurora.mobile.android.presentation.home

import androidx.lifecycle.ViewModel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore

/**
 * Keeps the accounts store of the home screen for as long as the screen lives: the store starts
 * (its bootstrapper loads the accounts) when the model is made and is disposed with it.
 */
class HomeViewModel(val accounts: AccountsStore) : ViewModel() {

    init {
        accounts.init()
    }

    override fun onCleared() {
        accounts.dispose()
    }
}
