/*
 * Returns the fully qualified class name of the cash balances view model.
 */
package app.core;

public abstract class ScreenClassNames {
  public static String getCashBalancesViewModelName() {
    return "com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel";
  }
}
