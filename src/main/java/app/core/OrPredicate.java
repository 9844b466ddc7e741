/*
 * A Predicate over two stored predicates: test hands both, with the value, to
 * PredicateUtils.orTest, while and, or and negate wrap this instance through PredicateUtils into
 * further combined predicates.
 */
package app.core;

import androidx.core.util.Predicate;

/**
 * True when either predicate holds (PredicateUtils.or).
 */
public final class OrPredicate implements Predicate {
    /**
     * Public and final, so the pair cannot change after construction.
     */
    public final Predicate first;
    public final Predicate second;

    public OrPredicate(Predicate first, Predicate second) {
        this.first = first;
        this.second = second;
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
        return PredicateUtils.orTest(first, second, value);
    }
}
