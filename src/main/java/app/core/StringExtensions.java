package app.core;

/** String helpers. */
public final class StringExtensions {
    /** The first n characters, or the whole string if it is shorter. */
    public static String take(String text, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }
}
