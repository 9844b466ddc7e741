package app.core;

/**
 * Layout resources that the code reads as LayoutRes.<name>.
 */
public final class LayoutRes {
    public static final int circle_layout = R.layout.circle_layout;
    public static final int fragment_private_watchlists = R.layout.fragment_private_watchlists;
    public static final int widgetInstrumentDetailsFragment = R.layout.widget_instrument_details_fragment;

    private LayoutRes() {
    }
}
