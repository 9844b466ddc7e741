/*
 * Defines the parameterless analytics event for clicking retry on portfolio positions, exposed as
 * a shared INSTANCE.
 */
package app.core;

public final class PortfolioPositionsRetryClick extends AnalyticsEvent {
    public static final PortfolioPositionsRetryClick INSTANCE = new PortfolioPositionsRetryClick();

    public PortfolioPositionsRetryClick() {
        super("portfolio_positions_retry_click", null, 2, null);
    }
}
