package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

internal class NetPositionsViewModelReduceClosePosition(private val input: NetPositionsViewModel.Input.PositionMenuClicked) :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {
    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data {
        // The symbol comes from the same position's instrument, so both fields describe one
        // position; any earlier pending close is replaced.
        return data.copy(closePosition = ClosePositionData(input.position, input.position.instrument.symbol))
    }
}
