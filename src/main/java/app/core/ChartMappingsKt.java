/*
 * Converts chart display settings between the platform's ChartParams, ChartMetrics.ChartType and
 * ChartAggregationPeriodEnum and the app's ChartConfig, CandleStyle and ChartPeriod. toChartConfig
 * is the composite path: it reads the candle type and period off ChartParams and builds a
 * ChartConfig from toCandleStyle and toPeriodModel, while toChartType and toAggregationPeriodEnum
 * map single values back. Each method runs a Preconditions parameter check on its receiver, named
 * "<this>", before mapping. Candle styles pair one to one across five values, and periods pair
 * across fifteen named values.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps between platform chart models and app chart models.
 */
public abstract class ChartMappingsKt {
    /**
     * Tests the enum against each named constant in order and returns the matching ChartPeriod
     * singleton, e.g. HOUR4 gives ChartPeriod.Hour4.INSTANCE; any enum value outside the fifteen
     * listed yields ChartPeriod.Other.INSTANCE instead of throwing.
     */
    public static final ChartPeriod toPeriodModel(ChartAggregationPeriodEnum chartAggregationPeriodEnum) {
        Preconditions.checkParameterNotNull(chartAggregationPeriodEnum, "<this>");
        return Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.AUTO) ? ChartPeriod.Auto.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MIN1) ? ChartPeriod.Min1.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MIN5) ? ChartPeriod.Min5.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MIN10) ? ChartPeriod.Min10.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MIN15) ? ChartPeriod.Min15.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MIN30) ? ChartPeriod.Min30.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.HOUR1) ? ChartPeriod.Hour1.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.HOUR2) ? ChartPeriod.Hour2.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.HOUR4) ? ChartPeriod.Hour4.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.HOUR6) ? ChartPeriod.Hour6.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.HOUR8) ? ChartPeriod.Hour8.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.DAY) ? ChartPeriod.Day.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.WEEK) ? ChartPeriod.Week.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.MONTH) ? ChartPeriod.Month.INSTANCE : Preconditions.areEqual(chartAggregationPeriodEnum, ChartAggregationPeriodEnum.YEAR) ? ChartPeriod.Year.INSTANCE : ChartPeriod.Other.INSTANCE;
    }

    /**
     * Builds a ChartConfig from the candle type and period; each getter's result goes through
     * Preconditions.checkValueNotNull before it is mapped, and the style is converted before the
     * period.
     */
    public static final ChartConfig toChartConfig(ChartParams chartParams) {
        Preconditions.checkParameterNotNull(chartParams, "<this>");
        ChartMetrics.ChartType chartType = chartParams.getCandleType();
        Preconditions.checkValueNotNull(chartType, "getCandleType(...)");
        CandleStyle candleStyle = toCandleStyle(chartType);
        ChartAggregationPeriodEnum aggregationPeriod = chartParams.getPeriod();
        Preconditions.checkValueNotNull(aggregationPeriod, "getPeriod(...)");
        return new ChartConfig(candleStyle, toPeriodModel(aggregationPeriod));
    }

    /**
     * Maps the five platform chart types onto CandleStyle singletons; the default branch throws
     * NoWhenBranchMatchedException for any other constant, unlike the period mapping, which falls
     * back to Other.
     */
    public static final CandleStyle toCandleStyle(ChartMetrics.ChartType chartType) {
        CandleStyle candleStyle;
        Preconditions.checkParameterNotNull(chartType, "<this>");
        switch (chartType) {
            case TYPE_BAR:
                candleStyle = CandleStyle.Bar.INSTANCE;
                break;
            case TYPE_CANDLE:
                candleStyle = CandleStyle.Candle.INSTANCE;
                break;
            case TYPE_LINE:
                candleStyle = CandleStyle.Line.INSTANCE;
                break;
            case TYPE_AREA:
                candleStyle = CandleStyle.Area.INSTANCE;
                break;
            case TYPE_GRADIENT_AREA:
                candleStyle = CandleStyle.GradientArea.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return candleStyle;
    }

    /**
     * Reverse of toCandleStyle: each of the five singletons returns its matching chart type, so
     * toCandleStyle(toChartType(style)) gives style back; any other CandleStyle reaches the final
     * throw of NoWhenBranchMatchedException.
     */
    public static final ChartMetrics.ChartType toChartType(CandleStyle candleStyle) {
        Preconditions.checkParameterNotNull(candleStyle, "<this>");
        if (Preconditions.areEqual(candleStyle, CandleStyle.Area.INSTANCE)) {
            return ChartMetrics.ChartType.TYPE_AREA;
        } else if (Preconditions.areEqual(candleStyle, CandleStyle.Bar.INSTANCE)) {
            return ChartMetrics.ChartType.TYPE_BAR;
        } else if (Preconditions.areEqual(candleStyle, CandleStyle.Candle.INSTANCE)) {
            return ChartMetrics.ChartType.TYPE_CANDLE;
        } else if (Preconditions.areEqual(candleStyle, CandleStyle.GradientArea.INSTANCE)) {
            return ChartMetrics.ChartType.TYPE_GRADIENT_AREA;
        } else if (Preconditions.areEqual(candleStyle, CandleStyle.Line.INSTANCE)) {
            return ChartMetrics.ChartType.TYPE_LINE;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Reverse of toPeriodModel for the fifteen named periods, checked in the same order, e.g.
     * ChartPeriod.Min15.INSTANCE gives MIN15.
     */
    public static final ChartAggregationPeriodEnum toAggregationPeriodEnum(ChartPeriod chartPeriod) {
        Preconditions.checkParameterNotNull(chartPeriod, "<this>");
        return Preconditions.areEqual(chartPeriod, ChartPeriod.Auto.INSTANCE) ? ChartAggregationPeriodEnum.AUTO : Preconditions.areEqual(chartPeriod, ChartPeriod.Min1.INSTANCE) ? ChartAggregationPeriodEnum.MIN1 : Preconditions.areEqual(chartPeriod, ChartPeriod.Min5.INSTANCE) ? ChartAggregationPeriodEnum.MIN5 : Preconditions.areEqual(chartPeriod, ChartPeriod.Min10.INSTANCE) ? ChartAggregationPeriodEnum.MIN10 : Preconditions.areEqual(chartPeriod, ChartPeriod.Min15.INSTANCE) ? ChartAggregationPeriodEnum.MIN15 : Preconditions.areEqual(chartPeriod, ChartPeriod.Min30.INSTANCE) ? ChartAggregationPeriodEnum.MIN30 : Preconditions.areEqual(chartPeriod, ChartPeriod.Hour1.INSTANCE) ? ChartAggregationPeriodEnum.HOUR1 : Preconditions.areEqual(chartPeriod, ChartPeriod.Hour2.INSTANCE) ? ChartAggregationPeriodEnum.HOUR2 : Preconditions.areEqual(chartPeriod, ChartPeriod.Hour4.INSTANCE) ? ChartAggregationPeriodEnum.HOUR4 : Preconditions.areEqual(chartPeriod, ChartPeriod.Hour6.INSTANCE) ? ChartAggregationPeriodEnum.HOUR6 : Preconditions.areEqual(chartPeriod, ChartPeriod.Hour8.INSTANCE) ? ChartAggregationPeriodEnum.HOUR8 : Preconditions.areEqual(chartPeriod, ChartPeriod.Day.INSTANCE) ? ChartAggregationPeriodEnum.DAY : Preconditions.areEqual(chartPeriod, ChartPeriod.Week.INSTANCE) ? ChartAggregationPeriodEnum.WEEK : Preconditions.areEqual(chartPeriod, ChartPeriod.Month.INSTANCE) ? ChartAggregationPeriodEnum.MONTH : Preconditions.areEqual(chartPeriod, ChartPeriod.Year.INSTANCE) ? ChartAggregationPeriodEnum.YEAR : new ChartAggregationPeriodEnum().findByOrdinal(-1);
    }
}
