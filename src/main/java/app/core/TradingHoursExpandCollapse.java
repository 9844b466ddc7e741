package app.core;

/**
 * The trading hours widget's expand/collapse state that a TradingHoursController hands out
 * (getHours; the widget's own exchange gives an ExpandCollapseExchange there).
 */
public interface TradingHoursExpandCollapse {
}
