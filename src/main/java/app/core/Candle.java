package app.core;

/**
 * A layer of the chart with its own value scale (the prices, the volumes or one oscillator): maps
 * values between its minimum (bottom) and maximum (top) to y within a height.
 */
public class Candle {
    public double min = Double.NaN;
    public double max = Double.NaN;
    public boolean visible = true;
    public int height;
    public double labelWidth;

    public boolean isValid() {
        return !Double.isNaN(min) && !Double.isNaN(max) && max >= min;
    }

    /** Whether its labels are drawn: it is shown and has a range. */
    public boolean isEnabled() {
        return visible && isValid();
    }

    /** The value at y within a height, as priceAt's caller formats it. */
    public double priceAt(int y, int height) {
        return getValue(y, height);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The values shown; an empty range gets a margin of its own, so that a flat series is centred. */
    public void setRange(double min, double max) {
        if (!Double.isNaN(min) && min == max) {
            double margin = min == 0 ? 1 : Math.abs(min) * 0.01;
            min -= margin;
            max += margin;
        }
        this.min = min;
        this.max = max;
    }

    public void setBounds(int height, double labelWidth) {
        this.height = height;
        this.labelWidth = labelWidth;
    }

    /** 0 at the maximum, height at the minimum. */
    public int getY(double value, int height) {
        if (!isValid()) return height;
        return (int) Math.round((max - value) * height / (max - min));
    }

    public int toY(double value, int height) {
        return getY(value, height);
    }

    /** Whether a range is set (the layer has values). */
    public boolean hasData() {
        return isValid();
    }

    public double getValue(int y, int height) {
        return max - (max - min) * y / height;
    }

    public TickSequence getTicks(int height, int spacing, int precision) {
        return computeTicks(height, spacing, precision);
    }

    /**
     * A nice step that keeps the labels at least two spacings apart, and the first multiple of it
     * at or above the minimum; none without a range or room.
     */
    public TickRange computeTicks(int height, int spacing, int precision) {
        if (!isValid() || height <= 0 || spacing <= 0) return null;
        double raw = (max - min) * spacing * 2 / height;
        double step = Math.max(NumberScale.roundNiceFloor(raw), Math.pow(10, -precision));
        if (!(step > 0)) return null;
        return new TickRange(Math.ceil(min / step) * step, step);
    }
}
