package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.boolean
import com.fenvetro.easyprefs.stringValue

/**
 * The passcode switch and the hex SHA-256 hash of the passcode; the passcode itself is never
 * stored.
 */
class PasscodeStorage(prefs: DataStore<Preferences>) {

    private val enabled = prefs.boolean("passcode.enabled", false)

    private val hash = prefs.stringValue("passcode.hash")

    fun passcodeEnabled(): Value<Boolean> = enabled

    fun passcodeHash(): Value<String?> = hash
}
