package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

/**
 * View side of the watchlist screen. It builds flows for the screen, its instruments and single
 * watchlists, applies sorting and shows screen data.
 */
public interface WatchlistScreenView {

    void applySorting(ListOfWatchlistSortingDescriptors listOfWatchlistSortingDescriptors);

    TaskHandle createInstrumentsFlow(WatchlistScreenData watchlistScreenData,
                                     String str);

    TaskHandle createScreenFlow(WatchlistScreenData watchlistScreenData);

    Operation createWatchlistFlow(
            WatchlistWithInstruments watchlist);

    Operation getItemAt(int i);

    StateHolder getState();

    void showScreenData(WatchlistScreenData screenData);
}
