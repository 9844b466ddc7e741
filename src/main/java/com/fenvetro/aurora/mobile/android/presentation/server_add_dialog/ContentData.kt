/*
 * Draws the add-server form from the given data and sends each edit, the balancer toggle and Save
 * as an Input. The fields show only what comes back in data, so typed text appears once the
 * handler updates it.
 */
package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel.Input

/**
 * The debug form for a custom server: a name, and either `[ssl://]host:port` or a balancer URL.
 */
@Composable
fun ContentData(data: ServerAddViewModel.Data, onAction: (Input) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.background(MaterialTheme.colors.surface).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("Add server", style = MaterialTheme.typography.h6)
        // Each keystroke sends the whole new text, and the field gets a fixed content description
        // to be found by.
        TextField(
            value = data.name.toString(),
            onValueChange = { onAction(Input.NameChanged(it)) },
            label = { Text("Name") },
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "server_name" },
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Balancer URL", Modifier.weight(1f))
            // Sends ToggleBalancer without the checked value, and the switch shows
            // data.isBalancer.
            Switch(checked = data.isBalancer, onCheckedChange = { onAction(Input.ToggleBalancer) })
        }
        // One address field serves both modes; only its hint follows isBalancer.
        TextField(
            value = data.address.toString(),
            onValueChange = { onAction(Input.AddressChanged(it)) },
            label = { Text(if (data.isBalancer) "https://balancer" else "[ssl://]host:port") },
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "server_address" },
        )
        // Sends Save with nothing else, and the form itself checks no input.
        Button(onClick = { onAction(Input.Save) }, modifier = Modifier.fillMaxWidth()) {
            Text("Save")
        }
    }
}
