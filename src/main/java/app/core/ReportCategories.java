package app.core;

/**
 * The report category tree whose base BaseReport extends; the levels have no members.
 */
public final class ReportCategories {
    public static final class Section {
        public static final class Group {
            public abstract static class ReportCategoryBase {
            }
        }
    }
}
