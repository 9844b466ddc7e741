package core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO;
import com.fenvetro.pipestone.api.util.ListTO;

/** Loads an instrument's chart for a range and candle period, with the studies drawn on it. */
public interface ChartLoader {
    void load(InstrumentTO instrument, ChartRangeEnum range, ChartAggregationPeriodEnum period, ListTO<SecurityChartLibStudyTO> studies);
}
