package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.hc0;
import app.core.na2;
import app.core.sk1;

/**
 * Search contract: queries go in and search states come out.
 */
public interface SearchContract {

    void search(@NotNull String query);
    @NotNull na2 getState();

    /**
     * Every state carries the query it belongs to.
     */
    public abstract class SearchState {

        @NotNull
        public final String query;

        public SearchState(String query) {
            this.query = query;
        }

        public SearchState(String str, hc0 defaultConstructorMarker) {
            this(str);
        }

        @NotNull
        public String getQuery() {
            return this.query;
        }

        /**
         * Shared empty state. It has no equals override, so compare it by identity with EMPTY.
         */
        public static final class EmptySearchState extends SearchState {

            @NotNull
            public static final EmptySearchState EMPTY = new EmptySearchState();

            public EmptySearchState() {
                super("", null);
            }
        }

        /**
         * Holds a query without any search running. It is compared by identity.
         */
        public static final class IdleSearchState extends SearchState {

            public IdleSearchState(@NotNull String query) {
                super(query, null);
                sk1.g(query, "query");
            }
        }

        /**
         * A search is in progress for this query. It is compared by identity.
         */
        public static final class SearchingState extends SearchState {

            public SearchingState(@NotNull String query) {
                super(query, null);
                sk1.g(query, "query");
            }
        }

        /**
         * The only state with value equality, based on query and instruments.
         */
        public static final class SearchResultState extends SearchState {

            /**
             * Holds the same query as the base field, and getQuery, equals and hashCode all read
             * this copy.
             */
            @NotNull
            public final String query2;

            @NotNull
            public final List instruments;

            public SearchResultState(@NotNull String query, @NotNull List instruments) {
                super(query, null);
                sk1.g(query, "query");
                sk1.g(instruments, "instruments");
                this.query2 = query;
                this.instruments = instruments;
            }

            @Override
            @NotNull
            public String getQuery() {
                return this.query2;
            }

            @NotNull
            public final List getInstruments() {
                return this.instruments;
            }

            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SearchResultState)) {
                    return false;
                }
                SearchResultState otherSearchResultState = (SearchResultState) other;
                if (!sk1.b(this.query2, otherSearchResultState.query2)) {
                    return false;
                }
                if (!sk1.b(this.instruments, otherSearchResultState.instruments)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Standard 31-multiplier mix, consistent with equals.
                return (this.query2.hashCode() * 31) + this.instruments.hashCode();
            }

            @NotNull
            public String toString() {
                return "HasResult(query=" + this.query2 + ", instruments=" + this.instruments + ")";
            }
        }
    }
}
