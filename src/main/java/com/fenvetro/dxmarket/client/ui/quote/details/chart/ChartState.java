package com.fenvetro.dxmarket.client.ui.quote.details.chart;

/**
 * The chart's touch state. A stack of portfolio items opens on a tap (EXPANDING_PORTFOLIO), an
 * item is dragged after a long press (CHANGING_PORTFOLIO) until the fingers are lifted, and a
 * fling runs until it stops.
 */
public enum ChartState {
    NONE, SCROLLING, ZOOMING, FLINGING, EXPANDING_PORTFOLIO, CHANGING_PORTFOLIO;

    /** The state after the action, or null where the action does not apply. */
    public static ChartState next(ChartState state, ChartAction action) {
        switch (action) {
            case SCROLL:
                return state == NONE || state == SCROLLING || state == EXPANDING_PORTFOLIO ? SCROLLING : null;
            case ZOOM:
                return state == CHANGING_PORTFOLIO || state == FLINGING ? null : ZOOMING;
            case FLING:
                return state == NONE || state == SCROLLING ? FLINGING : null;
            case STOP_FLING:
                return state == FLINGING ? NONE : null;
            case FINGERS_UP:
                return state == SCROLLING || state == ZOOMING || state == CHANGING_PORTFOLIO ? NONE : null;
            case TAP_ON_CHART:
                return state == NONE || state == EXPANDING_PORTFOLIO ? NONE : null;
            case TAP_ON_STACK:
                return state == NONE ? EXPANDING_PORTFOLIO : null;
            case LONGTAP_ON_ITEM:
                return state == NONE || state == EXPANDING_PORTFOLIO ? CHANGING_PORTFOLIO : null;
            default:
                return null;
        }
    }
}
