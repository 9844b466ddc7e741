/*
 * Opens quote details through the given flow coordinator.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;

public interface QuoteDetailsNavigator {
    void showDetails(QuoteDetailsFlowCoordinatorImpl coordinator);
}
