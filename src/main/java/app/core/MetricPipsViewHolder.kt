/*
 * Adds a pips metric row to the order editor's Flow layout and fills it with the current order's
 * value, styled as pips and followed by the account's currency code. The constructor inflates the
 * row once and keeps its value view in pipsView. Each order change then goes through
 * onOrderChanged to updatePips, which formats the value, picks the pip split from the text length
 * and binds the result.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

class MetricPipsViewHolder(
    context: Context,
    view: View,
    listener: OrderEditorListener,
    orderEditorDataHolder: OrderEditorDataHolder,
    val accountHolder: AccountModelDataHolder
) : OrderEditorViewHolder(context, view, listener, orderEditorDataHolder) {
    val pipsView: PipsTextView

    init {
        val flow = view.findFlow()
        val inflater = LayoutInflater.from(context)
        val binding = MetricPipsBinding.inflate(inflater)
        // ConstraintLayout helpers such as Flow refer to their children by id, so the inflated
        // root needs an id first; it is added to the Flow's parent before being registered with
        // the Flow.
        binding.root.id = View.generateViewId()
        (flow.parent as ViewGroup).addView(binding.root)
        flow.addView(binding.root)
        binding.label.setText(StringRes.pipsMetricLabel)
        pipsView = binding.metricValue
    }

    fun View.findFlow(): Flow = findViewById<Flow>(ViewIds.metricsFlow)!!

    override fun onOrderChanged(orderContext: OrderContext?) {
        super.onOrderChanged(orderContext)
        updatePips(currentOrder() as Order?)
    }

    override fun updatePips(order: Order?) {
        // An order other than the current one is ignored, so a late update cannot overwrite the
        // displayed value.
        if (order != null && order == currentOrder()) {
            val diff = DecimalUtils.fromLong(order.getValue())
            val diffString = DecimalUtils.formatOrDash(diff)
            val pipParams = computePipParams(diffString)
            val pipsText = PipsText(
                diffString,
                pipParams.pipSize,
                pipParams.prePipSize,
                pipParams.floatingPipSize,
                PipsText.PipStyle.FloatingStyle
            )


            // This is null unless the order type is a MarketOrderType with an account key, and
            // then the currency code is empty.
            val accountId = ((dataHolder().orderContext()?.orderType() as? MarketOrderType)?.accountKey())?.getAccountId()
            val currencyCode = getCurrencyCode(accountId)
            val spannable = PipsSpannable.SpannableBuilder().appendPips(pipsText).appendText(" $currencyCode").build()
            PipsSpannableBinder.setTo(pipsView, spannable)
        }
    }

    /**
     * Returns "" when the id is null or when any step of the account lookup yields null.
     */
    fun getCurrencyCode(accountId: Int?): String {
        var currencyCode = ""
        if (accountId != null) {
            currencyCode =
                accountHolder.getAccountModel()?.findAccountById(accountId)?.getCurrency()?.getCode() ?: ""
        }
        return currencyCode
    }

    data class PipParams(
        val pipSize: Int,
        val prePipSize: Int,
        val floatingPipSize: Int
    )

    /**
     * The split depends only on text length: lengths 0 to 3 get no pip styling; "1.23" (length 4)
     * gives 2, 2, 0; "1.2345" (length 6) gives pipSize 2, prePipSize 3, floatingPipSize 1.
     */
    fun computePipParams(diffString: String) = when (diffString.length) {
        in 0..3 -> PipParams(
            pipSize = 0,
            prePipSize = 0,
            floatingPipSize = 0
        )

        4 -> PipParams(
            pipSize = 2,
            prePipSize = 2,
            floatingPipSize = 0
        )

        else -> PipParams(
            pipSize = 2,
            prePipSize = diffString.length - 3,
            floatingPipSize = 1
        )
    }
}
