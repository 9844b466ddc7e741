/*
 * Analytics event portfolio_toggle_display_mode whose tab and value parameters are the getValue
 * strings of the given tab and display mode.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.DisplayMode;
import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.PortfolioTab;

public final class PortfolioDisplayModeToggledEvent extends AnalyticsEvent {
    public PortfolioDisplayModeToggledEvent(PortfolioTab tab, DisplayMode value) {
        super("portfolio_toggle_display_mode", EventParams.of("tab", tab.getValue()), EventParams.of("value", value.getValue()));
        // These checks run only after super has already called tab.getValue() and
        // value.getValue(), so a null argument fails there with a NullPointerException first.
        Preconditions.checkParameterNotNull(tab, "tab");
        Preconditions.checkParameterNotNull(value, "value");
    }
}
