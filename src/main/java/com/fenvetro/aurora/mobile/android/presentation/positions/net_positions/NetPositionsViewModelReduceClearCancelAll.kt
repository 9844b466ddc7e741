/*
 * A suspend reducer that drops the pending cancel-all request by copying the data with
 * cancelAllRequest set to null.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

internal object NetPositionsViewModelReduceClearCancelAll :
    suspend (NetPositionsViewModel.Data) -> NetPositionsViewModel.Data {
    override suspend fun invoke(data: NetPositionsViewModel.Data): NetPositionsViewModel.Data {
        return data.copy(cancelAllRequest = null)
    }
}
