/*
 * Exposes the OneClickTradingView styleable under shorter names.
 */
package app.core;

/**
 * Styleable of OneClickTradingView.
 */
public final class StyleableIds {
    /**
     * Pass this array to obtainStyledAttributes; the next constant indexes headerEnabled within
     * it.
     */
    public static final int[] oneClickTradingView = R.styleable.OneClickTradingView;
    public static final int oneClickTradingViewHeaderEnabled = R.styleable.OneClickTradingView_headerEnabled;

    private StyleableIds() {
    }
}
