package com.fenvetro.dxmarket.client.ui.generic

import app.core.BaseFragment

/** A content screen of the main shell. */
abstract class GenericFragment : BaseFragment() {

    /**
     * Asked before the screen is closed on a [source]'s request; false keeps it open (for example
     * while the screen asks the user to confirm).
     */
    open fun confirmClose(source: Any?): Boolean = true
}
