package com.fenvetro.aurora.mobile.android.presentation.positions.common

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.math.BigDecimal

/**
 * The sum of the values; zero for none.
 */
fun Iterable<ClientDecimal>.sum(): ClientDecimal = fold(DecimalNumber(BigDecimal.ZERO) as ClientDecimal) { acc, value -> acc add value }
