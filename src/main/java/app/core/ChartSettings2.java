/*
 * Declares the settings a chart is drawn with: factories for value ranges and renderers, grouped
 * objects for colour, crosshair, indicator and chart style, Context-dependent typefaces and label
 * sizes, layout numbers such as bar width and zoom factor, compact and enabled flags, and order
 * editor preferences looked up per OrderEditorActionEnum.
 */
package app.core;

import android.content.Context;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider;

public interface ChartSettings2 {
    ValueRange createRange(float f, float f2);

    ChartRenderer createRenderer(RenderContext renderContext);

    ColorScheme getColorScheme();

    CrosshairSettings getCrosshairSettings();

    int getBarWidth(int i, ChartMetrics chartMetrics);

    ChartTypeface getBoldTypeface(Context context);

    OrderTextFormatter getTheme();

    float getLabelWidth(Context context);

    float getLabelHeight(Context context);

    ChartStyle getChartStyle();

    IndicatorSettings getIndicatorSettings();

    double getZoomFactor();

    boolean isCompact();

    boolean isEnabled();

    ChartTypeface getTypeface(Context context);

    OrderEditorActionPreferencesProvider getActionPreferences(OrderEditorActionEnum orderEditorActionEnum);
}
