/*
 * Converts the platform API transfer objects for accounts into the app's Parcelable account
 * models, and converts an AccountKey back into a transfer object. toAccountListData handles a
 * whole response: it maps each AccountTO through toAccountData, which in turn calls the key,
 * currency, enum and metric converters. The enum converters turn any value they don't name into
 * UNKNOWN instead of failing. Metric entries that toAccountMetric maps to null are dropped.
 */
package com.fenvetro.aurora.mobile.android.repos.account.converters

import app.core.DecimalUtils.fromScaledDouble
import app.core.AccountMetricMapper.toAccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO

/**
 * All four amounts are scaled with this object's single precision field. Only the currency's code
 * string is kept, not a full CurrencyData.
 */
fun MultiCurrencyAccountMetricsTO.toMultiCurrencyMetrics(): MultiCurrencyMetrics {
    val accountCurrency = currency.currencyCode
    val equity = fromScaledDouble(this.equity, precision)
    val netLiq = fromScaledDouble(this.netLiq, precision)
    val marginRequirement = fromScaledDouble(this.marginRequirement, precision)
    val tradingPower = fromScaledDouble(this.tradingPower, precision)
    return MultiCurrencyMetrics(
        accountCurrency,
        equity,
        netLiq,
        marginRequirement,
        tradingPower,
    )
}

/**
 * The platform type is read from the nested key rather than from the account itself, and the
 * display currency comes from metricsCurrency. accountMetrics keeps only the entries that
 * toAccountMetric does not map to null, so it can be shorter than accMetrics.
 */
fun AccountTO.toAccountData(): AccountData =
    AccountData(
        key = key.toAccountKey(),
        accountCreationTime = creationTime,
        cashType = cashType.toCashType(),
        accountCurrency = currency.toCurrencyData(),
        displayCurrency = metricsCurrency.toCurrencyData(),
        platformType = key.platformType.toPlatformType(),
        stakeType = stakeType.toStakeType(),
        accountMetrics = accMetrics.asSequence().mapNotNull { toAccountMetric(it) }.toList(),
        multiCurrencyMetrics = multiCurrencyAccountMetrics.map { it.toMultiCurrencyMetrics() },
    )

fun AccountKeyTO.toAccountKey(): AccountKey =
    AccountKey(id = id, code = code)

fun AccountsResponseTO.toAccountListData(): AccountListData =
    AccountListData(
        accounts = accounts.map { it.toAccountData() },
        availableMetricsDisplayCurrencies = availableMetricsDisplayCurrencies.map { it.toCurrencyData() },
        displayMetricsCurrency = displayMetricsCurrency.toCurrencyData(),
    )

/**
 * Any constant other than CASH and MARGIN becomes UNKNOWN; toPlatformType and toStakeType follow
 * the same pattern with their own constants.
 */
fun AccountCashTypeEnum.toCashType(): CashType = when (this) {
    AccountCashTypeEnum.CASH -> CashType.CASH
    AccountCashTypeEnum.MARGIN -> CashType.MARGIN
    else -> CashType.UNKNOWN
}

fun CurrencyTO.toCurrencyData(): CurrencyData =
    CurrencyData(
        currencyCode = currencyCode,
        currencyDescription = currencyDescription,
        precision = precision,
        currencyFormat = currencyFormat,
    )

fun PlatformTypeEnum.toPlatformType(): PlatformType = when (this) {
    PlatformTypeEnum.DEMO -> PlatformType.DEMO
    PlatformTypeEnum.LIVE -> PlatformType.LIVE
    else -> PlatformType.UNKNOWN
}

fun StakeTypeEnum.toStakeType(): StakeType = when (this) {
    StakeTypeEnum.DEFAULT -> StakeType.DEFAULT
    StakeTypeEnum.SPREAD_BET -> StakeType.SPREAD_BET
    else -> StakeType.UNKNOWN
}

/**
 * AccountKey carries only id and code, so only those two values are passed to the transfer object.
 */
fun AccountKey.toAccountKeyTO(): AccountKeyTO =
    AccountKeyTO(id, code)
