/*
 * A Predicate whose test defers to PredicateUtils.isNull; and, or and negate build combined
 * predicates through PredicateUtils, passing this instance as the first operand.
 */
package app.core;

import androidx.core.util.Predicate;

/**
 * True for null (PredicateUtils.isEqualTo(null)).
 */
public final class NullPredicate implements Predicate {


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
    public boolean test(Object value) {
        return PredicateUtils.isNull(value);
    }
}
