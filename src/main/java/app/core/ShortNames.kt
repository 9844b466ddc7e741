package app.core

/** RxJava 2's Observable, as the readable name for [na2]. */
typealias Observable<T> = na2<T>
