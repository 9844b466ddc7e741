/*
 * Builds the analytics event for finishing a close from a portfolio order item, with a fixed
 * soft_button source, the instrument and code, and the default portfolio mode.
 */
package app.core;

public final class PortfolioCloseFinishClick extends AnalyticsEventWithParams {
    public PortfolioCloseFinishClick(String instrument, String code) {
        super("portfolio_orders_item_close_finish", EventParams.pair("source", "soft_button"), EventParams.pair("instrument", instrument), EventParams.pair("code", code), PortfolioEvents.getDefaultMode());
        Intrinsics.g(instrument, "instrument");
        Intrinsics.g(code, "code");
    }
}
