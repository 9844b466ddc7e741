/*
 * Supplies a function that reports null as the content type for every input.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

internal object CardBodyContentType : (Any?) -> Nothing? {

  override fun invoke(p1: Any?): Nothing? = null
}
