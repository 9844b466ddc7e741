package app.core;

/** How a context view is rendered. */
public final class ViewConfig {
    public final int themeResId;

    public ViewConfig(int themeResId) {
        this.themeResId = themeResId;
    }
}
