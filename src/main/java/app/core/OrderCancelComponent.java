package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;

/** Injects the order cancel confirmation dialog. */
public interface OrderCancelComponent {
    void injectOrderCancelConfirmationDialog(OrderCancelConfirmationDialog dialog);
}
