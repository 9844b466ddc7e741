/*
 * Declares a public-watchlists flow with reload and dismiss events, parallel to the private flow.
 * Both events are stateless singletons.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;

public interface PublicWatchlistsFlow {
    /**
     * Raw Observable, unlike the typed private counterpart, so subscribers must cast items to
     * PublicWatchlistsEvent.
     */
    Observable getState();

    /**
     * The marker constructor ignores its argument and delegates to the no-arg constructor.
     */
    public abstract static class PublicWatchlistsEvent {
        public PublicWatchlistsEvent(DefaultConstructorMarker marker) {
            this();
        }

        public PublicWatchlistsEvent() {}

        /**
         * Singleton event; identity decides equality.
         */
        public static final class ReloadEvent extends PublicWatchlistsEvent {
            public static final ReloadEvent INSTANCE = new ReloadEvent();

            public ReloadEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class DismissEvent extends PublicWatchlistsEvent {
            public static final DismissEvent INSTANCE = new DismissEvent();

            public DismissEvent() {
                super((DefaultConstructorMarker)null);
            }
        }
    }
}
