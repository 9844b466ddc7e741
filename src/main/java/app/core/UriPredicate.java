/*
 * Predicate that matches URIs whose authority equals a fixed string; and, or and negate delegate
 * to PredicateUtils.
 */
package app.core;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    public final String authority;

    public UriPredicate(String str) {
        this.authority = str;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A URI with no authority gives false, and a non-Uri argument fails the cast.
        return this.authority.equals(((Uri) obj).getAuthority());
    }
}
