/*
 * An order editor view holder that adds an amount row to the layout's metrics Flow. The row shows
 * the order amount followed by the currency code of the order's account. The constructor builds
 * and attaches the row. onBind then refreshes it from the bound model, and updateSummary rewrites
 * the value only for that model.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class OrderAmountViewHolder(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    orderEditorDataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
) : OrderEditorViewHolder(context, view, listener, orderEditorDataHolder) {
    private val metricValueView: TextView

    init {
        val flow = findFlowView(view)
        val metricViewBinding = OrderMetricBinding.inflate(LayoutInflater.from(context))
        // Flow keeps track of its members by view id, so the freshly inflated row needs a
        // generated id. The row is added to the Flow's parent before the Flow takes it in.
        metricViewBinding.getRoot().setId(View.generateViewId())
        (flow.getParent() as ViewGroup).addView(metricViewBinding.getRoot())
        flow.addView(metricViewBinding.getRoot())
        metricViewBinding.metricTitle.setText(StringResources.amountMetricTitle)
        metricValueView = metricViewBinding.metricValue
    }

    protected fun findFlowView(root: View): Flow {
        // The !! throws NullPointerException when the layout has no metricsFlow view.
        return root.findViewById<Flow>(ViewIds.metricsFlow)!!
    }

    override fun onBind(orderContext: OrderContext?) {
        super.onBind(orderContext)
        updateSummary(getModel())
    }

    override fun updateSummary(order: Order?) {
        // Null orders and orders other than the bound model are ignored, so a late update from
        // another order cannot overwrite this row.
        if (order == null || order != getModel()) return
        // The safe cast gives null for order types other than MarketOrderType, and the currency
        // code then comes out empty.
        val orderType = getOrderEditorDataHolder().getOrderContext()?.getOrderType() as? MarketOrderType
        metricValueView.setText(
            getString(
                StringResources.amountMetricValue,
                DecimalUtils.formatOrDash(DecimalUtils.fromLong(order.getAmount())),
                getAccountCurrencyCode(orderType?.getAccountKey()?.getId())
            )
        )
    }

    private fun getAccountCurrencyCode(accountIdentifier: Int?): String {
        // A missing id, account list, account or currency gives an empty code, and the amount
        // still shows.
        if (accountIdentifier == null) return ""
        return accountModelDataHolder.getAccounts()?.findAccount(accountIdentifier)?.getCurrency()?.getCode() ?: ""
    }
}
