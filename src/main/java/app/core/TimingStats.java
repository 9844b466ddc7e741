/*
 * Mutable holder of five long fields with no behaviour of its own.
 */
package app.core;

public final class TimingStats {
    public long first;
    public long fourth;
    public long fifth;
    public long second;
    public long third;
}
