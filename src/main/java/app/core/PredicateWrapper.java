package app.core;

import androidx.core.util.Predicate;

/**
 * test goes through PredicateUtils.notTest on the inner predicate. and, or and negate build on
 * this wrapper, not on the inner predicate.
 */
public final class PredicateWrapper implements Predicate {
    public final Predicate predicate;

    public PredicateWrapper(Predicate predicate) {
        this.predicate = predicate;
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
        return PredicateUtils.notTest(this.predicate, obj);
    }
}
