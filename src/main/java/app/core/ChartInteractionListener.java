package app.core;

/**
 * What the chart's fling and snap-back animations move: each frame scrolls the chart by dx, and
 * onComplete ends the fling.
 */
public interface ChartInteractionListener extends ProgressCallback {
    void onScrollBy(int dx);

    void onSnapBackBy(int dx);

    @Override
    default void onProgress(int i) {
    }
}
