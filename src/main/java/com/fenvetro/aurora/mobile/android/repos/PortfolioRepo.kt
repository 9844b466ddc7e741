/*
 * The portfolio screen's choices are each kept as text in prefs under their own key and turned
 * back into enums by the converter passed with each value.
 */
package com.fenvetro.aurora.mobile.android.repos

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.easyprefs.NullableValue

/**
 * The portfolio screen's stored choices: the tab shown and the display mode of each list.
 */
class PortfolioRepo(prefs: DataStore<Preferences>) {

    enum class ListType { ORDERS, POSITIONS }

    enum class ListDisplayMode {
        SINGLE, NET;

        /**
         * Flips between the two modes, so calling it twice returns the starting mode.
         */
        fun invert(): ListDisplayMode = if (this == SINGLE) NET else SINGLE
    }

    /**
     * Stores whether the orders or the positions list was last shown.
     */
    val selectedListType = NullableValue(prefs, stringPreferencesKey("portfolio.selected_list"), ListTypeConverter())

    val ordersDisplayMode = NullableValue(prefs, stringPreferencesKey("portfolio.orders.display_mode"), ListDisplayModeConverter())

    val positionsDisplayMode = NullableValue(prefs, stringPreferencesKey("portfolio.positions.display_mode"), ListDisplayModeConverter2())
}
