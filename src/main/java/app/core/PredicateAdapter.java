/*
 * Adapts PredicateUtils.matches to the androidx Predicate interface. The and, or and negate
 * methods delegate composition to PredicateUtils, with this adapter as the first operand.
 */
package app.core;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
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
        return PredicateUtils.matches(obj);
    }
}
