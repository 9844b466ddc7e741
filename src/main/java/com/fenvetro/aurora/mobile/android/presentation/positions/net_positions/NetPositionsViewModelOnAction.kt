package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

// Forwards every input to the view model's reduce.
internal class NetPositionsViewModelOnAction(private val model: NetPositionsViewModel) :
    suspend (NetPositionsViewModel.Input) -> Unit {
    override suspend fun invoke(input: NetPositionsViewModel.Input) {
        // No input is filtered here; Refresh and Retry reach reduce unchanged.
        model.reduce(input)
    }
}
