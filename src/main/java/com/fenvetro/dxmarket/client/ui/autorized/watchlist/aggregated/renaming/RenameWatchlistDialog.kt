/*
 * Shows an EditText with OK and Cancel, driven by the RenameWatchlistExchange passed to the
 * constructor. Once the dialog shows, the exchange's status enables OK and sets the field's error.
 * Every edit goes to changeName, while OK and Cancel call submit and cancel. The status
 * subscription is disposed with the view.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import app.core.R
import io.reactivex.disposables.Disposable

/** Asks for a watchlist's new name; OK is enabled while the name is valid, else the reason shows. */
class RenameWatchlistDialog(private val exchange: RenameWatchlistExchange? = null) : DialogFragment() {
    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a rotation) it has no exchange: it closes and the user asks again.
        if (exchange == null) {
            // showsDialog is turned off before dismissing, so onCreateDialog, whose checkNotNull
            // would throw, is not run.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        checkNotNull(exchange)
        // Prefills the current name.
        val input = EditText(requireContext()).apply { id = R.id.watchlistNameInput; setText(exchange.name) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.watchlist_rename)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> exchange.submit() }
            .setNegativeButton(R.string.cancel) { _, _ -> exchange.cancel() }
            .create()
        // Subscribed on show, because AlertDialog's getButton gives the positive button only by
        // then. The BehaviorSubject replays the latest status, so OK and the error are set at
        // once.
        dialog.setOnShowListener {
            subscription = exchange.state.subscribe { changed ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = changed.status == RenameWatchlistExchange.Status.VALID
                input.error = when (changed.status) {
                    RenameWatchlistExchange.Status.VALID -> null
                    RenameWatchlistExchange.Status.INVALID_TOO_SHORT -> getString(R.string.watchlist_name_too_short)
                    RenameWatchlistExchange.Status.INVALID_TOO_LONG -> getString(R.string.watchlist_name_too_long)
                    RenameWatchlistExchange.Status.INVALID_EXISTED -> getString(R.string.watchlist_name_exists)
                }
            }
            // Added after the prefill, so the initial setText is not sent back as a change.
            input.doAfterTextChanged { exchange.changeName(it.toString()) }
        }
        return dialog
    }

    override fun onDestroyView() {
        // Stops status updates to a dialog whose view is gone.
        subscription?.dispose()
        super.onDestroyView()
    }
}
