/*
 * Sets a fixed content description on the net P/L node in a card header. Accessibility services
 * read this value and semantics lookups can match it.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object CardHeaderNetPlSemantics : (SemanticsPropertyReceiver) -> Unit {

  override fun invoke(p1: SemanticsPropertyReceiver) {
    p1.contentDescription = "net_pl"
  }
}
