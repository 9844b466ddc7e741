package app.core;

/**
 * A trading session's status as TradingHoursState tells it: a.b for a day of two sessions or
 * fewer, b.b otherwise.
 */
public abstract class ve4 {

    public static final class a extends ve4 {
        public static final a b = new a();
    }

    public static final class b extends ve4 {
        public static final b b = new b();
    }
}
