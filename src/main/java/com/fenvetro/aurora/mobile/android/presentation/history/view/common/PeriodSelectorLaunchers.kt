/*
 * Turns History screen state into two overlays, a date picker dialog and a period selection bottom
 * sheet, and sends the user's choices back as HistoryViewModel actions through onAction. Each
 * overlay's visibility follows one field of HistoryViewModel.Data: a non-null datePicker shows the
 * dialog, and a non-empty periods list shows the sheet. The effects are keyed on those fields, so
 * they run again whenever the fields change. Cancelling or dismissing is sent as an action instead
 * of closing the overlay here.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

import app.core.DateRange
import app.core.StringRes

import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.AuroraDatePickerDialog
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector
import com.fenvetro.aurora.mobile.android.presentation.views.datetime.rememberMaterialDialogState

@Composable
fun DatePickerLauncher(data: HistoryViewModel.Data, onAction: (HistoryViewModel.Action) -> Unit) {
    val dialogState = rememberMaterialDialogState(false)

    // Keeps the dialog visibility in sync with the presence of a date picker model.
    LaunchedEffect(data.datePicker) {
        if (data.datePicker != null) {
            dialogState.show()
        } else {
            dialogState.hide()
        }
    }

    // The dialog is composed only while a model exists; when datePicker turns null the effect
    // above calls hide on the same remembered state.
    data.datePicker?.also { model ->
        AuroraDatePickerDialog(
            dialogState = dialogState,
            initialDate = model.date,
            title = stringResource(StringRes.date_picker_title),
            range = DateRange(model.rangeStart, model.rangeEnd),
            dateValidator = model.dateValidator,
            popupTitle = model.goal.getDatePickerTitle(),
            onCancel = { onAction(HistoryViewModel.Action.CancelDatePicker) },
            onChangeDate = { onAction(HistoryViewModel.Action.SelectDate(it)) }
        )
    }
}

/**
 * Picks the popup title for the bound being edited; as an exhaustive when, it needs a branch for
 * every goal value.
 */
@Composable
private fun HistoryViewModel.DatePickerGoal.getDatePickerTitle(): String = when (this) {
    HistoryViewModel.DatePickerGoal.START_DATE -> stringResource(StringRes.start_date)
    HistoryViewModel.DatePickerGoal.END_DATE -> stringResource(StringRes.end_date)
}

@Composable
public fun PeriodSelectorBottomSheetLauncher(
    data: HistoryViewModel.Data,
    modal: GlobalModalBottomSheetState,
    onAction: (HistoryViewModel.Action) -> Unit
) {
    // Shows the period selector while there are periods to choose from, hides it otherwise.
    LaunchedEffect(data.periods) {
        if (data.periods.isNotEmpty()) {
            // Both swiping the sheet away and pressing cancel send ClosePeriodSelector, so every
            // way of closing goes through the view model.
            modal.show(
                onDismiss = { onAction(HistoryViewModel.Action.ClosePeriodSelector) },
                content = {
                    val title = stringResource(StringRes.select_period)
                    val options = data.periods
                    val selected = data.selectedPeriod

                    AuroraOptionSelector(
                        title = title,
                        options = options,
                        optionToString = { period -> period.asString() },
                        selectedOption = selected,
                        onSelect = { period -> onAction(HistoryViewModel.Action.SelectPeriod(period)) },
                        onCancel = { onAction(HistoryViewModel.Action.ClosePeriodSelector) }
                    )
                }
            )
        } else {
            // This also runs on first composition when periods starts empty, so hide can be called
            // while no sheet is open.
            modal.hide()
        }
    }
}

/**
 * Labels come from stringResource, so this can only be called during composition; Custom is
 * matched by type, and the other periods by equality.
 */
@Composable
fun HistoryViewModel.Period.asString(): String = when (this) {
    is HistoryViewModel.Period.Custom -> stringResource(StringRes.period_custom)
    HistoryViewModel.Period.LastMonth -> stringResource(StringRes.period_last_month)
    HistoryViewModel.Period.LastWeek -> stringResource(StringRes.period_last_week)
    HistoryViewModel.Period.Today -> stringResource(StringRes.period_today)
}
