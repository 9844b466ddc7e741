package app.core;

/**
 * How the trading hours rows are laid out, as TradingHoursState's getSessionStatus tells it:
 * Horizontal.INSTANCE for two rows or fewer, Vertical.INSTANCE otherwise (the choice the widget's
 * TradingHoursOrientation makes).
 */
public abstract class TradingHoursLayout {

    public static final class Horizontal extends TradingHoursLayout {
        public static final Horizontal INSTANCE = new Horizontal();
    }

    public static final class Vertical extends TradingHoursLayout {
        public static final Vertical INSTANCE = new Vertical();
    }
}
