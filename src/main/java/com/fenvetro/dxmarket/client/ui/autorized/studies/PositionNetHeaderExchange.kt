package com.fenvetro.dxmarket.client.ui.autorized.studies

import io.reactivex.Observable

/**
 * The study flow's model: the screens' requests to move on, as states the coordinator navigates
 * by. Loaded opens the study catalogue, Empty the edit list, Settings a study's settings, Palette
 * the colour palette of a plot and Range the range selector.
 */
interface PositionNetHeaderExchange {
    val state: Observable<PositionNetState>

    fun addStudies(symbol: String)

    fun editStudies(symbol: String)

    fun applyEdit(symbol: String)

    fun selectPalette(title: String)

    fun selectRange(range: String)

    sealed class PositionNetState {
        class Loaded(val data: String) : PositionNetState()
        class Empty(val data: String) : PositionNetState()
        class Settings(val data: String) : PositionNetState()
        class Palette(val data: String) : PositionNetState()
        object Range : PositionNetState()
    }
}
