package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * A study the server computed over the chart's bars. Its values hold each plot's values in turn,
 * one per bar. It is drawn over the prices when its values lie within them, else apart as an
 * oscillator.
 */
public class Series implements ChartCandle, ChartStudy {
    public final StudyTO study;
    public final boolean onMainChart;

    public Series(StudyTO study, double low, double high) {
        this.study = study;
        double min = Double.NaN, max = Double.NaN;
        for (int p = 0; p < getPlotCount(); p++) {
            for (int i = 0; i < getBarCount(); i++) {
                min = ChartPainter.min(min, getValue(p, i));
                max = ChartPainter.max(max, getValue(p, i));
            }
        }
        this.onMainChart = !Double.isNaN(min) && min >= low * 0.5 && max <= high * 1.5;
    }

    public boolean isOnMainChart() {
        return onMainChart;
    }

    @Override public String getName() {
        return study.getDescription().getId();
    }

    @Override public int getParameterCount() {
        return study.getParameters().size();
    }

    @Override public StudyParameterTO getParameter(int index) {
        return study.getParameters().get(index);
    }

    @Override public int getPlotCount() {
        return study.getPlots().size();
    }

    @Override public StudyPlot getPlot(int index) {
        return new StudyPlot(study.getPlots().get(index));
    }

    public int getOutputCount() {
        return getPlotCount();
    }

    public StudyPlot getOutput(int index) {
        return getPlot(index);
    }

    public final int getBarCount() {
        return study.getValues().length / Math.max(1, getPlotCount());
    }

    /** NaN outside the bars and where the server has no value (an encoded 0 or NaN). */
    @Override public double getValue(int plot, int index) {
        if (index < 0 || index >= getBarCount()) return Double.NaN;
        long value = study.getValues()[plot * getBarCount() + index];
        return value == 0 ? Double.NaN : Decimal.toDouble(value);
    }
}
