/*
 * A suspend reducer that returns a copy of the data with closePosition set to null and every other
 * field unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

internal object NetPositionsViewModelCancel :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {

    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data = data.copy(
        closePosition = null
    )
}
