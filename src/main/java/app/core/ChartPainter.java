package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of one chart over its dataset: the prices with the studies drawn over them, the
 * volumes below, and one layer per study drawn apart (an oscillator). Keeps the visible range of
 * bars and fits each layer's scale to it.
 */
public class ChartPainter {
    public final Dataset dataset;
    public final Candle mainLayer = new Candle();
    public final Candle indicatorLayer = new Candle();
    public final List<Candle> oscillatorLayers = new ArrayList<>();
    public ChartHost host;
    public int startIndex;
    public int endIndex;
    public boolean expanded;

    public ChartPainter(Dataset dataset) {
        this.dataset = dataset;
    }

    public void setHost(ChartHost host) {
        this.host = host;
    }

    public ChartHost getHost() {
        return host;
    }

    public Dataset getDataset() {
        return dataset;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVisibleRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /** Bars before the first and at or after the last are not drawn. */
    public void setRange(int startIndex, int endIndex) {
        setVisibleRange(startIndex, endIndex);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public Candle getMainLayer() {
        return mainLayer;
    }

    public Candle getScale() {
        return mainLayer;
    }

    public Candle getIndicatorLayer() {
        return indicatorLayer;
    }

    public Candle getVolumeScale() {
        return indicatorLayer;
    }

    /** The layer shown under the bars: the volumes. */
    public Candle getDaySummary() {
        return getVolumeScale();
    }

    public int getOscillatorCount() {
        int count = 0;
        for (int i = 0; i < dataset.getSeriesCount(); i++)
            if (!dataset.getSeries(i).isOnMainChart()) count++;
        return count;
    }

    public Candle getOscillatorLayer(int index) {
        while (oscillatorLayers.size() <= index) oscillatorLayers.add(new Candle());
        return oscillatorLayers.get(index);
    }

    /**
     * Fits the scales to the visible bars (all of them before a range is set). The price scale
     * keeps its range when autoScale is off and it has one. True when a scale changed.
     */
    public boolean recalculate(boolean autoScale) {
        int size = dataset.size();
        int from = Math.min(startIndex, size);
        int to = endIndex <= from ? size : Math.min(endIndex, size);
        if (endIndex <= from) from = 0;
        double low = Double.NaN, high = Double.NaN, maxVolume = 0;
        for (int i = from; i < to; i++) {
            low = min(low, dataset.getLow(i));
            high = max(high, dataset.getHigh(i));
            maxVolume = Math.max(maxVolume, dataset.getVolume(i));
        }
        boolean changed = false;
        int oscillator = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            Series series = dataset.getSeries(s);
            double sLow = Double.NaN, sHigh = Double.NaN;
            for (int p = 0; p < series.getPlotCount(); p++) {
                for (int i = from; i < to; i++) {
                    sLow = min(sLow, series.getValue(p, i));
                    sHigh = max(sHigh, series.getValue(p, i));
                }
            }
            if (series.isOnMainChart()) {
                low = min(low, sLow);
                high = max(high, sHigh);
            } else {
                changed |= update(getOscillatorLayer(oscillator++), sLow, sHigh);
            }
        }
        if (autoScale || !mainLayer.isValid()) changed |= update(mainLayer, low, high);
        indicatorLayer.setVisible(maxVolume > 0);
        changed |= update(indicatorLayer, 0, maxVolume);
        return changed;
    }

    public static boolean update(Candle layer, double low, double high) {
        double oldMin = layer.min, oldMax = layer.max;
        layer.setRange(low, high);
        return Double.compare(oldMin, layer.min) != 0 || Double.compare(oldMax, layer.max) != 0;
    }

    public static double min(double a, double b) {
        return Double.isNaN(a) ? b : Double.isNaN(b) ? a : Math.min(a, b);
    }

    public static double max(double a, double b) {
        return Double.isNaN(a) ? b : Double.isNaN(b) ? a : Math.max(a, b);
    }
}
