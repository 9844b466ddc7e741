package app.core;

/**
 * An analytics event of an order on the portfolio screen: the instrument and the order's code.
 */
public class PortfolioOrderEvent extends AnalyticsEvent {
    public PortfolioOrderEvent(String name, String instrument, String code) {
        super(name, EventParams.of("instrument", instrument), EventParams.of("code", code));
    }
}
