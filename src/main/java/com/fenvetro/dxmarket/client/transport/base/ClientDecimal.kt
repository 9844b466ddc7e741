/*
 * Base type for client-side decimals. Its subtypes are finite DecimalNumber values and the special
 * values PosInfinity, NegInfinity and NaN, which each subtype handles as operands in its
 * arithmetic.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcelable
import app.core.DecimalUtils

sealed class ClientDecimal : Comparable<ClientDecimal>, Parcelable {

    abstract infix fun add(other: ClientDecimal): ClientDecimal
    abstract infix fun subtract(other: ClientDecimal): ClientDecimal
    abstract infix fun divide(other: ClientDecimal): ClientDecimal

    /**
     * Any DecimalNumber ranks above every special value, and all special values compare equal to
     * each other. For example, NaN equals PosInfinity here, and both are below
     * DecimalNumber("-5").
     */
    override fun compareTo(other: ClientDecimal): Int =
        when (this) {
            is DecimalNumber -> when (other) {
                is DecimalNumber -> this.value.compareTo(other.value)
                else -> 1
            }
            else -> when (other) {
                is DecimalNumber -> -1
                else -> 0
            }
        }

    fun toInt(): Int = DecimalUtils.selectBySign(this, 0, 1, -1).toInt()
    fun withScale(scale: Int) = DecimalUtils.multiply(scale, this)
}
