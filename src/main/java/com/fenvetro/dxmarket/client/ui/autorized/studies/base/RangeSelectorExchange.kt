package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import app.core.ChartDataHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationItemViewHolder
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum

/** Picks a value for a study parameter; the selector's sheet lists the values. */
interface RangeSelector : BottomConfirmationSelectorDialog.ItemSource {
    fun selectRange(range: RangeListItem.ListedRange)
}

/** A row of the range selector: a text row, checked when selected. */
sealed class RangeListItem(text: String, checked: Boolean) : ConfirmationItemViewHolder.TextConfirmationItem(text, checked) {
    /** One value the parameter may take; selected is the value it has now. */
    data class ListedRange(val value: String, val selected: Boolean) : RangeListItem(value, selected)
}

/**
 * The values the edited study's edited parameter may take, from its minimum to its maximum in
 * whole steps; a picked value goes into the study's settings.
 */
class RangeSelectorExchange(private val dataHolder: ChartDataHolder) : RangeSelector {

    fun ranges(): List<RangeListItem.ListedRange> {
        val study = dataHolder.getStudyModel()
        val index = dataHolder.getParameterIndex()
        val range = study.description.parameters[index]
        val current = study.settings.getValue(index)
        val min = range.min.toDoubleOrNull() ?: return listOf(RangeListItem.ListedRange(current, true))
        val max = range.max.toDoubleOrNull() ?: return listOf(RangeListItem.ListedRange(current, true))
        val integer = range.parameter.type != StudyParameterTypeEnum.DOUBLE
        return generateSequence(min) { it + 1 }.takeWhile { it <= max }.map {
            val value = if (integer) it.toLong().toString() else it.toString()
            RangeListItem.ListedRange(value, value.toDoubleOrNull() == current.toDoubleOrNull())
        }.toList()
    }

    override fun confirmationItems(): List<RangeListItem.ListedRange> = ranges()

    override fun selectRange(range: RangeListItem.ListedRange) {
        dataHolder.settings.setValue(dataHolder.getParameterIndex(), range.value)
        dataHolder.refresh()
    }
}
