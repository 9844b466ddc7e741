package com.fenvetro.aurora.mobile.android.repos.orderentry.model

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime

/**
 * What the user does on the cash order entry screen, applied by OrderEntryRepo to the order being
 * entered; after each one the repo emits the order's new state.
 */
sealed class OrderEntryInputs {
    class SetExpiration(val expiration: OrderData.Expiration, val date: LocalDateTime? = null) : OrderEntryInputs()

    /** True: the amount to spend is entered; false: the amount to receive. */
    class SetFieldEnabled(val value: Boolean) : OrderEntryInputs()

    class SetSpend(val value: ClientDecimal) : OrderEntryInputs()

    class SetReceive(val value: ClientDecimal) : OrderEntryInputs()

    class SetPrice(val value: ClientDecimal) : OrderEntryInputs()

    class SetOrderType(val value: OrderData.Type) : OrderEntryInputs()

    class Submit : OrderEntryInputs()

    /** Changes nothing: only the state is emitted again. */
    open class Refresh : OrderEntryInputs()

    /** Nothing entered yet: the first state. */
    class Empty : Refresh()

    /** Keeps the field's value as it is while the user edits another one. */
    class FreezeField(val field: OrderField) : OrderEntryInputs() {
        enum class OrderField { OrderPrice, Spend, Receive }
    }
}
