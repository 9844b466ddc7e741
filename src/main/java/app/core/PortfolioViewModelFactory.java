/*
 * Module definition helper that builds a new PortfolioViewModel on every call from the portfolio
 * repository, the current-account interactor and analytics.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioViewModel;
import com.fenvetro.aurora.mobile.android.repos.PortfolioRepo;

public abstract class PortfolioViewModelFactory implements ModuleDefinition {
  public static PortfolioViewModel createPortfolioViewModel(PortfolioRepo repo, CurrentAccountInteractor interactor, Analytics analytics) {
    return new PortfolioViewModel(repo, interactor, analytics);
  }
}
