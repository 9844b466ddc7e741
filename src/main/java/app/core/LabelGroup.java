package app.core;

import java.util.List;

/** Items whose lines lie too close to label apart, from y start to y end; open, each has a label. */
public interface LabelGroup {
    List<? extends ChartItem> getItems();

    boolean isExpanded();

    int getStart();

    int getEnd();
}
