/*
 * Lists every AppTheme entry as a row with a radio button and a localised name, and the row whose
 * theme equals data.selected is checked. The row and its radio button send the same Select input,
 * so a tap anywhere on the row chooses that theme. The check only moves when the view model emits
 * new Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme_switcher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.StringIds
import com.fenvetro.aurora.mobile.android.repos.AppTheme

/**
 * One row per theme, the stored one checked; a tap selects that theme.
 */
@Composable
internal fun ContentData(
    data: ThemeSwitcherViewModel.Data,
    onAction: (ThemeSwitcherViewModel.Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Rows follow the enum's declaration order, and each row is tagged theme_ followed by
        // theme.string. The when below has one branch per entry, so a new theme needs a string
        // there or the code stops compiling.
        AppTheme.entries.forEach { theme ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAction(ThemeSwitcherViewModel.Input.Select(theme)) }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .semantics { contentDescription = "theme_${theme.string}" },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Given the same action as the row, so a tap on the button itself also selects the
                // theme.
                RadioButton(
                    selected = theme == data.selected,
                    onClick = { onAction(ThemeSwitcherViewModel.Input.Select(theme)) },
                )
                Text(
                    text = stringResource(
                        when (theme) {
                            AppTheme.LIGHT -> StringIds.themeLight
                            AppTheme.DARK -> StringIds.themeDark
                            AppTheme.SYSTEM -> StringIds.themeSystem
                        }
                    ),
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 20.sp,
                )
            }
        }
    }
}
