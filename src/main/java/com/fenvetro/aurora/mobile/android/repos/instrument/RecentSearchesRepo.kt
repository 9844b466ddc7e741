/*
 * Persists recently searched symbols with their search times as one preferences string and exposes
 * them as a Value holding a set. The companion codec turns the set into a JSON array on write and
 * rebuilds the set from that array on read.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.nonNullValue
import org.json.JSONArray
import org.json.JSONObject

class RecentSearchesRepo(private val prefs: DataStore<Preferences>) {

    // Stored as a JSON array of {symbol, time} objects
    val searchedSymbols: Value<Set<SearchedSymbol>> = prefs.nonNullValue(
        key = stringPreferencesKey("recent_searches"),
        codec = Converter.of(
            serializer = ::serialize,
            deserializer = ::deserialize
        ),
        default = emptySet()
    )

    /**
     * Equality covers both fields, so one symbol searched at two different times gives two set
     * entries; only identical pairs collapse.
     */
    data class SearchedSymbol(val symbol: String, val time: Long)

    companion object SearchedSymbolsCodec {

        private fun serialize(searches: Set<SearchedSymbol>): String {

            val json = JSONArray()

            searches.forEach { symbol ->

                val item = JSONObject().apply {
                    put("symbol", symbol.symbol)
                    put("time", symbol.time)
                }

                json.put(item)
            }

            return json.toString()
        }

        // JSONArray(text) and the get calls throw JSONException on malformed text or on an item
        // lacking symbol or time; nothing here catches it.
        private fun deserialize(text: String): Set<SearchedSymbol> {

            // Insertion-ordered, so entries keep the stored array's order.
            val result = mutableSetOf<SearchedSymbol>()

            val json = JSONArray(text)

            var i = 0

            while (i < json.length()) {
                val item = json.getJSONObject(i)
                result.add(
                    SearchedSymbol(
                        item.getString("symbol"),
                        item.getLong("time")
                    )
                )
                i++
            }

            return result
        }
    }
}
