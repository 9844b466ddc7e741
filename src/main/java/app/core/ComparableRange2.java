package app.core;

/**
 * Represents an ordered range of values which are comparable.
 */
public interface ComparableRange2 extends kotlin.ranges.ClosedRange {

    @Override
    public boolean contains(Comparable value);

    @Override
    public boolean isEmpty();

    /**
     * Tells whether a and b are in order under this range's rules.
     */
    public boolean isOrdered(Comparable a, Comparable b);
}
