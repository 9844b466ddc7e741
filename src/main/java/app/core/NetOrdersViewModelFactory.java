/*
 * Module factory that builds a NetOrdersViewModel from the orders repository, current account
 * interactor, notifier and analytics it is given, creating a new instance on every call.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.orders.net_orders.NetOrdersViewModel;
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo;

public abstract class NetOrdersViewModelFactory implements ModuleDefinition {

    public static NetOrdersViewModel createNetOrdersViewModel(OrdersRepo ordersRepo, CurrentAccountInteractor currAccount, Notifier notifier, Analytics analytics) {
        return new NetOrdersViewModel(ordersRepo, currAccount, notifier, analytics);
    }
}
