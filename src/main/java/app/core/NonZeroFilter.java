/*
 * Singleton int predicate that passes a value only when FlagChecker.resolve maps it to non-zero.
 */
package app.core;

public final class NonZeroFilter implements IntPredicate {
    public static final IntPredicate INSTANCE = new NonZeroFilter();

    @Override
    public final boolean test(int i) {
        return FlagChecker.resolve(i) != 0;
    }
}
