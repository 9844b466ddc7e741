package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

internal class NetPositionsViewModelReduceClosePosition(private val input: NetPositionsViewModel.Input.ClosePosition) :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {
    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data {
        // The id comes from the same position's details, so both fields describe one position; any
        // earlier pending close is replaced.
        return data.copy(closePosition = ClosePositionData(input.position, input.position.details.id))
    }
}
