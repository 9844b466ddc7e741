package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists;

import app.core.hc0;
import app.core.na2;

public interface PrivateWatchlistsFlow {
    na2<PrivateWatchlistsEvent> getState();

    /**
     * Events of the private watchlists flow. The marker constructor ignores its argument;
     * subclasses pass null.
     */
    public abstract static class PrivateWatchlistsEvent {
        public PrivateWatchlistsEvent(hc0 marker) {
            this();
        }

        public PrivateWatchlistsEvent() {}

        /**
         * Reload and Dismiss have no equals override, so send INSTANCE.
         */
        public static final class ReloadEvent extends PrivateWatchlistsEvent {
            public static final ReloadEvent INSTANCE = new ReloadEvent();

            public ReloadEvent() {
                super((hc0)null);
            }
        }

        public static final class DismissEvent extends PrivateWatchlistsEvent {
            public static final DismissEvent INSTANCE = new DismissEvent();

            public DismissEvent() {
                super((hc0)null);
            }
        }
    }
}
