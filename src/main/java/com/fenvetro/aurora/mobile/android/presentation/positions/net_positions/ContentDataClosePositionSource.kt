package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

/**
 * Sends a close position input with a hard button or outside click source.
 */
private class ContentDataClosePositionSource(
    private val onInput: (NetPositionsViewModel.Input) -> Unit,
    private val data: NetPositionsViewModel.Data,
) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(hardClose: Boolean) {
        // true maps to HARD_BUTTON and false to OUTSIDE; the SOFT_BUTTON source is sent by the
        // close position sheet.
        val clickSource = if (hardClose) {
            NetPositionsViewModel.Input.ClickSource.HARD_BUTTON
        } else {
            NetPositionsViewModel.Input.ClickSource.OUTSIDE
        }
        onInput(NetPositionsViewModel.Input.ClosePosition(clickSource, data.position().id()))
    }
}
