/*
 * A no-op callback that accepts a position item and ignores it.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details

import app.core.PositionItem

internal object NetPositionDetailsAccept : (PositionItem) -> Unit {

    override fun invoke(item: PositionItem) {
        // do nothing by default
    }

}
