/*
 * Turns the account metric objects from the platform API into AccountMetric models using three
 * Mapping factories that call each other through MappingScope.map. accountMetrics goes through an
 * AccountTO's accMetrics and maps each entry with accountMetric, passing the account id and the
 * display currency as mapping parameters. accountMetric reads those parameters back and maps the
 * type key with accountMetricType. An unrecognised type key makes accountMetricType throw, and
 * accountMetrics then drops that entry.
 */
package com.fenvetro.aurora.mobile.common.data.accounts.mapping

import app.core.Currency
import app.core.Mapping
import app.core.MappingScope
import app.core.mappingParam
import app.core.toDecimal
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import kotlin.reflect.KClass

/**
 * Expects the scope to hold an "accountId" Long and a "displayCurrency" CurrencyTO, and
 * accountMetrics sets both for each metric it maps.
 */
fun accountMetric(): Mapping {
    val block: MappingScope.(AccountMetricTO) -> AccountMetric = { to ->
        val accountId = getParam("accountId", Long::class) as Long
        val type = map(to.type, AccountMetric.Type::class, emptyList()) as AccountMetric.Type
        val value = to.value.toDecimal()
        val currency = map(getParam("displayCurrency", CurrencyTO::class), Currency::class, emptyList()) as Currency
        AccountMetric(accountId, type, value, currency)
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountMetricTO)

        override val kTo: KClass<*>
            get() = AccountMetric::class

        override val kFrom: KClass<*>
            get() = AccountMetricTO::class

        override fun toString(): String = "Mapping(kFrom=${AccountMetricTO::class}, kTo=${AccountMetric::class})"
    }
}

/**
 * Some wire keys have different model names: "EQUITY_LEVEL" gives MarginLevel and "INITIAL_MARGIN"
 * gives UsedMargin. Keys must match exactly and by case, so "balance" reaches the else branch and
 * throws.
 */
fun accountMetricType(): Mapping {
    val block: MappingScope.(String) -> AccountMetric.Type = { key ->
        when (key) {
            "BUYING_POWER" -> AccountMetric.Type.BuyingPower
            "EQUITY_LEVEL" -> AccountMetric.Type.MarginLevel
            "OPEN_PL" -> AccountMetric.Type.OpenPL
            "BALANCE" -> AccountMetric.Type.Balance
            "INITIAL_MARGIN" -> AccountMetric.Type.UsedMargin
            "EQUITY" -> AccountMetric.Type.Equity
            else -> throw IllegalArgumentException("Unknown AccountMetric.Type key: $key")
        }
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as String)

        override val kTo: KClass<*>
            get() = AccountMetric.Type::class

        override val kFrom: KClass<*>
            get() = String::class

        override fun toString(): String = "Mapping(kFrom=${String::class}, kTo=${AccountMetric.Type::class})"
    }
}

fun accountMetrics(): Mapping {
    val block: MappingScope.(AccountTO) -> List<AccountMetric> = { to ->
        to.accMetrics.mapNotNull { metric ->
            // Metrics whose type cannot be mapped are skipped; other failures are rethrown
            runCatching {
                // The account id comes from the parent AccountTO key. displayCurrency is read from
                // this scope and passed on, so whoever maps the AccountTO must provide it.
                map(
                    metric,
                    AccountMetric::class,
                    listOf(
                        mappingParam("accountId" to to.key.id.toLong()),
                        mappingParam("displayCurrency" to getParam("displayCurrency", Any::class)),
                    ),
                ) as AccountMetric
            }.getOrElse { e ->
                if (e !is IllegalArgumentException) throw e
                // Any IllegalArgumentException from the nested mapping ends here, so an account
                // with two metrics, one of them unknown, gives a one-element list.
                null
            }
        }
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountTO)

        /**
         * Element types are erased at runtime, so the target is the raw List class. accountList
         * also targets List and differs only by its source class.
         */
        override val kTo: KClass<*>
            get() = List::class

        override val kFrom: KClass<*>
            get() = AccountTO::class

        override fun toString(): String = "Mapping(kFrom=${AccountTO::class}, kTo=${List::class})"
    }
}
