/*
 * Implements androidx's Predicate by comparing each tested value with a fixed expected one. and,
 * or and negate build composed predicates through PredicateUtils.
 */
package app.core;

import androidx.core.util.Predicate;

/**
 * True for a value equal to the expected one (PredicateUtils.isEqualTo).
 */
public final class EqualsPredicate implements Predicate {
    /**
     * Final, so the expected value is fixed at construction, and public, so callers can read it.
     */
    public final Object expected;

    public EqualsPredicate(Object expected) {
        this.expected = expected;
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
    public boolean test(Object value) {
        return PredicateUtils.equal(expected, value);
    }
}
