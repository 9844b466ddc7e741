/*
 * Defines four instrument-search view states (error, loading, no results, results); each subclass
 * carries no data and exposes one shared instance, and every subclass constructor goes through the
 * marker constructor to the empty base one.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Search view states are stateless singletons without equals overrides, so use the shared
 * instances.
 */
public abstract class SearchInstrumentState {

    /**
     * The marker argument is ignored; subclasses pass null here and end up in the no-argument
     * constructor.
     */
    public SearchInstrumentState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public SearchInstrumentState() {
    }

    public static final class ErrorState extends SearchInstrumentState {

        /**
         * Shown when the search fails.
         */
        @NotNull
        public static final ErrorState ERROR = new ErrorState();

        public ErrorState() {
            // null is the marker, and it is never read.
            super(null);
        }
    }

    public static final class LoadingState extends SearchInstrumentState {

        @NotNull
        public static final LoadingState LOADING = new LoadingState();

        public LoadingState() {
            super(null);
        }
    }

    public static final class NoResultsState extends SearchInstrumentState {

        /**
         * Shown when a search completes with nothing found.
         */
        @NotNull
        public static final NoResultsState NO_RESULTS = new NoResultsState();

        public NoResultsState() {
            super(null);
        }
    }

    public static final class ResultsState extends SearchInstrumentState {

        /**
         * Like the other three, one shared instance; the public constructor still allows new
         * instances that are not equal to it.
         */
        @NotNull
        public static final ResultsState RESULTS = new ResultsState();

        public ResultsState() {
            super(null);
        }
    }
}
