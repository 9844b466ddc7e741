package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * One bottom sheet for the whole screen tree below [GlobalModalBottomSheet]: any screen shows its
 * own content in it.
 */
@OptIn(ExperimentalMaterialApi::class)
class GlobalModalBottomSheetState internal constructor(internal val sheetState: ModalBottomSheetState) {
    internal var content: (@Composable () -> Unit)? by mutableStateOf(null)
    private var onDismiss: (Boolean) -> Unit = {}

    /**
     * Shows [content]. When the user dismisses the sheet, [onDismiss] gets true for the back
     * button and false for a tap outside or a swipe; [hide] calls nothing.
     */
    suspend fun show(onDismiss: (dismissByButton: Boolean) -> Unit = {}, content: @Composable () -> Unit) {
        this.onDismiss = onDismiss
        this.content = content
        sheetState.show()
    }

    suspend fun hide() {
        onDismiss = {}
        sheetState.hide()
    }

    internal fun dismissed(byButton: Boolean) {
        val callback = onDismiss
        onDismiss = {}
        callback(byButton)
    }
}

val LocalGlobalModalBottomSheetState = staticCompositionLocalOf<GlobalModalBottomSheetState> {
    error("No GlobalModalBottomSheet above")
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GlobalModalBottomSheet(
    sheetGesturesEnabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val state = remember(sheetState) { GlobalModalBottomSheetState(sheetState) }
    val scope = rememberCoroutineScope()

    // A sheet that reaches Hidden other than through hide() was dismissed by the user, also by a tap
    // outside while it was still opening (its current value stayed Hidden, so only the target tells).
    LaunchedEffect(sheetState) {
        snapshotFlow {
            sheetState.currentValue == ModalBottomSheetValue.Hidden && sheetState.targetValue == ModalBottomSheetValue.Hidden
        }.collect { if (it) state.dismissed(false) }
    }
    BackHandler(enabled = sheetState.isVisible) {
        state.dismissed(true)
        scope.launch { sheetState.hide() }
    }

    ModalBottomSheetLayout(
        sheetContent = { state.content?.invoke() ?: Box(Modifier.height(1.dp)) },
        sheetState = sheetState,
        sheetGesturesEnabled = sheetGesturesEnabled,
    ) {
        CompositionLocalProvider(LocalGlobalModalBottomSheetState provides state, content = content)
    }
}
