/*
 * Shows a bottom sheet that confirms a study's palette, with a message built from the title in the
 * navigation arguments and a plot selector bound to exchange.study. Closing the sheet through
 * dismiss() writes the palette's color into the study's plot settings and then refreshes the
 * study.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ItemColorProvider
import app.core.PaletteConfirmationDialogArgs
import app.core.PaletteExchange
import app.core.PlotSelectorView
import app.core.R
import app.core.StringResources
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.databinding.DialogPaletteConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaletteConfirmationDialog(
    private val exchange: PaletteExchange
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_palette_confirmation, container, false)

    /**
     * The binding attaches to the view that onCreateView inflates, so it can be read only once
     * that view exists, as it is in onViewCreated.
     */
    private val binding by viewBinding(DialogPaletteConfirmationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.text =
            getString(
                StringResources.paletteConfirmationMessage,
                PaletteConfirmationDialogArgs.fromBundle(requireArguments()).title
            )
        binding.closeButton.setOnClickListener(::onCloseClick)
        // The selector is created from the root view and exchange.study, and the instance itself
        // is not kept.
        PlotSelectorView(requireContext(), view, exchange.study, null)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // The color is worked out when the sheet closes, so it follows whatever palette the study
        // holds at that moment.
        val colors = ItemColorProvider().colorFor(exchange.study.palette)
        exchange.study.settings.
            edit()
            .forPlot(exchange.study.plotId)
            .setColor(colors)
        // The refresh runs after the settings edit, so the study is redrawn with the new color.
        exchange.study.refresh()
    }
}
