package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.SelectorExchange

/** Lists the exchange's items with the selected one checked; a tap selects and closes. */
class DXBaseSelectorDialog(private val exchange: SelectorExchange) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(exchange.items().toTypedArray(), exchange.selected()) { dialog, index ->
                exchange.select(index)
                dialog.dismiss()
            }
            .create()
}
