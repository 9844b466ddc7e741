package com.fenvetro.dxmarket.client.ui.order.editor

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import app.core.BaseViewHolder
import app.core.ExpirationEditor
import app.core.Feed
import app.core.HasFeeds
import app.core.OrderContext
import app.core.OrderEditorDataHolder
import app.core.OrderEditorLayoutProvider
import app.core.OrderEditorListener
import app.core.R
import app.core.ViewIds
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * What differs between the editor's actions: the title, the extra view holders, the feeds the
 * editor listens to and the views that show while it waits for the server.
 */
open class OrderEditorActionPreferencesProvider(
    val action: OrderEditorActionEnum,
    @StringRes private val titleRes: Int,
) {
    @StringRes
    fun getTitleRes(): Int = titleRes

    /** A new or edited order's expiration editor. */
    open fun createHolders(
        context: Context?,
        view: View,
        listener: OrderEditorListener,
        dataHolder: OrderEditorDataHolder,
        accountHolder: AccountModelDataHolder,
    ): Array<BaseViewHolder<*>> =
        if (action == OrderEditorActionEnum.CREATE || action == OrderEditorActionEnum.EDIT_ORDER) arrayOf<BaseViewHolder<*>>(ExpirationEditor(context, view, listener, dataHolder))
        else emptyArray()

    open fun getLayoutProvider(): OrderEditorLayoutProvider = OrderEditorLayoutProvider.DEFAULT

    /** The editor's own feed, once the context has one. */
    open fun getFeeds(orderContext: OrderContext, feeds: HasFeeds): List<Feed<*>> = listOfNotNull(orderContext.getFeed())

    open fun getIndicationIds(): IntArray = intArrayOf(ViewIds.progress)

    /** One provider per action. */
    class Providers {
        private val providers = OrderEditorActionEnum.values().associateWith {
            OrderEditorActionPreferencesProvider(it, when (it) {
                OrderEditorActionEnum.CREATE -> R.string.orderEditorCreateTitle
                OrderEditorActionEnum.EDIT_ORDER -> R.string.orderEditorEditTitle
                OrderEditorActionEnum.MODIFY_POSITION -> R.string.orderEditorModifyTitle
                OrderEditorActionEnum.CLOSE_POSITION -> R.string.closePositionTitle
            })
        }

        fun forAction(action: OrderEditorActionEnum): OrderEditorActionPreferencesProvider = providers.getValue(action)
    }
}
