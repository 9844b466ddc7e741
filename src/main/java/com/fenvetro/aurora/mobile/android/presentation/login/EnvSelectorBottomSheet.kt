/*
 * Shows a list of environment names below a header that holds a title and a close button, with a
 * divider between them. The sheet keeps no state of its own. The caller passes in the options and
 * the currently selected name, and receives a pick through onChosen and dismissal through onClose.
 * Each option row is marked selected by plain string equality with selected.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R

@Composable
fun EnvSelectorBottomSheet(
    options: List<String>,
    selected: String,
    onChosen: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The fixed contentDescription gives the title a label that does not change with the
            // localized string.
            Text(
                text = stringResource(R.string.server_selector_title),
                modifier = Modifier.align(Alignment.CenterVertically)
                    .semantics { contentDescription = "server_selector_title" },
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Medium,
            )
            // The weighted spacer takes all leftover width, which pushes the close button to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = onClose,
                content = {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "close_server_dialog",
                    )
                },
                modifier = Modifier.size(30.dp),
            )
        }
        Divider()
        // Rows follow the order of the list. An empty list leaves only the header and divider, and
        // every duplicate name equal to selected is marked. Each click lambda captures its own
        // envOption.
        for (envOption in options) {
            EnvOption(
                envName = envOption,
                selected = envOption == selected,
                onClick = { onChosen(envOption) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
