/*
 * Renders the loaded state of a server selection dialog as a centred panel: a title, a row that
 * shows an API version number between buttons to step it down or up, a scrollable list of server
 * names with radio buttons, and a full-width confirm button. The composable holds no state of its
 * own. Every gesture becomes an Input passed to onAction, so the shown version and selection
 * change only when the caller supplies new Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_select_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.R
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel.Input

/**
 * The modifier parameter styles the inner coloured Column, not the outer Box, so the Box always
 * fills the available height and centres the panel vertically.
 */
@Composable
fun ContentData(data: ServerSelectViewModel.Data, onAction: (Input) -> Unit, modifier: Modifier = Modifier) {
    // Plain Text here inherits onPrimary, which keeps it readable on the primary background set on
    // the Column below.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onPrimary) {
        Box(
            modifier = Modifier.fillMaxHeight() ,
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier
                    .background(MaterialTheme.colors.primary)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.server_select_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h6,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Button(
                        onClick = {
                            onAction(Input.Decrement)
                        },
                        modifier = Modifier.semantics { contentDescription = "decrement_api_level_button" },
                    ) {
                        Text(stringResource(R.string.server_select_decrement))
                    }

                    // No range is enforced here; Decrement and Increment are sent whatever the
                    // current value is.
                    Text(
                        text = data.apiVersion.toString(),
                        modifier = Modifier.semantics { contentDescription = "current_api_version" },
                        style = MaterialTheme.typography.h6,
                    )

                    Button(
                        onClick = { onAction(Input.Increment) },
                        modifier = Modifier.semantics { contentDescription = "increment_api_level_button" },
                    ) {
                        Text(stringResource(R.string.server_select_increment))
                    }
                }


                LazyColumn(
                    Modifier.fillMaxWidth().semantics { contentDescription = "balancer_rows" },
                ) {
                    // items needs a List, so servers is copied with toList on each composition.
                    // Rows follow its iteration order, and with no key given, rows are identified
                    // by position.
                    items(data.servers.toList()) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The row click and the radio button both send the same Select
                                    // for this name, so a tap anywhere on the row selects it.
                                    onAction(Input.Select(it))
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = it)
                            // Selection is matched by equality against each name. If selected
                            // matches no name, no button is checked; if names repeat, every
                            // matching row shows as checked.
                            RadioButton(
                                selected = data.selected == it,
                                onClick = {
                                    onAction(Input.Select(it))
                                },
                            )
                        }
                    }
                }

                // This button sends Input.Refresh, under an apply label and a confirm semantics
                // tag.
                Button(
                    onClick = { onAction(Input.Refresh) },
                    modifier = Modifier.fillMaxWidth().semantics { contentDescription = "server_select_confirm_button" },
                ) {
                    Text(stringResource(R.string.server_select_apply))
                }
            }
        }
    }
}
