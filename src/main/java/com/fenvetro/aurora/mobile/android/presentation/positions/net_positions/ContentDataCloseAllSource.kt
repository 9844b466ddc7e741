package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

/**
 * Sends a close all positions input with a hard button or outside click source.
 */
private class ContentDataCloseAllSource(
    private val onInput: (NetPositionsViewModel.Input) -> Unit,
) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(hardClose: Boolean) {
        // true maps to HARD_BUTTON and false to OUTSIDE; no position id is sent, as the input
        // covers all positions.
        val clickSource = if (hardClose) {
            NetPositionsViewModel.Input.ClickSource.HARD_BUTTON
        } else {
            NetPositionsViewModel.Input.ClickSource.OUTSIDE
        }
        onInput(NetPositionsViewModel.Input.CloseAllPositions(clickSource))
    }
}
