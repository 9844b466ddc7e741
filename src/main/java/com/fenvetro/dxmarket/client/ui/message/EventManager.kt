package com.fenvetro.dxmarket.client.ui.message

import app.core.EventRecord
import io.reactivex.Observable

/** The server events of the logged-in session, mapped for display. */
interface EventManager {
    /** Each event the server sends from subscription on, once. */
    fun a(): Observable<EventRecord>
}
