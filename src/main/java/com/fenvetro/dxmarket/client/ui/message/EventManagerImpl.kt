/*
 * Creates one shared event stream at construction. The events feed is requested inside a lambda
 * given to asDataObservable, narrowed to EventTO values, and mapped through an EventMapper that
 * formats with string resources. It is shared, so all subscribers of a() use one upstream. The
 * private provider decides how event types, order types and currencies read.
 */
package com.fenvetro.dxmarket.client.ui.message

import android.content.res.Resources
import app.core.EventFormatProvider
import app.core.EventMapper
import app.core.EventRecord
import app.core.FeedRequest
import app.core.HasFeeds
import app.core.R
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.EventsProvider
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Observable

/**
 * Opens the events feed on the client's connection when subscribed and maps each event the server
 * pushes through EventMapper. The feed is closed when the last subscriber leaves.
 */
class EventManagerImpl(
    private val pipestoneAPI: HasFeeds,
    resources: Resources,
) : EventManager {

    private val mapper = EventMapper(ResourceEventFormatProvider(resources))

    /**
     * share keeps the upstream only while it has subscribers and gives late subscribers no earlier
     * events; subscribe(null) is called on the feed as soon as getFeed returns it.
     */
    private val events: Observable<EventRecord> =
        {
            pipestoneAPI.getFeed<EventTO>(FeedRequest(EventsProvider.INSTANCE, "events"))
                .also { it.subscribe(null) }
        }.asDataObservable()
            .ofType(EventTO::class.java)
            .map { mapper.mapEvent(it) }
            .share()

    override fun a(): Observable<EventRecord> = events

    private class ResourceEventFormatProvider(private val resources: Resources) : EventFormatProvider {
        /**
         * Only three types have localized text; any other shows its enum name as is.
         */
        override fun formatEventType(type: EventTypeEnum): CharSequence = when (type) {
            EventTypeEnum.ORDER_FILLED -> resources.getString(R.string.event_order_filled)
            EventTypeEnum.ORDER_PARTIALLY_FILLED -> resources.getString(R.string.event_order_partially_filled)
            EventTypeEnum.ORDER_REJECTED -> resources.getString(R.string.event_order_rejected)
            else -> type.name
        }

        /**
         * For example, a type named STOP_LIMIT reads "stop limit"; an order with no type gives an
         * empty text.
         */
        override fun formatOrderType(order: OrderTO): CharSequence =
            order.type?.name?.lowercase()?.replace('_', ' ') ?: ""

        override fun formatCurrency(currency: String?): CharSequence = currency ?: ""
    }
}
