package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.core.DateRange
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import com.vanpra.composematerialdialogs.title
import java.time.LocalDate
import java.time.LocalTime

/** The shown/hidden state of a picker dialog: the dialogs library keeps it in its MaterialDialog. */
typealias MaterialDialogState = MaterialDialog

/** A dialog state kept across recompositions, shown at once when [initialValue] is true. */
@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    remember { MaterialDialog().also { if (initialValue) it.show() } }

/**
 * A date picker dialog over the years of [range]. A date outside [range] or refused by
 * [dateValidator] is not handed on; cancelling calls [onCancel].
 */
@Composable
fun AuroraDatePickerDialog(
    dialogState: MaterialDialogState,
    initialDate: LocalDate,
    title: String,
    range: DateRange,
    dateValidator: (LocalDate) -> Boolean = { true },
    popupTitle: String? = null,
    buttonText: String = stringResource(android.R.string.ok),
    onCancel: () -> Unit = {},
    onChangeDate: (LocalDate) -> Unit,
) {
    dialogState.build(
        buttons = {
            positiveButton(buttonText)
            negativeButton(stringResource(android.R.string.cancel), onClick = onCancel)
        }
    ) {
        popupTitle?.let { title(it) }
        datepicker(
            initialDate = initialDate,
            title = title,
            yearRange = range.start.year..range.endInclusive.year,
        ) { date ->
            if (date in range && dateValidator(date)) {
                onChangeDate(date)
            }
        }
    }
}

/**
 * A time picker dialog; a time outside [range] is not handed on.
 */
@Composable
fun AuroraTimePickerDialog(
    dialogState: MaterialDialogState,
    time: LocalTime,
    title: String,
    buttonText: String,
    range: ClosedRange<LocalTime>,
    onTimePicked: (LocalTime) -> Unit,
    onDismiss: () -> Unit = {},
) {
    dialogState.build(
        buttons = {
            positiveButton(buttonText)
            negativeButton(stringResource(android.R.string.cancel), onClick = onDismiss)
        }
    ) {
        timepicker(initialTime = time, title = title, timeRange = range) { picked ->
            if (picked in range) {
                onTimePicked(picked)
            }
        }
    }
}
