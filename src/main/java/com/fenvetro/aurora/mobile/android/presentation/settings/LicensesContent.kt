/*
 * Shows the bundled licence text on a modal screen. The raw resource is read once into a string,
 * and a scaffold places that text under a toolbar whose close button calls onClose.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.core.R
import app.core.StringIds

import com.fenvetro.aurora.mobile.android.presentation.views.ModalToolbar

/**
 * The licences of the libraries that the app ships, read from the raw resource `licenses`.
 */
@Composable
internal fun LicensesContent(onClose: () -> Unit) {
    val context = LocalContext.current
    // The file is read on the first composition and kept by remember, so recompositions do not
    // reopen the resource. The use block closes the reader even if reading throws. The text view
    // scrolls vertically, so a long file is never cut off.
    val text = remember { context.resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() } }
    Scaffold(topBar = { ModalToolbar(stringResource(StringIds.settingsLicenses), onClose = onClose) }) { paddings ->
        Text(text, modifier = Modifier.padding(paddings).verticalScroll(rememberScrollState()).padding(16.dp))
    }
}
