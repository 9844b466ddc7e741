/*
 * Holds the "mode" parameter shared by portfolio events, set to the SINGLE display mode value, and
 * the close-finish event for positions, which attaches that same pair after its instrument and
 * code parameters.
 */
package app.core;

import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.DisplayMode;

import kotlin.Pair;

public final class PortfolioEvents {

    public static final PortfolioEvents instance = new PortfolioEvents();
    public static final Pair defaultModePair = EventParams.of("mode",
            DisplayMode.SINGLE.getValue());


    public static final Pair getDefaultMode() {
        return defaultModePair;
    }

    /**
     * Event named portfolio_positions_item_close_finish carrying instrument, code and the default
     * mode.
     */
    public static final class PositionCloseFinishEvent extends PortfolioEvent {

        public PositionCloseFinishEvent(String instrument, String code) {
            super("portfolio_positions_item_close_finish",
                    EventParams.of("instrument", instrument),
                    EventParams.of("code", code),
                    PortfolioEvents.getDefaultMode());
        }

    }
}
