/*
 * Singleton analytics event named portfolio_positions_close_all_finish, always sent with the fixed
 * parameter source = soft_button, whichever screen triggers it.
 */
package app.core;

/**
 * Is used when closing of all positions finishes.
 */
public final class PortfolioPositionsCloseAllFinishEvent extends AnalyticsEventWithParams {
    public static final PortfolioPositionsCloseAllFinishEvent INSTANCE = new PortfolioPositionsCloseAllFinishEvent();

    public PortfolioPositionsCloseAllFinishEvent() {
        super("portfolio_positions_close_all_finish",
                EventParams.pair("source", "soft_button"));
    }
}
