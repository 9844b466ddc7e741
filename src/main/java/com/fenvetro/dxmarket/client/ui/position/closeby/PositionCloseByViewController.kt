/*
 * Lifecycle drives the work: createView builds the layout and the view holder, onStart attaches
 * the feed listener and sets the request, onStop detaches it, and onDestroy drops the holder. UI
 * events reach onEvent through the dispatcher this controller registers with and through the
 * list's performer; the processor takes selection and confirmation, and anything else falls
 * through to the screen. Feed and server callbacks are reposted on the main thread before they
 * touch the view holder, the notifier or the screen. The chosen opposite position is stored in
 * dataHolder, not in this controller.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ChartFeedKeys
import app.core.ErrorMessages
import app.core.EventPerformer
import app.core.Feed
import app.core.HasFeeds
import app.core.OrderEditorListener
import app.core.OrderEditorListener2
import app.core.PerformCallback
import app.core.PositionDetailsDataHolder
import app.core.R
import app.core.ScreenFragment
import app.core.StringRes
import app.core.UIEvent
import app.core.UIEventReceiver
import app.core.ViewController
import app.core.getAppScope
import app.core.process
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseBySelectedEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByProvider
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ListTO

/**
 * The close-by screen: subscribes the close-by feed for the position in [dataHolder] (the server
 * answers with the position, the opposite ones and the profit of each pairing), lets the user pick
 * one, and on confirmation asks the server to close the two by each other. Events its view holder
 * does not handle come here; those it does not handle go to [screen].
 */
class PositionCloseByViewController(
    context: Context?,
    private val screen: ScreenFragment,
    private val dataHolder: PositionDetailsDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder,
    private val notifier: Notifier,
) : ViewController(context), OrderEditorListener, UIEventReceiver {

    /**
     * Registers this controller as receiver as soon as it is constructed.
     */
    private val dispatcher = EventPerformer().also { it.register(this) }
    /**
     * Used to hop every callback onto the main thread, whatever thread it comes on.
     */
    private val mainThread = Handler(Looper.getMainLooper())
    private var viewHolder: PositionCloseByViewHolder? = null
    private var feed: Feed<Any>? = null

    private val feedListener = object : OrderEditorListener2 {
        // The only listener callback that acts; it reads the feed's data when called, and does
        // nothing if there is none.
        override fun onOrderCancelled(feed: Feed<*>?) {
            val data = feed?.data ?: return
            // viewHolder is read when the post runs, so a holder dropped by onDestroy is skipped.
            mainThread.post { viewHolder?.handleData(data) }
        }

        override fun onOrderFailed(feed: Feed<*>?, error: ErrorTO?) {}

        override fun onOrderSubmitted(feed: Feed<*>?) {}

        override fun onOrderAccepted(feed: Feed<*>?) {}
    }

    private val processor = object : DefaultUIEventProcessor() {
        // Returns true so the screen never sees the selection.
        override fun onCloseBySelected(event: CloseBySelectedEvent): Boolean {
            dataHolder.positionCloseBy = event.code
            return true
        }

        override fun onCloseByPosition(event: CloseByPositionEvent): Boolean {
            closeBy(event)
            return true
        }
    }

    override fun feeds(): HasFeeds = context.getAppScope().b().b()

    override fun dispatcher(): EventPerformer = dispatcher

    override fun createView(parent: ViewGroup?): View {
        // The ids let the holder find its views; the close button starts disabled.
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.instrumentText })
            addView(TextView(context).apply { id = R.id.summaryText })
            // As tall as its rows: the flow's container wraps the screen, so a weighted list got no height.
            addView(PositionCloseByListView(context).apply { id = R.id.positionList }, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            addView(TextView(context).apply { id = R.id.totalText })
            addView(Button(context).apply {
                id = R.id.closeButton
                setText(StringRes.positionCloseByTitle)
                isEnabled = false
            })
        }
        // Built after the whole tree exists, so every id above is present.
        viewHolder = PositionCloseByViewHolder(context, view, this, dataHolder, accountModelDataHolder)
        // A row's tap reaches the holder first, which leaves the choice to this controller.
        view.findViewById<PositionCloseByListView>(R.id.positionList)!!.performer.register(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The feed is looked up again on each start, because onStop clears it.
        val feed = feeds().getFeed<Any>(ChartFeedKeys.POSITION_CLOSE_BY)
        this.feed = feed
        feed.addListener(feedListener)
        feed.setRequest(ClosePositionRequestTO().apply {
            // The request pairs the account key with dataHolder's position id.
            accountKey = accountKey(dataHolder.accountId)
            positionCode = dataHolder.positionId
        })
        // Data the feed already holds is shown at once, not only on the next callback.
        feed.data?.let { viewHolder?.handleData(it) }
    }

    override fun onStop() {
        // Detaching before super.onStop means no further feed data is posted to the holder.
        feed?.removeListener(feedListener)
        feed = null
        super.onStop()
    }

    override fun onDestroy() {
        // Takes the holder out of dataHolder's listeners before dropping it.
        viewHolder?.let(dataHolder::removeListener)
        viewHolder = null
        super.onDestroy()
    }

    /**
     * The processor runs first; when it returns false, the screen gets the event if it is a
     * UIEventReceiver, otherwise the result is false.
     */
    override fun onEvent(event: UIEvent): Boolean =
        event.process(processor) || (screen as? UIEventReceiver)?.onEvent(event) == true

    /**
     * A known account gives its own key; otherwise one is made from the id. "1234" gives
     * AccountKeyTO(1234, "1234"), "ABC" gives AccountKeyTO(0, "ABC").
     */
    private fun accountKey(accountId: String): AccountKeyTO =
        accountModelDataHolder.getAccounts().firstOrNull { it.key.code == accountId }?.key
            ?: AccountKeyTO(accountId.toIntOrNull() ?: 0, accountId)

    /** The server closes both positions by the smaller quantity; the screen closes when it did. */
    private fun closeBy(event: CloseByPositionEvent) {
        // Sends the shown position first, then the chosen one.
        feeds().getPerformer<Any, Any>(PositionCloseByProvider.INSTANCE)
            .perform(ListTO(listOf(event.position, event.closeBy)), object : PerformCallback {
                override fun onSuccess(request: Any?, response: Any?) {
                    mainThread.post {
                        // A response of another type counts as no error, so the screen closes as
                        // on success.
                        val error = (response as? PositionCloseByResponseTO)?.error ?: ErrorTO.EMPTY
                        if (error == ErrorTO.EMPTY) {
                            screen.onCloseRequest()
                        } else {
                            notifier.error(ErrorMessages.getErrorMessage(context.resources, error))
                        }
                    }
                }

                override fun onFailure(error: Any?) {
                    // A transport failure shows a fixed message, not the server's text.
                    mainThread.post { notifier.errorRes(StringRes.close_position_error) }
                }
            })
    }
}
