package app.core

// The parts of an order entry that OrderEntryProvider hands out; the editors in the build read
// none of their members yet.

/** The kind of an order entry (market, limit, stop...). */
fun interface EntryType {
    fun getType(): com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum

    companion object {
        @JvmStatic
        fun of(type: com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum): EntryType = EntryType { type }
    }
}

/** The model of one order entry. */
interface OrderEntryModel

/** What an order entry holds while it is edited. */
interface OrderState

/** Settings shared by the order entries. */
interface OrderSettings

/** Checks what is typed into an order's fields. */
interface OrderValidator
