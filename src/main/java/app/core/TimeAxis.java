package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The times of the chart's bars and the labels under them: every so many bars, so that labels do
 * not overlap; times of day where bars are shorter than a day, else dates.
 */
public class TimeAxis {
    public static String[] timeRanges = new String[0];
    public static String[] timeLabels = new String[0];

    public final long[] timestamps;

    public TimeAxis(long[] timestamps) {
        this.timestamps = timestamps;
    }

    public static TimeAxis fromTimestamps(long[] timestamps) {
        return new TimeAxis(timestamps);
    }

    /** Bar lengths in seconds ("60,300,...") and their names ("1m,5m,..."). */
    public static void setTimeRanges(String[] ranges) {
        timeRanges = ranges;
    }

    public static void setTimeLabels(String[] labels) {
        timeLabels = labels;
    }

    /** The name of the longest listed bar length that the bars reach, e.g. "1h". */
    public String barName() {
        long seconds = timestamps.length > 1 ? (timestamps[1] - timestamps[0]) / 1000 : 0;
        String name = "";
        for (int i = 0; i < Math.min(timeRanges.length, timeLabels.length); i++)
            if (seconds >= Long.parseLong(timeRanges[i].trim())) name = timeLabels[i];
        return name;
    }

    public static final class Label {
        public final int x;
        public final String text;

        public Label(int x, String text) {
            this.x = x;
            this.text = text;
        }
    }

    /** Labels at the centres (times of day for periods under a day, else dates) of every step-th bar from first to last, in the chart's scrolled x. */
    public List<Label> computeLabels(int first, int last, ChartAggregationPeriodEnum period, int itemWidth, int labelWidth) {
        List<Label> labels = new ArrayList<>();
        if (timestamps.length == 0 || itemWidth <= 0) return labels;
        int step = Math.max(1, (labelWidth + itemWidth - 1) / itemWidth);
        String bar = period == ChartAggregationPeriodEnum.AUTO ? barName() : period.name;
        boolean intraday = bar.startsWith("MIN") || bar.startsWith("HOUR") || bar.endsWith("m") || bar.endsWith("h");
        SimpleDateFormat format = new SimpleDateFormat(intraday ? "HH:mm" : "dd/MM", Locale.US);
        for (int i = Math.max(0, first / step * step); i < Math.min(last, timestamps.length); i += step)
            labels.add(new Label(i * itemWidth + itemWidth / 2, format.format(new Date(timestamps[i]))));
        return labels;
    }

    public static void drawGridLines(List<Label> labels, ChartCanvas g, int color, int top, int bottom) {
        g.setColor(color);
        for (Label label : labels) g.drawDottedLine(label.x, top, label.x, bottom);
    }

    public static void drawLabels(List<Label> labels, ChartCanvas g, int color) {
        g.setColor(color);
        for (Label label : labels) g.drawString(label.x - g.getTextWidth(label.text) / 2, 0, label.text);
    }
}
