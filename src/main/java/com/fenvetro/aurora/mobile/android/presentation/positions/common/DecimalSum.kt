package com.fenvetro.aurora.mobile.android.presentation.positions.common

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import app.core.DecimalUtils

/**
 * The sum of the values; zero for none.
 */
fun Iterable<ClientDecimal>.sum(): ClientDecimal = DecimalUtils.sum(this)
