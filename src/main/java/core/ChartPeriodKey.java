package core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;

/** A candle period with its range: one entry of the chart's period choices. */
public class ChartPeriodKey {
    private final ChartAggregationPeriodEnum aggregationPeriod;
    private final ChartRangeEnum range;
    private final ChartContext context;

    public ChartPeriodKey(ChartAggregationPeriodEnum aggregationPeriod, ChartRangeEnum range, ChartContext context) {
        this.aggregationPeriod = aggregationPeriod;
        this.range = range;
        this.context = context;
    }

    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return aggregationPeriod;
    }

    public ChartRangeEnum getRange() {
        return range;
    }

    /** The name of the period the chart is drawn in, as the chart header shows it. */
    public String toFullString(ChartAggregationPeriodEnum period) {
        return context.periodName(period);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartPeriodKey)) return false;
        ChartPeriodKey other = (ChartPeriodKey) o;
        return aggregationPeriod.equals(other.aggregationPeriod) && range.equals(other.range);
    }

    @Override
    public int hashCode() {
        return aggregationPeriod.hashCode() * 31 + range.hashCode();
    }
}
