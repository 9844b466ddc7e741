package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;

/**
 * A study over the chart's bars: its name and parameters for the legend, and the values of each of
 * its plots per bar (NaN where it has none).
 */
public interface Study {
    String getName();

    int getParameterCount();

    StudyParameterTO getParameter(int index);

    int getPlotCount();

    StudyPlot getPlot(int index);

    double getValue(int plot, int index);
}
