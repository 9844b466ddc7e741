/*
 * Shows an expandable card with an instrument's ex-dividend date, cash and amount. On each start
 * it subscribes to the exchange's state on the main thread and drops that subscription on stop.
 * Each state either hides the card or fills in the date and shows one of two view groups, picked
 * by how many digits the formatted values have. Both expanding and collapsing ask the exchange to
 * request dividends again.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import app.core.DateFormats
import app.core.R
import app.core.WidgetDividendsFragmentBinding
import app.core.asDecimalFormatted
import io.reactivex.android.schedulers.AndroidSchedulers

class ExDividendsWidget(
    private val exchange: ExDividendsExchange,
) : ExpandableWidget(R.layout.widget_dividends_fragment, exchange.expandCollapseExchange) {

    private val binding: WidgetDividendsFragmentBinding by viewBinding(WidgetDividendsFragmentBinding::bind)

    override fun onStart() {
        super.onStart()

        // Updates touch views, so they must run on the main thread, and because the subscription
        // is disposed on stop, a new one is made on every start.
        exchange.state.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::update)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setExpandCollapseButton(binding.expandCollapseBtn)
        setHeader(binding.header)
        setBody(binding.body)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onExpand() {
        super.onExpand()
        exchange.requestDividends()
    }

    override fun onCollapse() {
        super.onCollapse()
        exchange.requestDividends()
    }

    private fun update(state: ExDividendsExchange.State) {
        val item = state.exDividends
        val cash = item.cash.asDecimalFormatted()
        val amount = item.amount.asDecimalFormatted()

        // The layout is picked from the formatted strings, so separators and the decimal point are
        // not counted as digits.
        val layout = chooseLayout(cash, amount)

        // When dividends are not available, only the root is hidden, and the date and value fields
        // keep whatever text they had before.
        binding.root.isVisible = item.isAvailable

        if (item.isAvailable) {
            binding.exDividendDate.text = item.date.format(DateFormats.dateFormatter())

            when (layout) {
                Layout.HORIZONTAL -> showHorizontal(cash, amount, item.currency)
                Layout.VERTICAL -> showVertical(cash, amount, item.currency)
            }
        }
    }

    private fun showHorizontal(
        cash: String,
        amount: String,
        currency: String,
    ) {
        // Exactly one group is visible at a time, and both groups show the same cash, amount and
        // currency.
        binding.horizontalGroup.isVisible = true
        binding.verticalGroup.isVisible = false

        binding.horizontalCashValue.text = cash
        binding.horizontalCashCurrency.text = currency
        binding.horizontalAmountValue.text = amount
        binding.horizontalAmountCurrency.text = currency
    }

    private fun showVertical(
        cash: String,
        amount: String,
        currency: String,
    ) {
        binding.horizontalGroup.isVisible = false
        binding.verticalGroup.isVisible = true

        binding.verticalCashValue.text = cash
        binding.verticalCashCurrency.text = currency
        binding.verticalAmountValue.text = amount
        binding.verticalAmountCurrency.text = currency
    }

    // Values with more than 10 digits are stacked vertically instead of side by side
    private fun chooseLayout(
        cash: String,
        amount: String,
    ): Layout {
        // For example, if cash is formatted as 12,345,678.901 it has 11 digits, so the layout is
        // vertical even when amount is short.
        val cashDigitsCount = countDigits(cash)
        val amountDigitsCount = countDigits(amount)

        return when {
            cashDigitsCount <= 10 && amountDigitsCount <= 10 -> Layout.HORIZONTAL
            else -> Layout.VERTICAL
        }
    }

    private fun countDigits(s: String): Int {
        // Only characters that match \d are kept, so an empty or digit-free string counts as 0,
        // and two such values give the horizontal layout.
        return s.filter { it.toString().matches("\\d".toRegex()) }.length
    }

    private enum class Layout {
        HORIZONTAL,
        VERTICAL,
    }
}
