/*
 * Returns the fully qualified class name of the portfolio view model as a fixed string.
 */
package app.core;

public abstract class PortfolioViewModelNames {
    public static String getViewModelClassName() {
        return "com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel";
    }
}
