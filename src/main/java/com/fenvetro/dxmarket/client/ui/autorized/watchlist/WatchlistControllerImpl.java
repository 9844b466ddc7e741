/*
 * Implements the watchlist contract by pushing one event per call into a single PublishSubject,
 * which getState exposes. Subscribers see only events published after they subscribe, in call
 * order, with nothing buffered or replayed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistControllerImpl implements WatchlistController {
    /**
     * Hot subject that all action methods write to; events sent with no subscriber are lost.
     */
    public final PublishSubject events;
    public final Observable state;

    public WatchlistControllerImpl() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
        events = subject;
        // State is the same subject, so every subscriber receives exactly the events the methods
        // emit.
        state = events;
    }

    @Override
    public void openEditMode(EditMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // Each call builds a new event object, while close, search and refresh reuse singletons.
        events.onNext(new WatchlistController.WatchlistEvent.EditWatchlistEvent(mode));
    }

    @Override
    public void openInstrumentDetails(String symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        events.onNext(new WatchlistController.WatchlistEvent.InstrumentDetailsEvent(symbol));
    }

    @Override
    public void close() {
        events.onNext(WatchlistController.WatchlistEvent.CloseEvent.INSTANCE);
    }

    @Override
    public void openSearch() {
        events.onNext(WatchlistController.WatchlistEvent.SearchEvent.INSTANCE);
    }

    @Override
    public void refresh() {
        events.onNext(WatchlistController.WatchlistEvent.RefreshEvent.INSTANCE);
    }

    @Override
    public Observable getState() {
        // Returns the same stream on every call, so several observers share one event source.
        return state;
    }
}
