/*
 * Read-only view of a chart's reload flag, legend and volume visibility, point limit, scale,
 * portfolio state, chart type and portfolio view mode, implemented by ChartParams.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

public interface ChartSettings {
    
    public boolean isNeedsReload();
    
    public boolean isLegendVisible();
    
    public boolean isVolumeVisible();
    
    public int getMaxPoints();
    
    public int getScale();
    
    public boolean isPortfolioEnabled();
    
    public ChartMetrics.ChartType getChartType();
    
    public ChartParams.PortfolioViewMode getPortfolioViewMode();
    
}
