/*
 * Analytics event for finishing a portfolio position close, carrying a fixed source of outside,
 * the given instrument and code, and PortfolioEvents' default mode.
 */
package app.core;

public final class PortfolioCloseFinishEvent extends AnalyticsEventWithParams {
    public PortfolioCloseFinishEvent(String instrument, String code) {
        super(
            "portfolio_positions_item_close_finish",
            EventParams.of("source", "outside"),
            EventParams.of("instrument", instrument),
            EventParams.of("code", code),
            PortfolioEvents.getDefaultMode()
        );
    }
}
