package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

/** The text rows of a selector, as the order editor's selectors make them; [ConfirmationItemViewHolder] shows them. */
object TextConfirmationViewHolder {
    /** A row's text, checked when [selected]. */
    class TextConfirmationItem(text: CharSequence, selected: Boolean) : ConfirmationItemViewHolder.TextConfirmationItem(text, selected)
}
