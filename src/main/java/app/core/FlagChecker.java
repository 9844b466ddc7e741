package app.core;

/** The flag bits of a value that the measurement SDK checks. */
public final class FlagChecker {
    public static final int MASK = 0xff;

    public static int resolve(int value) {
        return value & MASK;
    }
}
