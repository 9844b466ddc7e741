package com.fenvetro.aurora.mobile.common.data.accounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.CurrentAccountRepo
import com.fenvetro.easyprefs.longValue
import kotlinx.coroutines.flow.Flow

/**
 * Kept in the current user's store, so each user comes back to the account they left.
 */
class CurrentAccountRepoImpl(prefs: DataStore<Preferences>) : CurrentAccountRepo {

    private val id = prefs.longValue("accounts.current_id")

    override val currentAccountId: Flow<Long?> get() = id.get()

    override suspend fun setCurrentAccountId(accountId: Long) = id.set(accountId)
}
