/*
 * Shows the shared close-all bottom sheet for the net positions screen. It turns the sheet's two
 * choices into view model inputs through onInput, so the view model decides what each one does.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import com.fenvetro.aurora.mobile.android.presentation.positions.common.closeAllPositionsBottomSheet

/**
 * Bottom sheet content for closing all positions
 */
private class ContentDataCloseAllPositionsSheet(
    private val data: NetPositionsViewModel.Data,
    private val onInput: (NetPositionsViewModel.Input) -> Unit,
) {
    @Composable
    fun ColumnScope.showCloseAllPositionsSheet(sheetState: ModalBottomSheetState) {
        // The count from data is passed in. Confirming sends CloseAllPositions tagged SOFT_BUTTON,
        // while cancelling sends CancelCloseAll, which carries no click source.
        closeAllPositionsBottomSheet(
            data.count(),
            onCloseAll = {
                onInput(
                    NetPositionsViewModel.Input.CloseAllPositions(
                        NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON
                    )
                )
            },
            onCancel = { onInput(NetPositionsViewModel.Input.CancelCloseAll) }
        )
    }
}
