/*
 * Sets a fixed content description on the instrument symbol node in a card header. Accessibility
 * services read this value and semantics lookups can match it.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object CardHeaderInstrumentSymbolSemantics : (SemanticsPropertyReceiver) -> Unit {

  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.contentDescription = "instrument_symbol"
  }
}
