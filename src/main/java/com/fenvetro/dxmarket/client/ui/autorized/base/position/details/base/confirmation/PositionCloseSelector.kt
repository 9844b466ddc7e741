package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.PositionCloseSelectorExchange

/** The choice of how to close a position: in full (the close screen) or by an opposite position. */
class PositionCloseSelector(private val exchange: PositionCloseSelectorExchange) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(exchange.options().toTypedArray()) { dialog, index ->
                dialog.dismiss()
                exchange.select(index)
            }
            .create()
}
