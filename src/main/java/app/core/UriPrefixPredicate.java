/*
 * Predicate that is true when a URI's string form starts with the prefix. and, or and negate
 * delegate to PredicateUtils.
 */
package app.core;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriPrefixPredicate implements Predicate {
    public final String prefix;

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

    public UriPrefixPredicate(String str) {
        this.prefix = str;
    }

    @Override
    public final boolean test(Object uri) {
        // A non-Uri argument throws ClassCastException, and a null argument throws
        // NullPointerException.
        return ((Uri) uri).toString().startsWith(this.prefix);
    }
}
