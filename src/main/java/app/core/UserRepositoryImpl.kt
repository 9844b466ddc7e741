/*
 * Keeps the last user's name under the "user.name" key of a Preferences DataStore, reading it as a
 * Flow and writing it through update.
 */
package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.flow.Flow

/**
 * The last user's name, kept in the last_user store.
 */
class UserRepositoryImpl(prefs: DataStore<Preferences>) : UserRepository {

    private val user = prefs.stringValue("user.name")

    override val currentUser: Flow<String?> get() = user.get()

    override suspend fun update(user: String) = this.user.set(user)
}
