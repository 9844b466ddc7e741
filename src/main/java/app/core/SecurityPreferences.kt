package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.boolean

/**
 * Whether the security onboarding (passcode and biometric offers) has been completed.
 */
class SecurityPreferences(prefs: DataStore<Preferences>) {

    private val completed = prefs.boolean("security.onboarding.completed", false)

    fun completed(): Value<Boolean> = completed
}
