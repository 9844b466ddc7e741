/*
 * Small RxJava and OptionalValue helpers.
 */
package com.fenvetro.dxmarket.client.extensions

import app.core.OptionalValue
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

fun <T : Any> T?.presentOf(): OptionalValue<T> = OptionalValue(this)

/**
 * Emits only after both sources have emitted; for example, A, then 1, then B gives (A,1) and then
 * (B,1).
 */
fun <T : Any, R : Any> ObservableSource<T>.combineLatestWith(source2: ObservableSource<R>): Observable<Pair<T, R>> =
    Observable.combineLatest(this, source2, BiFunction { t1: T, t2: R -> t1 to t2 })

/**
 * Drops absent values and unwraps present ones.
 */
fun <T : Any> Observable<OptionalValue<T>>.filterPresent(): Observable<T> = filter { it.isPresent }.map { it.value }

fun <T : Any> absent(): OptionalValue<T> = OptionalValue(null)

fun <T : Any> ObservableSource<T>.wrapToObservable(): Observable<T> = Observable.wrap(this)
