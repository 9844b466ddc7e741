/*
 * Callback through which a ChartFragment instance is handed to its implementer.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;

public interface ChartFragmentListener {
  void bindChartFragment(ChartFragment chartFragment);
}
