package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.R
import app.core.ViewIds
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Asks before an order is cancelled. OK sends the cancel and dismisses; a refusal is shown through
 * the notifier.
 */
class OrderCancelConfirmationDialog(
    private val exchange: OrderCloseConfirmationExchange
) : BaseConfirmationDialogFragment() {

    /** Assigned by injection (or OrderCancelDialogBinder) before the dialog is shown. */
    lateinit var notifier: Notifier

    private val disposables = CompositeDisposable()

    override val title: String
        get() = getString(R.string.cancelOrderTitle)

    override val message: String
        get() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageView = view.findViewById<TextView>(ViewIds.dialogMessage)!!
        disposables.add(exchange.observeMessage().observeOn(AndroidSchedulers.mainThread()).subscribe({ messageView.text = it }, { notifier.error(it) }))
        dismissOnCancel()
        addOkAndDismissListener {
            val notifier = notifier
            val context = requireContext().applicationContext
            // The cancel outlives the dialog, so it is not disposed with the view.
            exchange.close().subscribe({ notifier.error(it.resolve(context).toString()) }, { notifier.error(it) })
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
