/*
 * Empty abstract base adding nothing to the nested ReportCategoryBase it extends.
 */
package app.core;

public abstract class BaseReport extends ReportCategories.Section.Group.ReportCategoryBase {
}
