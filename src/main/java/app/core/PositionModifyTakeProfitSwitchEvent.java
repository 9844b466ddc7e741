/*
 * Analytics event for toggling take profit on a position, carrying instrument, code and the
 * boolean switch value as parameters.
 */
package app.core;

public final class PositionModifyTakeProfitSwitchEvent extends AnalyticsEvent {
    public PositionModifyTakeProfitSwitchEvent(String instrument, String code, boolean value) {
        super("position_modify_take_profit_switch", EventParams.pair("instrument", instrument), EventParams.pair("code", code), EventParams.pair("value", Boolean.valueOf(value)));
        // These checks run after super, so a null has already been paired before the exception.
        Preconditions.checkParameterNotNull(instrument, "instrument");
        Preconditions.checkParameterNotNull(code, "code");
    }
}
