package com.fenvetro.aurora.mobile.android.repos.env

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.intValue
import com.fenvetro.easyprefs.longValue
import com.fenvetro.easyprefs.nonNullValue
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The servers (envs) to connect to: the default ones from the [SERVERS_PROPERTY] setting, the ones
 * the user added, and which one is selected.
 */
class EnvRepo(
    dispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    context: Context,
    prefs: DataStore<Preferences>,
) {

    /** A server entry: its name and its addresses (`[ssl://]host:port` or a balancer URL), demo first. */
    data class Env(val name: String, val addresses: Set<String>) {
        val address: String get() = addresses.first()
    }

    val customEnvs: Value<Set<Env>> =
        prefs.nonNullValue(stringSetPreferencesKey("envs"), Converter.of({ it.map(::encode).toSet() }, { it.map(::decode).toSet() }), emptySet())

    val selectedServer = prefs.stringValue("envs.selected_server")
    val selectedAddress = prefs.stringValue("envs.selected_address")
    val selectedApi = prefs.intValue("envs.selected_api")
    val apiSyncTime = prefs.longValue("envs.api_sync_time")

    /** The default servers, read from the setting on each call: `name=address[,address...][;name=...]`. */
    fun defaultEnvs(): Set<Env> = parse(System.getProperty(SERVERS_PROPERTY).orEmpty())

    companion object {
        /** The setting (system property) with the default servers. */
        const val SERVERS_PROPERTY = "aurora.servers"

        internal fun parse(setting: String): Set<Env> = setting.split(';')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { entry ->
                val name = entry.substringBefore('=').trim()
                Env(name, entry.substringAfter('=').split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet())
            }
            .filter { it.addresses.isNotEmpty() }
            .toSet()

        private fun encode(env: Env) = (listOf(env.name) + env.addresses).joinToString("\n")

        private fun decode(value: String) = value.split("\n").let { Env(it.first(), it.drop(1).toSet()) }
    }
}
