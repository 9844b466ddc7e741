/*
 * Shows the shared bottom sheet for the selected position. It turns the sheet's two actions into
 * view model inputs through onInput, and both actions identify the position by the id from the
 * same data.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.positions.common.closePositionsBottomSheet

/**
 * Bottom sheet content for closing the selected position
 */
private class ContentDataClosePositionsSheet(
    private val data: NetPositionsViewModel.Data,
    private val onInput: (NetPositionsViewModel.Input) -> Unit,
) {
    @Composable
    fun ColumnScope.showClosePositionsSheet(sheetState: ModalBottomSheetState) {
        // onClose sends ClosePosition tagged SOFT_BUTTON, and onConfirm sends ConfirmClosePosition
        // with just the id. Each reads data.position().id() when it fires, not when the sheet is
        // built.
        closePositionsBottomSheet(
            data.position(),
            onClose = {
                onInput(
                    NetPositionsViewModel.Input.ClosePosition(
                        NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON,
                        data.position().id()
                    )
                )
            },
            onConfirm = { onInput(NetPositionsViewModel.Input.ConfirmClosePosition(data.position().id())) }
        )
    }
}
