/*
 * Stores a user's default watchlist id and private and public sorting lists in a per-user
 * SharedPreferences file, and exposes them as observables. A BehaviorSubject starts with the
 * preferences object, and a change listener pushes it again after every write. Each getter maps
 * that stream, so subscribers get the current value at once and a new value after each change.
 * Sorting lists are saved as JSON strings and parsed back on every emission. clear() only
 * unregisters the listener.
 */
package com.fenvetro.dxmarket.client.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.core.JsonConverter
import app.core.JsonTypeToken
import app.core.WatchlistsPreferences
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WatchlistsPreferencesImpl(ctx: Context, userId: String) : WatchlistsPreferences {
    companion object {
        private const val KEY_DEFAULT_WATCHLIST = ".key_default_watchlist"
        private const val KEY_PRIVATE_WATCHLIST_SORTING = ".key_private_watchlist_sorting"
        private const val KEY_PUBLIC_WATCHLIST_SORTING = ".key_public_watchlist_sorting"
        /**
         * Returned by getActiveWatchlistObservable when no default watchlist has been stored.
         */
        private const val WATCHLIST_DEFAULT = -1
    }

    /**
     * The file name includes userId, so each user reads and writes a separate file.
     */
    private val prefs =
        ctx.getSharedPreferences("!DXprefs!.Watchlists.$userId", Context.MODE_PRIVATE)
    /**
     * Seeded with prefs, so each new subscriber gets a value immediately instead of waiting for
     * the first change.
     */
    private val rxPrefs = BehaviorSubject.createDefault(prefs)

    /**
     * Kept in a field because clear() must unregister this same instance, and because
     * SharedPreferences holds registered listeners only weakly.
     */
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { prefs, key -> onPreferenceChanged(prefs, key) }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The key is ignored. Any change re-emits prefs, so every mapped observable recomputes and may
     * repeat an unchanged value. For example, a new sorting list makes the active-watchlist stream
     * emit its old id again.
     */
    private fun onPreferenceChanged(prefs: SharedPreferences, key: String?) {
        rxPrefs.onNext(prefs)
    }

    override fun setDefaultWatchlist(watchlist: Int) {
        val editor: SharedPreferences.Editor = prefs.edit()
        // apply() writes asynchronously. The change listener then re-emits, and
        // getActiveWatchlistObservable delivers the new id.
        editor.putInt(KEY_DEFAULT_WATCHLIST, watchlist).apply()
    }

    override fun setPrivateSorting(sortingData
                                   : ListOfWatchlistSortingDescriptors) {
        saveSorting(KEY_PRIVATE_WATCHLIST_SORTING, sortingData)
    }

    override fun getActiveWatchlistObservable(): Observable<Int> {
        return rxPrefs.map { prefs: SharedPreferences -> prefs.getInt(KEY_DEFAULT_WATCHLIST, WATCHLIST_DEFAULT) }
    }

    /**
     * Stored values stay in the file. Existing subscribers keep their last value but receive
     * nothing after this.
     */
    override fun clear() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun setPublicSorting(sortingData: ListOfWatchlistSortingDescriptors) {
        saveSorting(KEY_PUBLIC_WATCHLIST_SORTING, sortingData)
    }

    override fun getPublicSortingObservable(): Observable<List<WatchlistSortingDescriptor>> {
        return getWatchlistSortingObservable(KEY_PUBLIC_WATCHLIST_SORTING)
    }

    override fun getPrivateSortingObservable(): Observable<List<WatchlistSortingDescriptor>> {
        return getWatchlistSortingObservable(KEY_PRIVATE_WATCHLIST_SORTING)
    }

    private fun getWatchlistSortingObservable(descriptorKey: String): Observable<List<WatchlistSortingDescriptor>> {
        return rxPrefs.map { prefs: SharedPreferences ->
            val jsonSortingData: String? = prefs.getString(descriptorKey, "")
            // A RuntimeException while parsing becomes an empty list instead of an error in the
            // stream. This includes the NullPointerException from !! when the parsed object has a
            // null list.
            return@map try {
                JsonConverter().fromJson(jsonSortingData, SortingTypeToken()).list!!
            } catch (ex: RuntimeException) {
                emptyList<WatchlistSortingDescriptor>()
            }
        }
    }

    private fun saveSorting(descriptorKey: String, sortingData: ListOfWatchlistSortingDescriptors) {
        // The whole list is serialized to one string that replaces any earlier value under the
        // key.
        val data: String = JsonConverter().toJson(sortingData)
        prefs.edit().putString(descriptorKey, data).apply()
    }

    /**
     * Gives JsonConverter.fromJson the full generic type to parse into.
     */
    private class SortingTypeToken : JsonTypeToken<ListOfWatchlistSortingDescriptors>()

}
