/*
 * Adapts a ChartSource to the Dataset interface. Summary values such as last price, direction,
 * count and period come straight from the source. Per-bar values (open, high, low, close, volume,
 * time) are read by index from the arrays of the source's current data, and studies are paired
 * with their value lists by the same index. Nothing is cached, so each call sees whatever data the
 * source holds at that moment.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;

public class ChartDataAdapter implements Dataset {
    public ChartSource chartSource;

    public ChartDataAdapter(ChartSource chartSource) {
        this.chartSource = chartSource;
    }

    @Override
    public double getLastPrice() {
        return chartSource.getLastPrice();
    }

    @Override
    public QuoteDirection getDirection() {
        return chartSource.getDirection();
    }

    @Override
    public int getCount() {
        return chartSource.getCount();
    }

    @Override
    public ChartAggregationPeriodEnum getPeriod() {
        return chartSource.getPeriod();
    }

    @Override
    public double getOpenAt(int index) {
        // The index is passed through unchecked, so callers keep it below size().
        return chartSource.getData().getOpens().getDouble(index);
    }

    @Override
    public long getVolumeAt(int index) {
        return chartSource.getData().getVolumes().getLong(index);
    }

    @Override
    public double getHighAt(int index) {
        return chartSource.getData().getHighs().getDouble(index);
    }

    @Override
    public double getCloseAt(int index) {
        return chartSource.getData().getCloses().getDouble(index);
    }

    @Override
    public ChartStudy getStudyAt(int index) {
        // The study list and the study value list are parallel: entry i of each describes the same
        // study, and a new StudyWithValues wraps them on every call.
        return new StudyWithValues((StudyTO) (chartSource.getData().getStudies()).get(index),
                (ListTO) (chartSource.getData().getStudyValues()).get(index));
    }

    @Override
    public double getLowAt(int index) {
        return chartSource.getData().getLows().getDouble(index);
    }

    @Override
    public int getStudyCount() {
        return chartSource.getData().getStudies().size();
    }

    @Override
    public double getTimeAt(int index) {
        return chartSource.getData().getTimes().getDouble(index);
    }

    @Override
    public int size() {
        return chartSource.getData().getSize();
    }
}
