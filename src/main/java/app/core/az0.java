package app.core;

/**
 * The trading hours a TradingHoursController hands out (getHours).
 */
public interface az0 {
}
