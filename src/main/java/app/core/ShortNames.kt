package app.core

/** MVIKotlin's StoreFactory under its short name. */
typealias or3 = com.arkivanov.mvikotlin.core.store.StoreFactory

/** MVIKotlin's DefaultStoreFactory under its short name. */
typealias vd0 = com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/** RxJava 2's Observable, as the readable name for [na2]. */
typealias Observable<T> = na2<T>
