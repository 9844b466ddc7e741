/*
 * Draws the selected-account toolbar by inflating its own layout into itself and filling a label,
 * a value and two badges from a ToolbarState. Cash and margin states write the same four views and
 * differ only in label string, value source and badge text, so switching between them leaves
 * nothing stale.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.databinding.ToolbarSelectedAccountBinding
import app.core.LayoutIds
import app.core.StringRes
import app.core.TextViewExtensionsKt

internal class SelectedAccountToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view properties below: Kotlin runs initializers in declaration order,
     * and those properties read children that exist only after this inflate.
     */
    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.selectedAccountToolbar, this, true)
    }

    private val binding: ToolbarSelectedAccountBinding by viewBinding(ToolbarSelectedAccountBinding::bind)

    private val labelText = binding.toolbarLabelText
    private val accountValueText = binding.accountValue
    private val accountTypeBadge = binding.accountTypeBadge
    private val cashMarginBadge = binding.accountCashMarginBadge

    /**
     * Dispatches on the state's type; each branch rewrites all four views, so nothing from a
     * previous state lingers.
     */
    fun bindState(state: ToolbarState) {
        when (state) {
            is ToolbarState.ToolbarStateCash -> showCashState(state)
            is ToolbarState.ToolbarStateMargin -> showMarginState(state)
        }
    }

    /**
     * Cash puts the currency code into the label and shows the balance as the value.
     */
    fun showCashState(state: ToolbarState.ToolbarStateCash) {
        labelText.text = resources.getString(StringRes.cashAccountLabel, state.currencyCode)
        accountValueText.text = state.balance
        cashMarginBadge.text = resources.getString(StringRes.cashType)
        // Platform styling is reapplied on every bind, so the type badge follows platformType
        // changes between emissions.
        TextViewExtensionsKt.applyPlatformStyle(accountTypeBadge, state.platformType)
    }

    /**
     * Margin does the same with the equity: the currency code goes into the label and the equity
     * is shown as the value.
     */
    fun showMarginState(state: ToolbarState.ToolbarStateMargin) {
        labelText.text = resources.getString(StringRes.marginAccountLabel, state.currencyCode)
        accountValueText.text = state.equity
        cashMarginBadge.text = resources.getString(StringRes.marginType)
        TextViewExtensionsKt.applyPlatformStyle(accountTypeBadge, state.platformType)
    }
}
