/*
 * Opens app-wide or per-user shared preferences and decrypts stored secrets with RSA private keys
 * from the Android key store. The auth key uses a fixed alias, and the passcode uses an alias
 * prefixed by the username.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

fun Context.getPreferences(flags: Int = 0): SharedPreferences =
    getSharedPreferences("!DXprefs!", flags)

/**
 * Each username gets its own preferences file, named by appending it to the shared name.
 */
fun Context.getUserPreferences(username: String, flags: Int = 0): SharedPreferences =
    getSharedPreferences("!DXprefs!.$username", flags)

fun decryptAuthKey(encodedString: String): String = decryptValue("security.auth.key", encodedString)

fun decryptPasscode(username: String, encodedString: String): String =
    decryptValue("$username.security.passcode", encodedString)

/**
 * Decrypts ";;;;"-separated Base64 chunks with the private key stored under [keyAlias] in the Android key store.
 */
private fun decryptValue(keyAlias: String, encryptedValue: String): String {
    return try {
        val cipher: Cipher = try {
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
            // The key store must be loaded before getKey. A missing alias yields null, and the
            // PrivateKey cast then fails, which surfaces as a SecurityException.
            keyStore.load(null)
            val secretKey: Key? = keyStore.getKey(keyAlias, null)
            cipher.init(Cipher.DECRYPT_MODE, secretKey as PrivateKey)
            cipher
        } catch (e: Exception) {
            throw SecurityException("Can not init decode Cipher object: " + e.message, e)
        }
        val value = StringBuilder()
        val parts: List<String> = encryptedValue.split(";;;;")
        // Each chunk is decrypted on its own because RSA takes one key-sized block per doFinal;
        // the plaintexts are joined in order.
        for (part in parts) {
            val toTransform: ByteArray = Base64.decode(
                part,
                Base64.NO_WRAP
            )
            value.append(String(cipher.doFinal(toTransform)))
        }

        value.toString().trim()
    } catch (e: Exception) {
        // This also wraps the init SecurityException, so callers see nested messages.
        throw SecurityException("Error while decoding: " + e.message, e)
    }
}
