package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

/**
 * What ChartView hands its screen: the bar width it may use, the last bar in view, and what is
 * done with the portfolio items (an order line dragged to a new price, a position opened).
 */
public interface ChartController {
    void setChartPainter(ChartPainter painter);

    void setMainSettings(ChartSettings settings);

    /** The bar width to draw with, from the one asked for; a zoom (expanding) keeps it. */
    int computeItemWidth(int itemWidth, ChartMetrics metrics, int width, boolean expanding);

    void setLastVisibleIndex(int index);

    void startItemDrag(PortfolioItem item, double price);

    void updateItemDrag(PortfolioItem item, double price);

    void finishItemDrag(PortfolioItem item, double price);

    void showPosition(PositionTO position);
}
