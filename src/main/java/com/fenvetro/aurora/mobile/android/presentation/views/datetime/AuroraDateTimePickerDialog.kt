/*
 * Chains two dialogs into one date-and-time pick. Choosing a date stores it in remembered state
 * and shows the time dialog, whose allowed range depends on that date. The picked time is joined
 * with the stored date and passed to onDateTimePicked, and cancelling either dialog calls
 * onDismiss.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.core.DateRange
import app.core.StringRes
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@Composable
fun AuroraDateTimePickerDialog(
    dateDialogState: MaterialDialogState = rememberMaterialDialogState(),
    timeDialogState: MaterialDialogState = rememberMaterialDialogState(),
    dateTitle: String = stringResource(StringRes.datePickerTitle),
    dateButtonText: String = stringResource(StringRes.datePickerButton),
    timeTitle: String = stringResource(StringRes.timePickerTitle),
    timeButtonText: String = stringResource(StringRes.timePickerButton),
    time: LocalDateTime = LocalDateTime.now(),
    yearRange: IntRange = IntRange(
        start = LocalDate.now().year,
        endInclusive = LocalDate.now().year + 1
    ),
    isTodayOrLater: (LocalDate) -> Boolean = IsTodayOrLater.instance,
    timeRangeFor: (LocalDate) -> ClosedRange<LocalTime> = TimeRangeFor.instance,
    onDateTimePicked: (LocalDateTime) -> Unit,
    onDismiss: () -> Unit = NoOp.instance
) {
    // Stays null until a date is chosen, so the time dialog is not composed before then, and it
    // survives recomposition through remember.
    var selectedDate by remember { mutableStateOf<LocalDate?>(null) }
    // The range covers whole years: for a yearRange of n..n+1 it runs from 1 January of n to 31
    // December of n+1.
    AuroraDatePickerDialog(
        dialogState = dateDialogState,
        initialDate = time.toLocalDate(),
        title = dateTitle,
        buttonText = dateButtonText,
        range = DateRange(LocalDate.of(yearRange.first, 1, 1), LocalDate.of(yearRange.last, 12, 31)),
        dateValidator = isTodayOrLater,
        onCancel = onDismiss,
        onChangeDate = { date ->
            selectedDate = date
            timeDialogState.show()
        }
    )
    // Runs timeRangeFor on the stored date at each composition, so by default choosing today
    // starts the range at the current time; the lambda's time parameter shadows the outer time.
    selectedDate?.let { date ->
        AuroraTimePickerDialog(
            dialogState = timeDialogState,
            time = time.toLocalTime(),
            title = timeTitle,
            buttonText = timeButtonText,
            range = timeRangeFor(date),
            onTimePicked = { time -> selectedDate?.let { onDateTimePicked(LocalDateTime.of(it, time)) } },
            onDismiss = onDismiss
        )
    }
}
