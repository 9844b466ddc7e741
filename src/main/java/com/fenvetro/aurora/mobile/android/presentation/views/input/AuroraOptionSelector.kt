/*
 * Lays out a titled single-choice list for a bottom sheet. A tap on an option row or on its radio
 * button reports that option through onSelect. The cancel button at the end reports onCancel. The
 * selector keeps no selection of its own: the caller passes selectedOption back in, so the mark
 * moves only when the caller updates it.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A titled list of options (for a bottom sheet) with the selected one marked; a tap on an option
 * calls [onSelect], the cancel button [onCancel].
 */
@Composable
fun <T> AuroraOptionSelector(
    title: String,
    options: List<T>,
    optionToString: @Composable (T) -> String,
    selectedOption: T?,
    onSelect: (T) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(title, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = MaterialTheme.typography.h6)
        // Every option is composed at once in a plain Column, with no lazy layout, so a long list
        // composes in full.
        options.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The mark is chosen by equals, so a null selectedOption marks no row, and equal
                // duplicate options are all marked.
                RadioButton(selected = option == selectedOption, onClick = { onSelect(option) })
                Text(optionToString(option), Modifier.padding(start = 8.dp))
            }
        }
        // align comes from the Column scope and puts the button at the end edge instead of the
        // start.
        TextButton(onClick = onCancel, modifier = Modifier.align(Alignment.End).padding(end = 8.dp)) {
            // The platform's own cancel string is used, so the text follows the device language.
            Text(stringResource(android.R.string.cancel))
        }
    }
}
