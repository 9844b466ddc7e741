/*
 * Analytics event portfolio_orders_item_close_finish carrying a fixed source of outside, the given
 * instrument and code, and PortfolioEvents.getDefaultMode() as a fourth argument.
 */
package app.core;

public final class PortfolioOrdersItemCloseFinishEvent extends AnalyticsEventWithParams {
    public PortfolioOrdersItemCloseFinishEvent(String instrument, String code) {
        super("portfolio_orders_item_close_finish", EventParams.of("source", "outside"), EventParams.of("instrument", instrument), EventParams.of("code", code), PortfolioEvents.getDefaultMode());
        Preconditions.checkParameterNotNull(instrument, "instrument");
        Preconditions.checkParameterNotNull(code, "code");
    }
}
