/*
 * Gives view and navigation-destination ids as plain int constants, each copied from the R.id
 * field of the same name, so callers can reach them through this one class. The values are read
 * from R.id and nothing here assigns or checks them. An id removed from the resources therefore
 * breaks this class at compile time, not at lookup. The class has only static fields and a private
 * constructor, so it is never instantiated.
 */
package app.core;

/**
 * View and destination ids that the code reads as ViewIds.<name>.
 */
public final class ViewIds {
    /**
     * Field names keep the exact spelling of their resource ids, mixing snake_case, camelCase and
     * one upper-case name, because each must equal the R.id entry it copies. Renaming the resource
     * breaks this line, while renaming only the field breaks its callers.
     */
    public static final int add_button = R.id.add_button;
    public static final int badge = R.id.badge;
    public static final int button = R.id.button;
    public static final int buy_button = R.id.buy_button;
    public static final int cancelButton = R.id.cancelButton;
    public static final int card = R.id.card;
    public static final int chartView = R.id.chartView;
    public static final int closeButton = R.id.closeButton;
    public static final int confirm_button = R.id.confirm_button;
    public static final int content = R.id.content;
    public static final int description = R.id.description;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int fab = R.id.fab;
    /**
     * Not every entry is a view: names ending in Destination or Fragment are ids of
     * navigation-graph entries, which share the R.id namespace with views.
     */
    public static final int flowStartDestination = R.id.flowStartDestination;
    public static final int icon = R.id.icon;
    public static final int indicationFragment = R.id.indicationFragment;
    public static final int infoText = R.id.infoText;
    public static final int instrumentText = R.id.instrumentText;
    public static final int layout = R.id.layout;
    public static final int legend_switch = R.id.legend_switch;
    public static final int list = R.id.list;
    /**
     * The resource tool gives each id a distinct value, so a selected item's id can be compared
     * with these menu constants using ==.
     */
    public static final int menuHome = R.id.menuHome;
    public static final int menuMore = R.id.menuMore;
    public static final int menuPortfolio = R.id.menuPortfolio;
    public static final int menuSearch = R.id.menuSearch;
    public static final int menuWatchlist = R.id.menuWatchlist;
    public static final int metricsFlow = R.id.metricsFlow;
    public static final int navHostContainer = R.id.navHostContainer;
    public static final int nestedDestination = R.id.nestedDestination;
    public static final int ocoOrderDetailsFragment = R.id.ocoOrderDetailsFragment;
    public static final int okButton = R.id.okButton;
    public static final int orderDetailsFragment = R.id.orderDetailsFragment;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int pips = R.id.pips;
    public static final int plot_color_check = R.id.plot_color_check;
    public static final int plot_color_selection = R.id.plot_color_selection;
    public static final int plot_color_view = R.id.plot_color_view;
    public static final int plots_grid = R.id.plots_grid;
    public static final int points_view = R.id.points_view;
    public static final int positionCloseByContent = R.id.positionCloseByContent;
    public static final int positionDetailsDestination = R.id.positionDetailsDestination;
    public static final int positionList = R.id.positionList;
    public static final int price_view = R.id.price_view;
    public static final int primaryClickArea = R.id.primaryClickArea;
    public static final int progress = R.id.progress;
    public static final int protection_section = R.id.protection_section;
    public static final int quantity_input = R.id.quantity_input;
    public static final int quoteDetailsDestination = R.id.quoteDetailsDestination;
    public static final int recycler_view = R.id.recycler_view;
    public static final int returnAction = R.id.returnAction;
    /**
     * SCROLL_VIEW keeps the upper-case spelling of its resource entry; the field name must equal
     * the R.id name or this line does not compile.
     */
    public static final int SCROLL_VIEW = R.id.SCROLL_VIEW;
    public static final int secondaryClickArea = R.id.secondaryClickArea;
    public static final int sell_button = R.id.sell_button;
    /**
     * The stop_loss_* and take_profit_* ids form parallel sets of four: input, layout, offset
     * input and switch.
     */
    public static final int stop_loss_input = R.id.stop_loss_input;
    public static final int stop_loss_layout = R.id.stop_loss_layout;
    public static final int stop_loss_offset_input = R.id.stop_loss_offset_input;
    public static final int stop_loss_switch = R.id.stop_loss_switch;
    /**
     * The ten study* constants are ordered by name like the rest, so their position in this list
     * carries no meaning.
     */
    public static final int studyCheckBox = R.id.studyCheckBox;
    public static final int studyCheckBoxAlt = R.id.studyCheckBoxAlt;
    public static final int studyClickArea = R.id.studyClickArea;
    public static final int studyColors = R.id.studyColors;
    public static final int studyDescription = R.id.studyDescription;
    public static final int studyIcon = R.id.studyIcon;
    public static final int studyName = R.id.studyName;
    public static final int studyRoot = R.id.studyRoot;
    public static final int studySwitch = R.id.studySwitch;
    public static final int studyValue = R.id.studyValue;
    public static final int subtitle = R.id.subtitle;
    public static final int summaryText = R.id.summaryText;
    public static final int take_profit_input = R.id.take_profit_input;
    public static final int take_profit_layout = R.id.take_profit_layout;
    public static final int take_profit_offset_input = R.id.take_profit_offset_input;
    public static final int take_profit_switch = R.id.take_profit_switch;
    public static final int tertiaryClickArea = R.id.tertiaryClickArea;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int totalText = R.id.totalText;
    public static final int volume_switch = R.id.volume_switch;
    public static final int watchlistCard = R.id.watchlistCard;
    public static final int watchlistDestination = R.id.watchlistDestination;

    /**
     * Private so that only static access to the constants remains.
     */
    private ViewIds() {
    }
}
