package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.DateRange
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.DatePickerBoxItemLambda
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import com.vanpra.composematerialdialogs.title
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The shown/hidden state of a picker dialog: the dialogs library keeps it in its MaterialDialog. */
typealias MaterialDialogState = MaterialDialog

/** A dialog state kept across recompositions, shown at once when [initialValue] is true. */
@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    remember { MaterialDialog().also { if (initialValue) it.show() } }

/**
 * A date picker dialog over the months of [range]. A date outside [range] or refused by
 * [dateValidator] cannot be tapped and is not handed on; cancelling calls [onCancel].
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
        DatePicker(initialDate, title, { date -> date in range && dateValidator(date) }) { date ->
            if (date in range && dateValidator(date)) {
                onChangeDate(date)
            }
        }
    }
}

/**
 * The dialog's date page, a month at a time: the dialogs library's own (0.5.1, the only one served) calls
 * Compose 1.0's lazy grid, pager and animations, which this Compose no longer has. The tapped day goes to
 * [onDate] when the positive button is pressed.
 */
@Composable
private fun MaterialDialog.DatePicker(initialDate: LocalDate, title: String, enabled: (LocalDate) -> Boolean, onDate: (LocalDate) -> Unit) {
    var selected by remember(initialDate) { mutableStateOf(initialDate) }
    var month by remember(initialDate) { mutableStateOf(YearMonth.from(initialDate)) }
    DialogCallback { onDate(selected) }
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(title, style = MaterialTheme.typography.caption)
        Text(selected.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)), style = MaterialTheme.typography.h6)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { month = month.minusMonths(1) }) { Text("<") }
            Text(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")), Modifier.weight(1f), textAlign = TextAlign.Center)
            TextButton(onClick = { month = month.plusMonths(1) }) { Text(">") }
        }
        // Weeks from Monday; the cells before the first day are the library's empty 40dp boxes.
        val blanks = month.atDay(1).dayOfWeek.value - 1
        for (week in 0 until (blanks + month.lengthOfMonth() + 6) / 7) Row {
            for (cell in week * 7 until week * 7 + 7) {
                val day = cell - blanks + 1
                if (day !in 1..month.lengthOfMonth()) DatePickerBoxItemLambda.drawBoxItem() else {
                    val date = month.atDay(day)
                    Text(
                        text = day.toString(),
                        modifier = Modifier.size(40.dp).clip(CircleShape)
                            .background(if (date == selected) MaterialTheme.colors.primary else Color.Transparent)
                            .clickable(enabled = enabled(date)) { selected = date }
                            .wrapContentSize(),
                        color = when {
                            date == selected -> MaterialTheme.colors.onPrimary
                            enabled(date) -> MaterialTheme.colors.onSurface
                            else -> MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                        },
                    )
                }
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
