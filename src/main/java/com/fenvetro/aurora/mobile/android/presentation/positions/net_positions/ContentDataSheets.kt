package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.positions.common.closeAllPositionsBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.positions.common.closePositionsBottomSheet

/**
 * The sheet that asks to close the position picked in the list; nothing while none is picked.
 */
@Composable
internal fun ClosePositionSheet(data: NetPositionsViewModel.Data, onAction: (NetPositionsViewModel.Input) -> Unit) {
    val request = data.closePositionRequest ?: return
    closePositionsBottomSheet(
        request,
        onConfirm = { onAction(NetPositionsViewModel.Input.ConfirmClosePosition(request.id)) },
        onDismiss = { onAction(NetPositionsViewModel.Input.DismissClosePosition) },
    )
}

/**
 * The sheet that asks to close all positions of the account, with their number.
 */
@Composable
internal fun CloseAllPositionsSheet(data: NetPositionsViewModel.Data, onAction: (NetPositionsViewModel.Input) -> Unit) {
    closeAllPositionsBottomSheet(
        data.closeAllRequest ?: 0,
        onConfirm = { onAction(NetPositionsViewModel.Input.CloseAllPositions(NetPositionsViewModel.Input.ClickSource.SOFT_BUTTON)) },
        onCancel = { onAction(NetPositionsViewModel.Input.CancelCloseAll) },
    )
}
