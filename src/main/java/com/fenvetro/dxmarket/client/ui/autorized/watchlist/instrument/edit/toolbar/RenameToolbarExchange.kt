package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar

/** The name toolbar's exchange where the editor's views name it. */
typealias RenameToolbarExchange = app.core.RenameToolbarExchange
