package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists;

import app.core.hc0;
import app.core.na2;

public interface PublicWatchlistsFlow {
    na2 getState();

    /**
     * Events of the public watchlists flow. The marker constructor ignores its argument;
     * subclasses pass null.
     */
    public abstract static class PublicWatchlistsEvent {
        public PublicWatchlistsEvent(hc0 marker) {
            this();
        }

        public PublicWatchlistsEvent() {}

        /**
         * Reload and Dismiss have no equals override, so send INSTANCE.
         */
        public static final class ReloadEvent extends PublicWatchlistsEvent {
            public static final ReloadEvent INSTANCE = new ReloadEvent();

            public ReloadEvent() {
                super((hc0)null);
            }
        }

        public static final class DismissEvent extends PublicWatchlistsEvent {
            public static final DismissEvent INSTANCE = new DismissEvent();

            public DismissEvent() {
                super((hc0)null);
            }
        }
    }
}
