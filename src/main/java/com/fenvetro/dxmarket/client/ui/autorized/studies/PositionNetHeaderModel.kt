/*
 * Turns the study screens' calls into navigation states, pushed through one subject that state
 * exposes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import com.fenvetro.dxmarket.client.ui.autorized.studies.PositionNetHeaderExchange.PositionNetState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Each request becomes one state; nothing is replayed, so a coordinator that starts again does not
 * navigate again.
 */
class PositionNetHeaderModel : PositionNetHeaderExchange {
    /**
     * A subscriber only receives states emitted after it subscribes, and a call made while nobody
     * is subscribed is lost.
     */
    private val states = PublishSubject.create<PositionNetState>()

    override val state: Observable<PositionNetState> = states

    /**
     * Each call emits exactly one state that carries its argument. For example,
     * addStudies("EURUSD") emits Loaded with data "EURUSD".
     */
    override fun addStudies(symbol: String) = states.onNext(PositionNetState.Loaded(symbol))

    override fun editStudies(symbol: String) = states.onNext(PositionNetState.Empty(symbol))

    override fun applyEdit(symbol: String) = states.onNext(PositionNetState.Settings(symbol))

    override fun selectPalette(title: String) = states.onNext(PositionNetState.Palette(title))

    override fun selectRange(range: String) = states.onNext(PositionNetState.Range)
}
