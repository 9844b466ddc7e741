/*
 * Screen-tracking entry named position_net_details_screen, tagged with the shown instrument.
 */
package app.core;

public final class PositionNetDetailsScreen extends ScreenBase {
    public PositionNetDetailsScreen(String instrument) {
        super("position_net_details_screen", EventParams.of("instrument", instrument));
    }
}
