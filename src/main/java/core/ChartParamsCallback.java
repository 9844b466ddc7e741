package core;

import app.core.StudyListListener;

/** What the chart's study list tells its chart settings: the studies changed, so the chart reloads. */
public interface ChartParamsCallback extends StudyListListener {
    void onItemsChanged();

    boolean isNeedsReload();

    @Override
    default void onStudiesChanged() {
        onItemsChanged();
    }
}
