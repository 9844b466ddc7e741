/*
 * Member-injection helper that writes a Notifier straight into the dialog's notifier field,
 * replacing any value already there.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;

public abstract class OrderCancelDialogBinder {
    public static void bindNotification(OrderCancelConfirmationDialog orderCancelConfirmationDialog, Notifier notifier) {
        orderCancelConfirmationDialog.notifier = notifier;
    }
}
