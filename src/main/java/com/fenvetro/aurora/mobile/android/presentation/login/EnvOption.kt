/*
 * Draws one selectable row in an environment list, with the name at the start and, only when
 * selected, a check mark at the end. The caller owns the selection state and passes it in together
 * with a click callback, so the row only shows that state and reports taps.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary

@Composable
fun EnvOption(
    envName: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes before padding, so the whole padded row responds to taps, not just the inner
    // content.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // A selected row uses the theme's textPrimary color for both the text and the check icon,
        // while an unselected row uses onSurface.
        val textElementsColor = when {
            selected -> MaterialTheme.colors.textPrimary
            else -> MaterialTheme.colors.onSurface
        }
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .semantics(mergeDescendants = false) {
                    // This fixed semantics label is the description for the text node, whatever
                    // envName is shown.
                    contentDescription = "currency_type"
                },
            text = envName,
            color = textElementsColor,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h6
        )
        // The weighted spacer takes all the leftover width, which pushes the check icon to the end
        // of the row.
        Spacer(Modifier.weight(1f))
        // Unselected rows show nothing after the spacer, and the name stays in the same place
        // whether the row is selected or not.
        if (selected) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 12.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = "ic_check"
                    },
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                tint = textElementsColor
            )
        }
    }
}
