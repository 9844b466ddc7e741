package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.longValue
import com.fenvetro.easyprefs.stringValue

/**
 * What a login leaves behind: the SSO token of the last user and when the first login happened.
 */
class AuthPreferences(prefs: DataStore<Preferences>) {

    /**
     * The saved SSO token; null once logged out or after the session expired.
     */
    val token: Value<String?> = prefs.stringValue("auth.sso_token")

    /**
     * Time of the last login in epoch millis; null until the first login.
     */
    val loginTime: Value<Long?> = prefs.longValue("auth.login_time")

    /**
     * The saved credentials a passcode or fingerprint unlocks: the SSO token.
     */
    fun credentials(): Value<String?> = token
}
