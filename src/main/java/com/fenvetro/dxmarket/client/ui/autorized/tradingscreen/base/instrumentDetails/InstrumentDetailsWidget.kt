/*
 * Shows an instrument's details in an expandable section. On start it subscribes to the exchange's
 * state on the main thread and redraws every row from each emitted State, and expanding or
 * collapsing the section asks the exchange for the details again. Margin tiers are shown as no
 * row, one fixed row or a horizontal list, depending on how many there are. List rows come from
 * sorting tiers by threshold and labelling each one from its neighbours' thresholds. onViewCreated
 * wires the views and the recycler before onStart subscribes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter
import java.util.Locale
import app.core.InstrumentDetailsItemBinding
import app.core.ItemSpacingDecoration
import app.core.LayoutRes
import app.core.MarginTier
import app.core.SimpleInstrumentDetails
import app.core.StringRes
import app.core.TierItem
import app.core.TieredInstrumentDetails
import app.core.WidgetInstrumentDetailsFragmentBinding
import app.core.dp
import app.core.formatOrDash
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.toDisplayText
import app.core.x61

class InstrumentDetailsWidget(
    private val exchange: InstrumentDetailsExchange,
) : ExpandableWidget(
    LayoutRes.widgetInstrumentDetailsFragment,
    exchange.expandCollapseExchange
) {
    /**
     * The binding is built from the fragment's root view through requireView, so it can only be
     * read once the view exists.
     */
    private val viewBinding: WidgetInstrumentDetailsFragmentBinding by x61.e(
        this,
        { fragment: Fragment -> WidgetInstrumentDetailsFragmentBinding.bind(fragment.requireView()) },
        {}
    )

    private fun binding(): WidgetInstrumentDetailsFragmentBinding = viewBinding

    private fun dp(value: Int): Int = value.dp(resources)

    /**
     * Label for the lowest tier, from its own threshold cut to an Int; for thresholds 10, 50, 100
     * this fills the up-to text with 10.
     */
    private fun firstTierLabel(sorted: List<MarginTier>, index: Int): String {
        return getString(
            StringRes.tierUpTo,
            sorted[index].threshold.toInt().toString()
        )
    }

    /**
     * The highest tier is labelled with the previous tier's threshold, not its own: with
     * thresholds 10, 50, 100 the last row reads above 50.
     */
    private fun lastTierLabel(sorted: List<MarginTier>, index: Int): String {
        return getString(
            StringRes.tierAbove,
            sorted[index - 1].threshold.toInt().toString()
        )
    }

    /**
     * Middle tiers span from one above the previous threshold to their own, so 10, 50, 100 gives
     * 11 to 50 at index 1; toInt drops any fraction before the +1 is added.
     */
    private fun middleTierLabel(sorted: List<MarginTier>, index: Int): String {
        return getString(
            StringRes.tierRange,
            (sorted[index - 1].threshold.toInt() + 1).toString(),
            sorted[index].threshold.toInt().toString()
        )
    }

    /**
     * Created once with the widget and shared by setupTierRecycler and showTierList.
     */
    private val adapter = createTieredMarginAdapter()

    private fun createTieredMarginAdapter(): SimpleRecyclerAdapter<
            TierItem,
            InstrumentDetailsItemBinding> {
        val recyclerAdapter = object : SimpleRecyclerAdapter<TierItem, InstrumentDetailsItemBinding>(
            InstrumentDetailsItemBinding::inflate
        ) {
            override fun bindItem(item: TierItem, binding: InstrumentDetailsItemBinding) {
                binding.label
                    .setText(item.label)

                binding.value.setText(
                    getString(
                        StringRes.tierMargin,
                        item.margin.formatOrDash()
                    )
                )
            }


            // Two rows with equal labels are treated as the same item whatever their margins.
            override fun isItemSame(
                oldItem: TierItem,
                newItem: TierItem
            ): Boolean {
                return oldItem.label == newItem.label
            }
        }
        return recyclerAdapter
    }

    private fun tierLabel(
        items: List<MarginTier>,
        index: Int,
        sorted: List<MarginTier>
    ): String {
        // Chosen by position in the sorted list: index 0 gets the up-to label, the last index the
        // above label, and anything between a range; showTiers never sends a single tier here.
        return when (index) {
            0 -> firstTierLabel(sorted, index)
            items.lastIndex -> {
                lastTierLabel(sorted, index)
            }

            else -> {
                middleTierLabel(sorted, index)
            }
        }
    }

    private fun hideTieredSections() {
        setSingleTierVisible(false)
        setTierListVisible(false)
    }

    /**
     * Horizontal, non-reversed layout with 32dp spacing. addItemDecoration adds a further
     * decoration on each call, so this is run once from onViewCreated.
     */
    private fun setupTierRecycler() {
        val recycler = binding().tierListRow.recycler

        recycler.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )

        recycler.adapter = adapter
        recycler.addItemDecoration(ItemSpacingDecoration(dp(32)))
    }

    /**
     * Lower-casing with Locale.ROOT keeps the check independent of the device language. Any type
     * containing crypto, such as Crypto_Coin, becomes the crypto string, and other types are shown
     * as given.
     */
    private fun localizedTypeName(type: String): String {
        val locale = Locale.ROOT

        var result = type

        if (type.lowercase(locale)
                .contains("crypto")
        ) {
            result = getString(
                StringRes.cryptoType
            )
        }

        return result
    }

    /**
     * The prefix match ignores case: SB_Index becomes the spread bet string, cfd_fx the CFD
     * string, and any other category is returned unchanged.
     */
    private fun localizedCategory(category: String): String {
        val locale = Locale.ROOT

        var result = category

        when {
            category.lowercase(locale)
                .startsWith(
                    "sb_"
                ) -> {
                result = getString(
                    StringRes.spreadBetType
                )
            }

            category.lowercase(locale)
                .startsWith(
                    "cfd_"
                ) -> {
                result = getString(
                    StringRes.cfdType
                )
            }
        }

        return result
    }

    private fun setSingleTierVisible(visible: Boolean) {
        val container = binding().singleTierRow.container

        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setTierListVisible(visible: Boolean) {
        val container = binding().tierListRow.container

        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Labels and margins are both read from the threshold-sorted copy, so rows appear in ascending
     * threshold order whatever order the tiers arrive in.
     */
    private fun buildTierItems(
        items: List<MarginTier>
    ): List<TierItem> {
        val result = ArrayList<TierItem>(items.size)

        val sorted = items.sortedWith(ValueComparator())

        for (index in items.indices) {
            val label = tierLabel(
                items,
                index,
                sorted
            )

            val margin = sorted[index].margin

            val uiModel = TierItem(
                label,
                margin
            )

            result.add(index, uiModel)
        }

        return result
    }

    // Shows " VS " in upper case inside instrument names like "A vs B"
    private fun String.formatVsSymbol(): String =
        replace(" vs ", " vs ".uppercase(Locale.ROOT), false)

    /**
     * Rewrites every text row from the state on each emission.
     */
    private fun updateDetails(state: InstrumentDetailsExchange.State) {
        val nm = state.details
        val binding = binding()

        binding.title.text = nm.displayName.formatVsSymbol()
        binding.typeRow.label.text = getString(StringRes.typeLabel)
        binding.typeRow.value.text = localizedCategory(nm.type)
        binding.assetTypeRow.label.text = getString(StringRes.assetTypeLabel)
        binding.assetTypeRow.value.text = localizedTypeName(nm.assetType)

        // For currency-based instruments, the unit and range rows are reused for the minimum and
        // step values, labelled with the account currency. The text and step rows are hidden.
        if (nm.isCurrencyBased) {
            binding.textValueRow.container.isVisible = false
            binding.stepValueRow.container.isVisible = false

            binding.unitValueRow.label.text = getString(
                StringRes.minValueWithCurrencyLabel,
                state.currency,
            )
            binding.unitValueRow.value.text = nm.minValue.formatOrDash()

            binding.rangeRow.label.text = getString(
                StringRes.stepValueWithCurrencyLabel,
                state.currency
            )
            binding.rangeRow.value.text = nm.stepValue.formatOrDash()
        } else {
            binding.textValueRow.label.text = getString(
                StringRes.textValueLabel
            )
            binding.textValueRow.value.text = nm.textValue

            binding.unitValueRow.label.text = getString(
                StringRes.unitValueLabel
            )
            binding.unitValueRow.value.text = nm.unitValue
                .toString()
                .toDisplayText()

            binding.rangeRow.label.text = getString(
                StringRes.valueRangeLabel
            )
            binding.rangeRow.value.text = getString(
                StringRes.valueRange,
                nm.minValue.formatOrDash(),
                nm.maxValue.formatOrDash(),
            )
        }

        binding.stepValueRow.label.text = getString(StringRes.stepValueLabel)
        binding.stepValueRow.value.text = nm.stepValue.formatOrDash()

        binding.marginValueRow.label.text = getString(StringRes.marginValueLabel)
        binding.marginValueRow.value.text = nm.marginValue.formatOrDash()
            .toDisplayText()

        // Simple details hide both tier sections; tiered details pass their tier list to
        // showTiers.
        when (nm) {
            is SimpleInstrumentDetails -> {
                hideTieredSections()
            }

            is TieredInstrumentDetails -> {
                showTiers(nm.tiers)
            }
        }
    }

    private fun showTiers(tiers: List<MarginTier>) {
        // An empty tier list hides both sections, one tier uses the fixed single row, and two or
        // more go through the sorted list.
        when (tiers.size) {
            0 -> hideTieredSections()
            1 -> showSingleTier(tiers.first())
            else -> showTierList(tiers)
        }
    }

    private fun showSingleTier(
        tier: MarginTier
    ) {
        setSingleTierVisible(true)
        setTierListVisible(false)

        val binding = binding()

        binding.singleTierRow.label.text = getString(
            StringRes.singleTierLabel
        )

        binding.singleTierRow.value.text = getString(
            StringRes.tierMargin,
            tier.margin
                .formatOrDash()
        )
    }

    private fun showTierList(
        tiers: List<MarginTier>
    ) {
        setSingleTierVisible(false)
        setTierListVisible(true)

        val items = buildTierItems(tiers)

        adapter.submitItems(items)
    }

    override fun onStart() {
        super.onStart()

        // Each read of state maps a new observable, and results move to the main thread before
        // they touch views. The subscription is tied to the view lifecycle through disposeOnStop.
        exchange.state
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe { state ->
                updateDetails(state)
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The button, header and body are handed to the base class before super.onViewCreated
        // runs. The recycler is set up after it.
        setExpandCollapseButton(binding().expandCollapseBtn)
        setHeaderView(binding().header)
        setBodyView(binding().body)

        super.onViewCreated(
            view,
            savedInstanceState
        )

        setupTierRecycler()
    }

    private class ValueComparator : Comparator<MarginTier> {
        override fun compare(o1: MarginTier, o2: MarginTier): Int {
            return compareValues(o1.threshold, o2.threshold)
        }
    }

    /**
     * Expanding and collapsing both post a new request for the instrument's details through the
     * exchange.
     */
    override fun onExpand() {
        super.onExpand()

        exchange.requestInstrumentDetails()
    }

    override fun onCollapse() {
        super.onCollapse()

        exchange.requestInstrumentDetails()
    }
}
