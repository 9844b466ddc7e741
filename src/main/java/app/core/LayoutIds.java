/*
 * Groups view ids and layout ids from R under one holder, so code reads them as plain static
 * fields.
 */
package app.core;

/**
 * Layouts, and the ids of the views that host flows, that the code reads as LayoutIds.<name>.
 */
public final class LayoutIds {
    public static final int container = R.id.container;
    public static final int coordinatorContainer = R.id.coordinatorContainer;
    public static final int editWatchlistFlow = R.id.editWatchlistFlow;
    public static final int flowContainer = R.id.flowContainer;
    public static final int FRAGMENT_SEARCH = R.layout.fragment_search;
    public static final int fragmentHolder = R.id.fragmentHolder;
    /**
     * A layout, like FRAGMENT_SEARCH, idLowerF0 and the other R.layout entries; the remaining
     * fields are view ids.
     */
    public static final int fragmentMain = R.layout.fragment_main;
    /** Not final: read at call time, like the numeric ids in ResourceIds2. */
    public static int idLowerF0 = R.layout.order_form_content;
    public static final int infoWidget = R.layout.preference_info_widget;
    public static final int oneClickTradingView = R.layout.one_click_trading_view;
    public static final int orderDetailsToolbar = R.id.orderDetailsToolbar;
    public static final int orderOcoDetailsFragment = R.layout.order_oco_details_fragment;
    public static final int QUOTE_DETAILS = R.layout.quote_details;
    public static final int quoteDetailsNavGraph = R.id.quoteDetailsNavGraph;
    public static final int selectedAccountToolbar = R.layout.toolbar_selected_account;
    public static final int studyListFlow = R.layout.study_list_flow;
    public static final int toolbar = R.id.toolbar;
    public static final int watchlistFlow = R.id.watchlistFlow;
    public static final int widget_financing_fragment = R.layout.widget_financing_fragment;

    /**
     * Has only static members; the private constructor stops instances.
     */
    private LayoutIds() {
    }
}
