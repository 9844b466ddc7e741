/*
 * Declares the full watchlist screen's contract: a stream of watchlist data, navigation actions
 * and a state stream, with two event hierarchies. WatchlistTabEvent picks between the private and
 * public tabs. FullWatchlistEvent covers refresh, instrument details, close, search and edit, in
 * parallel with WatchlistController's events but with different class names and toString prefixes.
 * Data-carrying events compare by their field, and the others are singletons compared by identity.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public interface FullWatchlistController {
    /**
     * A separate raw stream from getState; subscribers cast its items.
     */
    Observable getWatchlists();
    void openEditMode(EditMode mode);
    void openInstrumentDetails(String symbol);
    void close();
    void openSearch();
    void refresh();
    Observable getState();

    /**
     * Tab selection events, both stateless singletons shared through INSTANCE.
     */
    public abstract static class WatchlistTabEvent {
        /**
         * The marker argument is ignored; it only delegates to the no-arg constructor.
         */
        public WatchlistTabEvent(DefaultConstructorMarker marker) {
            this();
        }

        public WatchlistTabEvent() {}

        /**
         * No equals override, so matching relies on the shared INSTANCE.
         */
        public static final class PrivateTabEvent extends WatchlistTabEvent {
            public static final PrivateTabEvent INSTANCE = new PrivateTabEvent();

            public PrivateTabEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class PublicTabEvent extends WatchlistTabEvent {
            public static final PublicTabEvent INSTANCE = new PublicTabEvent();

            public PublicTabEvent() {
                super((DefaultConstructorMarker)null);
            }
        }
    }

    /**
     * Base of the full-screen action events; subclasses call the marker constructor with null.
     */
    public abstract static class FullWatchlistEvent {
        public FullWatchlistEvent(DefaultConstructorMarker marker) {
            this();
        }

        public FullWatchlistEvent() {}

        /**
         * Singleton refresh request; compare against INSTANCE, not a new object.
         */
        public static final class RefreshEvent extends FullWatchlistEvent {
            public static final FullWatchlistController.FullWatchlistEvent.RefreshEvent INSTANCE = new FullWatchlistController.FullWatchlistEvent.RefreshEvent();

            public RefreshEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Carries the symbol to open; the constructor rejects null.
         */
        public static final class OpenInstrumentDetails extends FullWatchlistEvent {
            public final String symbol;

            public OpenInstrumentDetails(String symbol) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkNotNullParameter(symbol, "symbol");
                this.symbol = symbol;
            }

            public final String getSymbol() {
                return this.symbol;
            }

            /**
             * Equality and hashCode use only the symbol, so two events for the same symbol are
             * equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof OpenInstrumentDetails)) {
                    return false;
                } else {
                    OpenInstrumentDetails other = (OpenInstrumentDetails)o;
                    return Intrinsics.areEqual(this.symbol, other.symbol);
                }
            }

            @Override
            public int hashCode() {
                return this.symbol.hashCode();
            }

            /**
             * A symbol ABC gives OpenInstrumentDetails(symbol=ABC).
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("OpenInstrumentDetails(symbol=");
                sb.append(this.symbol);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Singleton close request without data.
         */
        public static final class CloseEvent extends FullWatchlistEvent {
            public static final FullWatchlistController.FullWatchlistEvent.CloseEvent INSTANCE = new FullWatchlistController.FullWatchlistEvent.CloseEvent();

            public CloseEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Singleton search request; identity decides equality.
         */
        public static final class SearchEvent extends FullWatchlistEvent {
            public static final FullWatchlistController.FullWatchlistEvent.SearchEvent INSTANCE = new FullWatchlistController.FullWatchlistEvent.SearchEvent();

            public SearchEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Carries the edit mode to open; the constructor rejects null.
         */
        public static final class OpenEditWatchlist extends FullWatchlistEvent {
            public final EditMode mode;

            public OpenEditWatchlist(EditMode mode) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkNotNullParameter(mode, "mode");
                this.mode = mode;
            }

            public final EditMode getMode() {
                return this.mode;
            }

            /**
             * Two events are equal when their modes are equal, matching hashCode, which hashes
             * only the mode.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof OpenEditWatchlist)) {
                    return false;
                } else {
                    OpenEditWatchlist other = (OpenEditWatchlist)o;
                    return Intrinsics.areEqual(this.mode, other.mode);
                }
            }

            @Override
            public int hashCode() {
                return this.mode.hashCode();
            }

            /**
             * Produces for example OpenEditWatchlist(mode=X) when the mode prints as X.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("OpenEditWatchlist(mode=");
                sb.append(this.mode);
                sb.append(')');
                return sb.toString();
            }
        }
    }
}
