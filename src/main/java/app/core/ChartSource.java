package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

import java.util.List;

/** A chart's current bars, studies and last price, as ChartDataAdapter reads them. */
public interface ChartSource {
    double getLastPrice();

    QuoteDirection getDirection();

    int getCount();

    ChartAggregationPeriodEnum getPeriod();

    Data getData();

    /** The bars' values, one list each, and the studies with their values, study i with values i. */
    interface Data {
        Values getOpens();

        Values getHighs();

        Values getLows();

        Values getCloses();

        Values getTimes();

        Values getVolumes();

        List getStudies();

        List getStudyValues();

        int getSize();
    }

    /** One value per bar. */
    interface Values {
        double getDouble(int index);

        long getLong(int index);
    }
}
