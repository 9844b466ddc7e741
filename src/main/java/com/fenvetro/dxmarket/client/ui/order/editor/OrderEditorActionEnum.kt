package com.fenvetro.dxmarket.client.ui.order.editor

/** What the order editor does; the name goes into the editor feed's id ("oe_CREATE"). */
enum class OrderEditorActionEnum {
    CREATE,
    EDIT_ORDER,
    MODIFY_POSITION,
    CLOSE_POSITION,
}
