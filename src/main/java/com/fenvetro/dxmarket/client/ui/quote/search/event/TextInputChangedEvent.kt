package com.fenvetro.dxmarket.client.ui.quote.search.event

import java.util.EventObject

/** The search text was changed to [text]. */
class TextInputChangedEvent(source: Any, val text: String) : EventObject(source)
