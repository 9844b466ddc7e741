package core;

import android.content.Context;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;

import app.core.ChartMappingsKt;

/**
 * What chart settings need of the app: the names the chart header shows for its candle periods.
 */
public class ChartContext {
    private final Context context;

    public ChartContext(Context context) {
        this.context = context;
    }

    /** The period's name as the period selector lists it. */
    public String periodName(ChartAggregationPeriodEnum period) {
        return context.getString(ChartMappingsKt.toPeriodModel(period).getNameRes());
    }
}
