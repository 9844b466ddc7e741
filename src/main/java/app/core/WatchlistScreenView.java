/*
 * Contract for a watchlist screen: it builds its data reactively through Single and Completable
 * flows, exposes its state as an Observable stream, and takes sorting descriptors and finished
 * screen data to display. getItemAt returns the screen data for position i as a Single.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface WatchlistScreenView {

    void applySorting(ListOfWatchlistSortingDescriptors listOfWatchlistSortingDescriptors);

    Completable createInstrumentsFlow(WatchlistScreenData watchlistScreenData,
                                     String str);

    Completable createScreenFlow(WatchlistScreenData watchlistScreenData);

    Single<WatchlistScreenData> createWatchlistFlow(
            WatchlistWithInstruments watchlist);

    Single<WatchlistScreenData> getItemAt(int i);

    Observable<StateHolder> getState();

    void showScreenData(WatchlistScreenData screenData);
}
