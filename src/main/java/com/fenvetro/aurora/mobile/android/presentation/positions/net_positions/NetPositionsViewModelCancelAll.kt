/*
 * A suspend reducer that returns a copy of the data with cancelAllRequest cleared to null and all
 * other fields kept.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

internal object NetPositionsViewModelCancelAll :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {

    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data = data.copy(
        cancelAllRequest = null
    )
}
