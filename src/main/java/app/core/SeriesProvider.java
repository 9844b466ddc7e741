/*
 * Contract with a readiness check and a method returning a list for a chart painter, settings and
 * series count.
 */
package app.core;

import java.util.List;

public interface SeriesProvider {
    boolean isReady();

    List<?> provide(ChartPainter chartFragment, ChartSettings settings, int seriesCount);
}
