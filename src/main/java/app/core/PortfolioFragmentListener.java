/*
 * Callback contract that receives a PortfolioFragment to bind.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioFragment;

public interface PortfolioFragmentListener {
    void bindPortfolio(PortfolioFragment fragment);
}
