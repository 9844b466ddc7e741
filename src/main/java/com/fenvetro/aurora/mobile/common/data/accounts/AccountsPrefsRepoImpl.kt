/*
 * Each account's display currency is stored as text under a key built from its id.
 */
package com.fenvetro.aurora.mobile.common.data.accounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.AccountsPrefsRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One display-currency entry per account id.
 */
class AccountsPrefsRepoImpl(private val prefs: DataStore<Preferences>) : AccountsPrefsRepo {

    /**
     * For example, account 42 uses the key "display_currency.42".
     */
    private fun key(accountId: Long) = stringPreferencesKey("display_currency.$accountId")

    /**
     * Emits null until a currency is set; distinctUntilChanged drops the repeats caused by changes
     * to other keys.
     */
    override fun displayCurrency(accountId: Long): Flow<String?> =
        prefs.data.map { it[key(accountId)] }.distinctUntilChanged()

    override suspend fun setDisplayCurrency(accountId: Long, currency: String) {
        // Suspends until the edit is written, and a later call for the same id replaces the
        // earlier value.
        prefs.edit { it[key(accountId)] = currency }
    }
}
