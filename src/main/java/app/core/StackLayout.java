package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

/**
 * The room of one label of the overlay: lines closer than its height share a stack.
 */
public class StackLayout {
    public final int labelWidth;
    public final int rowHeight;

    public StackLayout(int labelWidth, ChartMetrics metrics) {
        this.labelWidth = labelWidth;
        this.rowHeight = metrics.getTextHeight();
    }
}
