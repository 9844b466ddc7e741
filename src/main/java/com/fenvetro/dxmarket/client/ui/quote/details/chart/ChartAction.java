package com.fenvetro.dxmarket.client.ui.quote.details.chart;

/**
 * What a gesture on the chart asks for; ChartState tells whether it may and where it leads.
 */
public enum ChartAction {
    SCROLL, ZOOM, FLING, STOP_FLING, FINGERS_UP, TAP_ON_CHART, TAP_ON_STACK, LONGTAP_ON_ITEM;

    public static boolean canApply(ChartAction action, ChartState state) {
        return ChartState.next(state, action) != null;
    }
}
