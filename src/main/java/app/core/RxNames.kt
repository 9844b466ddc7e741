package app.core

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable

typealias Disposable = io.reactivex.disposables.Disposable

/** Adds the subscription to the bag, which disposes it with the rest. */
fun Disposable.addTo(bag: CompositeDisposable): Disposable = also { bag.add(it) }
