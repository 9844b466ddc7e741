/*
 * Static helpers for androidx Predicates. The combinators wrap predicates in AndPredicate,
 * OrPredicate or PredicateWrapper objects, while the test methods apply the logic directly to a
 * value.
 */
package app.core;

import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateUtils {

    /**
     * Only the second predicate is null-checked here.
     */
    public static Predicate and(Predicate first, Predicate extra) {
        Objects.requireNonNull(extra);
        return new AndPredicate(first, extra);
    }

    public static Predicate wrap(Predicate a) {
        return new PredicateWrapper(a);
    }

    public static Predicate or(Predicate first, Predicate second) {
        Objects.requireNonNull(second);
        return new OrPredicate(first, second);
    }

    public static boolean andTest(Predicate first, Predicate second, Object value) {
        // Short-circuits: the second predicate runs only when the first one matches.
        return first.test(value) && second.test(value);
    }

    public static boolean notTest(Predicate predicate, Object obj) {
        return !predicate.test(obj);
    }

    public static boolean orTest(Predicate first, Predicate second, Object value) {
        // Short-circuits: the second predicate runs only when the first one fails.
        return first.test(value) || second.test(value);
    }

    public static Predicate isEqualTo(Object obj) {
        // A null target gets a NullPredicate, so this method never calls equals on null.
        return null == obj ? new NullPredicate() : new EqualsPredicate(obj);
    }

    public static boolean isNull(Object obj) {
        return Objects.isNull(obj);
    }

    public static boolean equal(Object a, Object b) {
        // The first argument must be non-null, or equals throws NullPointerException.
        return a.equals(b);
    }

    public static Predicate negate(Predicate a) {
        Objects.requireNonNull(a);
        return wrap(a);
    }

    /** The test of an allow-all predicate: every value matches. */
    public static boolean matches(Object obj) {
        return true;
    }
}
