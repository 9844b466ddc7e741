/*
 * Shows a bottom-sheet list of ranges through RangeSelectorAdapter. Tapping a range hands it to
 * the RangeSelector and closes the sheet.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.View
import app.core.StringResources
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationAdapter

class RangeSelectorDialog(
    private val selector: RangeSelector
) : BottomConfirmationSelectorDialog(selector) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(StringResources.rangeSelectorTitle)
    }

    override fun createAdapter(): ConfirmationAdapter {
        return RangeSelectorAdapter(this::rangeClicked)
    }

    /**
     * The range goes to the selector first, and only then does the dialog close.
     */
    private fun rangeClicked(range: RangeListItem.ListedRange) {
        selector.selectRange(range)
        dismiss()
    }
}
