/*
 * Collects R.string ids under one class so code refers to them as StringResources.<name>. Each
 * constant copies the generated id of the same name, and nothing here reads the text itself.
 */
package app.core;

/**
 * String resources that the code reads as StringResources.<name>.
 */
public final class StringResources {
    /**
     * Values are resource ids, not texts; resolve them through a Context before showing them.
     */
    public static final int amountMetricTitle = R.string.amountMetricTitle;
    public static final int amountMetricValue = R.string.amountMetricValue;
    public static final int chartTimeLabels = R.string.chartTimeLabels;
    public static final int chartTimeRanges = R.string.chartTimeRanges;
    public static final int defaultLabel = R.string.defaultLabel;
    public static final int endDateBeforeStartDate = R.string.endDateBeforeStartDate;
    public static final int liveLabel = R.string.liveLabel;
    public static final int noPdfViewer = R.string.noPdfViewer;
    /**
     * The upper-case names follow the resource names as they stand, so they keep this spelling
     * here.
     */
    public static final int NOTIFICATION_CHANNEL_DESCRIPTION = R.string.NOTIFICATION_CHANNEL_DESCRIPTION;
    public static final int NOTIFICATION_CHANNEL_NAME = R.string.NOTIFICATION_CHANNEL_NAME;
    public static final int paletteConfirmationMessage = R.string.paletteConfirmationMessage;
    public static final int rangeSelectorTitle = R.string.rangeSelectorTitle;
    public static final int reportDownloaded = R.string.reportDownloaded;
    public static final int studies_add_title = R.string.studies_add_title;
    public static final int studies_edit_title = R.string.studies_edit_title;
    public static final int studies_title = R.string.studies_title;
    public static final int studiesLimitReached = R.string.studiesLimitReached;
    public static final int theme_switcher_title = R.string.theme_switcher_title;

    /**
     * Private and empty: the class only holds static ids and is not meant to be instantiated.
     */
    private StringResources() {
    }
}
