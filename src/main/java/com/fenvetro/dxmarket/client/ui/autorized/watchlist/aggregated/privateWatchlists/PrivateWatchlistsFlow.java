/*
 * Declares a private-watchlists flow that publishes reload and dismiss events on a typed
 * observable. Both events are stateless singletons.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;

public interface PrivateWatchlistsFlow {
    /**
     * Typed to PrivateWatchlistsEvent, so subscribers need no cast.
     */
    Observable<PrivateWatchlistsEvent> getState();

    /**
     * The marker constructor ignores its argument; subclasses pass null.
     */
    public abstract static class PrivateWatchlistsEvent {
        public PrivateWatchlistsEvent(DefaultConstructorMarker marker) {
            this();
        }

        public PrivateWatchlistsEvent() {}

        /**
         * Singleton with no data; compare against INSTANCE.
         */
        public static final class ReloadEvent extends PrivateWatchlistsEvent {
            public static final ReloadEvent INSTANCE = new ReloadEvent();

            public ReloadEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class DismissEvent extends PrivateWatchlistsEvent {
            public static final DismissEvent INSTANCE = new DismissEvent();

            public DismissEvent() {
                super((DefaultConstructorMarker)null);
            }
        }
    }
}
