/*
 * Declares control of the combined watchlists screen: close, refresh, the initial data for the
 * private and public sub-flows, and a state stream. Its event hierarchy has only refresh and
 * close, both stateless singletons.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;

public interface AggregatedWatchlistsController {
    void close();
    void refresh();
    PrivateWatchlistsFlowScope.InitialData getPrivateFlow();
    PublicWatchlistsFlowScope.InitialData getPublicFlow();
    Observable getState();

    /**
     * Base of the events for the combined screen; the marker constructor ignores its argument and
     * delegates to the no-arg one.
     */
    public abstract static class AggregatedWatchlistsEvent {
        public AggregatedWatchlistsEvent(DefaultConstructorMarker marker) {
            this();
        }

        public AggregatedWatchlistsEvent() {}

        /**
         * Stateless event shared through INSTANCE; without an equals override, identity decides
         * matches.
         */
        public static final class RefreshEvent extends AggregatedWatchlistsEvent {
            public static final RefreshEvent INSTANCE = new RefreshEvent();

            public RefreshEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Close request, also shared through a single INSTANCE.
         */
        public static final class CloseEvent extends AggregatedWatchlistsEvent {
            public static final CloseEvent INSTANCE = new CloseEvent();

            public CloseEvent() {
                super((DefaultConstructorMarker)null);
            }
        }
    }
}
