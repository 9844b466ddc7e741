/*
 * Analytics event search_toggle_favourites with the instrument symbol as its only parameter.
 */
package app.core;

public final class SearchFavouriteToggleEvent extends AnalyticsEvent {

    public SearchFavouriteToggleEvent(String instrumentSymbol) {
        super("search_toggle_favourites",
                EventParams.of("instrument", instrumentSymbol));
    }

}
