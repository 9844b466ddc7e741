/*
 * Runs under Robolectric to check two things. Preferences from getUserPreferences are kept
 * separate for each user name and from the shared getPreferences. decryptPasscode throws
 * SecurityException when no key has been stored for the user.
 */
package app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecurePrefsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun userPreferencesAreKeptApartPerUser() {
        // commit writes synchronously, so the reads below already see both values.
        context.getUserPreferences("anna").edit().putString("token", "a1").commit()
        context.getUserPreferences("ben").edit().putString("token", "b2").commit()
        assertEquals("a1", context.getUserPreferences("anna").getString("token", null))
        assertEquals("b2", context.getUserPreferences("ben").getString("token", null))
        // A token stored for a user does not show up in the shared preferences.
        assertNull(context.getPreferences().getString("token", null))
    }

    @Test
    fun decodingWithoutAStoredKeyIsASecurityError() {
        // Nothing has stored a key for this user in this test, so decryption fails with
        // SecurityException.
        assertThrows(SecurityException::class.java) { decryptPasscode("anna", "AAAA") }
    }
}
