/*
 * Builds the instrument-search toolbar: Toolbar places an optional back button, a weighted search
 * field and a clear button inside ElevatingToolbar, and SearchField draws the text input. The
 * query is held by the caller: each keystroke goes out through onQueryChanged and comes back as
 * the query parameter, which also decides whether the hint and the clear button are shown. When
 * the field first enters composition it requests focus, gaining focus shows the soft keyboard, and
 * the Done key clears focus.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.ElevatingToolbar

import app.core.Colors
import app.core.Strings

@Composable
internal fun Toolbar(
    query: String = "",
    elevated: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    onQueryChanged: (String) -> Unit,
    onClearClick: () -> Unit
) {
    ElevatingToolbar(elevated = elevated) {
        // The back button appears only when a callback is given; without one, the search field
        // gets 26dp of start padding instead of 0dp.
        onBackClick?.let {
            IconButton(onClick = it, content = ToolbarSingletons.backIconLambda)
        }
        // Search
        SearchField(
            Modifier
                .weight(1f)
                .padding(
                    start = if (onBackClick != null) 0.dp else 26.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp
                )
                .semantics { contentDescription = "search" },
            query,
            onValueChange = onQueryChanged
        )
        // Clear
        if (query.isNotEmpty()) {
            // The clear button is shown only while the query is non-empty, so an empty field shows
            // just the hint.
            IconButton(onClick = onClearClick, content = ToolbarSingletons.closeIconLambda)
        }
    }
}

/**
 * textColor colours only the hint, while cursorColor is used for both the typed text and the
 * cursor brush.
 */
@Composable
private fun SearchField(
    modifier: Modifier = Modifier,
    query: String,
    hint: String = stringResource(id = Strings.search_hint),
    textColor: Color = colorResource(id = Colors.search_hint_color),
    cursorColor: Color = colorResource(id = Colors.search_text_color),
    onValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions, so the request at the end targets
    // the requester attached to this field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    BasicTextField(
        value = query,
        onValueChange = onValueChange,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Any focus gain shows the keyboard, including the automatic request on entry; if
                // no keyboard controller is available, nothing is shown.
                if (it.isFocused) keyboardController?.show()
            },
        textStyle = MaterialTheme.typography.h6.copy(color = cursorColor),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
        }),
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The hint is drawn under the inner text field in the same top-start Box and
                // disappears on the first character.
                if (query.isEmpty()) {
                    Text(
                        text = hint,
                        color = textColor,
                        style = MaterialTheme.typography.h6,
                        fontWeight = FontWeight.Normal
                    )
                }
                innerTextField()
            }
        }
    )

    // Keyed on Unit, this runs once when SearchField enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
