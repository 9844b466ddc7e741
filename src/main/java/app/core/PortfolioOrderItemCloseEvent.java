/*
 * Analytics event for closing a portfolio order item with the soft button. It carries instrument,
 * code and the default portfolio mode; its null checks run after super.
 */
package app.core;

public final class PortfolioOrderItemCloseEvent extends AnalyticsEventWithParams {
    public PortfolioOrderItemCloseEvent(String instrument, String code) {
        super("portfolio_orders_item_close_finish",
                EventParams.of("source", "soft_button"),
                EventParams.of("instrument", instrument),
                EventParams.of("code", code),
                PortfolioEvents.getDefaultMode());
        Checks.checkParameter(instrument, "instrument");
        Checks.checkParameter(code, "code");
    }
}
