/*
 * A suspend reducer that drops the pending close-position request by copying the data with
 * closePosition set to null.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

internal object NetPositionsViewModelReduceClearClosePosition :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {
    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data {
        return data.copy(closePosition = null)
    }
}
