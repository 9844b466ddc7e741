/*
 * Models the result of a watchlist operation as one of four final nested subclasses. Each one is
 * an immutable value holding the data for its outcome: a single watchlist, a source and target
 * watchlist, an old and new name, or a thrown exception. Constructors reject null fields. equals
 * and hashCode are based on field values, so two results with equal fields compare equal. toString
 * prints the form Name(field=value).
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WatchlistAction {
    /**
     * Wraps a single watchlist; its equality and hash depend on that watchlist alone.
     */
    public static final class Deleted extends WatchlistAction {
        public final WatchlistScreenData watchlist;

        public Deleted(WatchlistScreenData watchlist) {
            super(null);
            Intrinsics.checkNotNullParameter(watchlist, "watchlist");
            this.watchlist = watchlist;
        }

        public final WatchlistScreenData getWatchlist() {
            return this.watchlist;
        }

        /**
         * Uses the watchlist's own hash, so equal Deleted values hash alike.
         */
        public int hashCode() {
            return this.watchlist.hashCode();
        }

        public String toString() {
            return "Deleted(watchlist=" + this.watchlist + ")";
        }

        public boolean equals(Object obj) {
            // The identity check is only a shortcut; the type and field comparisons below decide
            // every other case.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Deleted)) {
                return false;
            }
            Deleted deleted = (Deleted) obj;
            // Field comparison goes through Intrinsics.areEqual rather than calling equals directly.
            if (!Intrinsics.areEqual(this.watchlist, deleted.watchlist)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Holds a source and a target watchlist; order matters, so swapping the two fields gives an
     * unequal value.
     */
    public static final class Duplicated extends WatchlistAction {
        public final WatchlistScreenData fromWatchlist;
        public final WatchlistScreenData toWatchlist;

        public Duplicated(WatchlistScreenData fromWatchlist, WatchlistScreenData toWatchlist) {
            super(null);
            Intrinsics.checkNotNullParameter(fromWatchlist, "fromWatchlist");
            Intrinsics.checkNotNullParameter(toWatchlist, "toWatchlist");
            this.fromWatchlist = fromWatchlist;
            this.toWatchlist = toWatchlist;
        }

        public final WatchlistScreenData getFromWatchlist() {
            return this.fromWatchlist;
        }

        public final WatchlistScreenData getToWatchlist() {
            return this.toWatchlist;
        }

        public int hashCode() {
            // Combines both hashes with factor 31, so hashes 2 and 3 give 2 * 31 + 3 = 65, while
            // the swapped order gives 3 * 31 + 2 = 95.
            return (this.fromWatchlist.hashCode() * 31) + this.toWatchlist.hashCode();
        }

        public String toString() {
            return "Duplicated(fromWatchlist=" + this.fromWatchlist + ", toWatchlist=" + this.toWatchlist + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Duplicated)) {
                return false;
            }
            Duplicated duplicated = (Duplicated) obj;
            // Both fields must match; the method stops at the first mismatch.
            if (!Intrinsics.areEqual(this.fromWatchlist, duplicated.fromWatchlist)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toWatchlist, duplicated.toWatchlist)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps the exception that ended an operation.
     */
    public static final class Failure extends WatchlistAction {
        public final Throwable exception;

        public Failure(Throwable exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Throwable getException() {
            return this.exception;
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(exception=" + this.exception + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            // Throwable inherits equals from Object, so unless an exception class overrides it,
            // two Failures are equal only when they wrap the same exception object.
            if (!Intrinsics.areEqual(this.exception, failure.exception)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Holds an old and a new name as plain strings, so equality is exact and case-sensitive.
     */
    public static final class Renamed extends WatchlistAction {
        public final String fromName;
        public final String toName;

        public Renamed(String fromName, String toName) {
            super(null);
            Intrinsics.checkNotNullParameter(fromName, "fromName");
            Intrinsics.checkNotNullParameter(toName, "toName");
            this.fromName = fromName;
            this.toName = toName;
        }

        public final String getFromName() {
            return this.fromName;
        }

        public final String getToName() {
            return this.toName;
        }

        public int hashCode() {
            // For example, names "a" and "b" hash to 97 * 31 + 98 = 3105.
            return (this.fromName.hashCode() * 31) + this.toName.hashCode();
        }

        public String toString() {
            return "Renamed(fromName=" + this.fromName + ", toName=" + this.toName + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Renamed)) {
                return false;
            }
            Renamed renamed = (Renamed) obj;
            if (!Intrinsics.areEqual(this.fromName, renamed.fromName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toName, renamed.toName)) {
                return false;
            }
            return true;
        }
    }

    public WatchlistAction() {
    }

    /**
     * Extra constructor taking a DefaultConstructorMarker; every subclass here passes null, and it
     * only chains to the no-argument constructor.
     */
    public WatchlistAction(DefaultConstructorMarker marker) {
        this();
    }
}
