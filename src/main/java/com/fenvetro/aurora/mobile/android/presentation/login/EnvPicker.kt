/*
 * Shows a tappable card with the selected environment name and an arrow button, and opens a shared
 * modal bottom sheet listing the options when either is tapped. The sheet state comes from a
 * composition local. Each show or hide call runs in a coroutine from the composable's remembered
 * scope. A local flag records whether this picker opened the sheet and switches the arrow between
 * up and down. Picking an option reports it through onOptionSelect and closes the sheet, while
 * content below the card fades whenever expanded changes.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheetState
import app.core.ColorIds
import app.core.DrawableIds
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun EnvPicker(
    selectedEnv: String,
    expanded: Boolean,
    options: List<String>,
    onClick: () -> Unit,
    onOptionSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reads the shared sheet state, so the sheet shown here is provided higher in the tree rather
    // than owned by this picker.
    val modalBottomSheet = LocalGlobalModalBottomSheetState.current
    val scope = rememberCoroutineScope()
    // Whether the environment sheet is open; drives the arrow icon.
    var showModalBottomSheet by remember { mutableStateOf(false) }

    // Rebuilt when the selection, the options or the callbacks change. Both the card and the arrow
    // button share this lambda.
    val onClickFun = remember(selectedEnv, options, onClick, onOptionSelect) {
        {
            // show and hide run inside launched coroutines because the click handlers themselves
            // are not suspending.
            scope.launch {
                // Dismissing the sheet without a choice resets the flag through onDismiss, so the
                // arrow does not stay pointing up.
                modalBottomSheet.show(
                    onDismiss = { showModalBottomSheet = false }
                ) {
                    // Uses the options and selection captured when onClickFun was last rebuilt.
                    // Without them among the remember keys, the sheet would list stale values.
                    EnvSelectorBottomSheet(
                        options = options,
                        selected = selectedEnv,
                        onChosen = {
                            scope.launch {
                                // onOptionSelect below runs at once, without waiting for this
                                // hide. The flag is cleared only after hide returns.
                                modalBottomSheet.hide()
                                showModalBottomSheet = false
                            }
                            onOptionSelect(it)
                        },
                        onClose = {
                            scope.launch {
                                // Closing skips onOptionSelect, so the caller's selection stays
                                // unchanged.
                                modalBottomSheet.hide()
                                showModalBottomSheet = false
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // Runs right after the launch call rather than after show completes, so the caller and
            // the arrow react to the tap immediately.
            onClick.invoke()
            showModalBottomSheet = true
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card and the inner IconButton share onClickFun, so a tap on either one opens the
        // same sheet.
        Card(
            onClick = onClickFun,
            modifier = modifier,
            shape = MaterialTheme.shapes.small,
            backgroundColor = colorResource(ColorIds.cardBackground),
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .semantics(mergeDescendants = false) {
                            contentDescription = "currency_type"
                        },
                    text = selectedEnv,
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(ColorIds.envText),
                )

                // The weighted spacer takes all leftover width and pushes the arrow to the end of
                // the row.
                Spacer(Modifier.weight(1f))

                IconButton(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .semantics(mergeDescendants = false) {
                            contentDescription = "arrows"
                        },
                    onClick = onClickFun,
                ) {
                    // Shows arrowUp while the flag is true and arrowDown otherwise. The expanded
                    // parameter has no effect on this icon.
                    Icon(
                        modifier = Modifier,
                        imageVector = ImageVector.vectorResource(
                            if (showModalBottomSheet) DrawableIds.arrowUp else DrawableIds.arrowDown
                        ),
                        contentDescription = null,
                        tint = colorResource(ColorIds.iconTint),
                    )
                }
            }
        }

        // Animates on the expanded parameter alone, independent of the sheet flag. Each change
        // fades the old content out and the new content in.
        val transition = updateTransition(expanded, label = "env_hint_transition")
        transition.AnimatedContent(
            modifier = Modifier.align(Alignment.Start),
            transitionSpec = { fadeIn() with fadeOut() },
            content = EnvPickerComposable,
        )
    }
}
