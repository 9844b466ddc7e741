package app.core;

/**
 * Dimension resources of the study list.
 */
public final class ResourceDimens {
    public static final int studyItemHeight = R.dimen.studyItemHeight;
    public static final int studyItemHeightTall = R.dimen.studyItemHeightTall;

    private ResourceDimens() {
    }
}
