package app.core

import com.fenvetro.aurora.mobile.analytics.Events

/** The order editor's expiration changed from [previous] to [value]. */
class ExpirationChangedEvent(instrument: String, value: Events.Order.Create.Expiration.Item, previous: Events.Order.Create.Expiration.Item) : AnalyticsEvent(
    "order_create_expiration_change",
    "instrument" to instrument, "value" to value.value, "previous" to previous.value,
)

/** The order editor's expiration selector was opened. */
class ExpirationSelectedEvent(instrument: String) : AnalyticsEvent("order_create_expiration_select", "instrument" to instrument)
