package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.StringRes
import app.core.ViewIds
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** Asks before a position is closed by an opposite one; OK confirms through the exchange and dismisses. */
class PositionCloseByConfirmationDialog : BaseConfirmationDialogFragment() {

    private lateinit var exchange: PositionCloseByConfirmationExchange
    private val disposables = CompositeDisposable()

    override val title: String
        get() = getString(StringRes.positionCloseByTitle)

    override val message: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a restored process) it has no exchange: it closes and the user asks again.
        if (!::exchange.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageView = view.findViewById<TextView>(ViewIds.dialogMessage)!!
        disposables.add(exchange.observeMessage().observeOn(AndroidSchedulers.mainThread()).subscribe { messageView.text = it })
        dismissOnCancel()
        addOkAndDismissListener { exchange.confirm() }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun create(exchange: PositionCloseByConfirmationExchange) =
            PositionCloseByConfirmationDialog().apply { this.exchange = exchange }
    }
}
