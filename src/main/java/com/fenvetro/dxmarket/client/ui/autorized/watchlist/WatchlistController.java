/*
 * Defines the watchlist screen's navigation contract and the event values that describe each
 * action. Callers invoke openEditMode, openInstrumentDetails, close, openSearch or refresh, and an
 * implementation turns each call into a WatchlistEvent published on getState. Events that carry
 * data compare by that data; events without data are shared singletons compared by identity.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public interface WatchlistController {
    void openEditMode(EditMode mode);
    void openInstrumentDetails(String symbol);
    void close();
    void openSearch();
    void refresh();
    Observable getState();

    /**
     * Base of all watchlist events, so subscribers to getState can branch on the concrete
     * subclass.
     */
    public abstract static class WatchlistEvent {
        /**
         * The marker argument is ignored and only delegates to the no-arg constructor; subclasses
         * pass null.
         */
        public WatchlistEvent(DefaultConstructorMarker marker) {
            this();
        }

        public WatchlistEvent() {}

        /**
         * Stateless, so one shared INSTANCE serves every use and equality falls back to identity.
         */
        public static final class BackEvent extends WatchlistEvent {
            public static final BackEvent INSTANCE = new BackEvent();
            public BackEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Carries the edit mode to open; the constructor rejects null.
         */
        public static final class EditWatchlistEvent extends WatchlistEvent {
            public final EditMode mode;

            public EditWatchlistEvent(EditMode mode) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkNotNullParameter(mode, "mode");
                this.mode = mode;
            }

            public final EditMode getMode() {
                return this.mode;
            }

            /**
             * Two edit events are equal when their modes are equal, whichever instance holds them.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof EditWatchlistEvent)) {
                    return false;
                } else {
                    EditWatchlistEvent other = (EditWatchlistEvent)o;
                    return Intrinsics.areEqual(this.mode, other.mode);
                }
            }

            @Override
            public int hashCode() {
                return this.mode.hashCode();
            }

            /**
             * Produces for example EditWatchlist(mode=X) when the mode prints as X.
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("EditWatchlist(mode=");
                sb.append(this.mode);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * Requests the details screen for one instrument symbol; a null symbol is rejected.
         */
        public static final class InstrumentDetailsEvent extends WatchlistEvent {
            public final String symbol;

            public InstrumentDetailsEvent(String symbol) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkNotNullParameter(symbol, "symbol");
                this.symbol = symbol;
            }

            public final String getSymbol() {
                return this.symbol;
            }

            /**
             * Equality and hashCode both use only the symbol, so events for the same symbol match
             * in sets and maps.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof InstrumentDetailsEvent)) {
                    return false;
                } else {
                    InstrumentDetailsEvent other = (InstrumentDetailsEvent)o;
                    return Intrinsics.areEqual(this.symbol, other.symbol);
                }
            }

            @Override
            public int hashCode() {
                return this.symbol.hashCode();
            }

            /**
             * A symbol ABC gives InstrumentDetails(symbol=ABC).
             */
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("InstrumentDetails(symbol=");
                sb.append(this.symbol);
                sb.append(')');
                return sb.toString();
            }
        }

        /**
         * No equals override, so matching relies on using the shared INSTANCE rather than new
         * instances.
         */
        public static final class CloseEvent extends WatchlistEvent {
            public static final CloseEvent INSTANCE = new CloseEvent();

            public CloseEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Singleton event without data; compare against INSTANCE.
         */
        public static final class SearchEvent extends WatchlistEvent {
            public static final SearchEvent INSTANCE = new SearchEvent();
            public SearchEvent() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Singleton event without data; a new RefreshEvent() would not equal INSTANCE.
         */
        public static final class RefreshEvent extends WatchlistEvent {
            public static final RefreshEvent INSTANCE = new RefreshEvent();

            public RefreshEvent() {
                super((DefaultConstructorMarker)null);
            }
        }
    }
}
