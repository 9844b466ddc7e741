package com.fenvetro.dxmarket.client.ui.quote.study.controller

import java.util.EventObject

/** Hands the events of a study screen (from its views and its fragment) to its controller. */
class StudyEventExchange(private val handler: (EventObject) -> Unit) {
    fun send(event: EventObject) = handler(event)

    fun dispatch(event: EventObject) = handler(event)
}
