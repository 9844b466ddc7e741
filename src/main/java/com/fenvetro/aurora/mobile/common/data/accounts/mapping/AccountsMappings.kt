/*
 * Turns account objects from the platform API into Account models. Each factory wraps a typed
 * block in an anonymous Mapping. Its map casts the untyped input to the block's source type, and
 * kFrom/kTo name the two classes. account hands its key, platform type, cash type and currency to
 * the other mappings through MappingScope.map, and accountList applies account to every entry of a
 * response. Nested conversions therefore go through the scope rather than calling these factories
 * directly.
 */
package com.fenvetro.aurora.mobile.common.data.accounts.mapping

import app.core.Currency
import app.core.Mapping
import app.core.MappingScope
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import kotlin.reflect.KClass

/**
 * accountName is copied straight from the key's code, while the numeric id is resolved through the
 * accountId mapping instead of reading key.id here.
 */
fun account(): Mapping {
    val block: MappingScope.(AccountTO) -> Account = { accountTO ->
        Account(
            accountId = map(accountTO.key, Long::class, emptyList()) as Long,
            accountName = accountTO.key.code,
            platformType = map(accountTO.key.platformType, Account.PlatformType::class, emptyList()) as Account.PlatformType,
            cashType = map(accountTO.cashType, Account.CashType::class, emptyList()) as Account.CashType,
            displayCurrency = map(accountTO.currency, Currency::class, emptyList()) as Currency,
        )
    }
    return object : Mapping {
        /**
         * An input of any other type fails this cast with ClassCastException before the block
         * runs. The same holds for every mapping in this document.
         */
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountTO)

        override val kTo: KClass<*>
            get() = Account::class

        override val kFrom: KClass<*>
            get() = AccountTO::class

        override fun toString(): String = "Mapping(kFrom=${AccountTO::class}, kTo=${Account::class})"
    }
}

/**
 * Reduces a key to its id as a Long and drops the code and platform type that the key also
 * carries.
 */
fun accountId(): Mapping {
    val block: MappingScope.(AccountKeyTO) -> Long = { accountKeyTO ->
        accountKeyTO.id.toLong()
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountKeyTO)

        override val kTo: KClass<*>
            get() = Long::class

        override val kFrom: KClass<*>
            get() = AccountKeyTO::class

        override fun toString(): String = "Mapping(kFrom=${AccountKeyTO::class}, kTo=${Long::class})"
    }
}

/**
 * Keeps the response's order and size. Unlike accountMetrics there is no per-entry catch, so one
 * account that fails to map fails the whole list.
 */
fun accountList(): Mapping {
    val block: MappingScope.(AccountsResponseTO) -> List<Account> = { accountsResponseTO ->
        accountsResponseTO.accounts.map { accountTO -> map(accountTO, Account::class, emptyList()) as Account }
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountsResponseTO)

        override val kTo: KClass<*>
            get() = List::class

        override val kFrom: KClass<*>
            get() = AccountsResponseTO::class

        override fun toString(): String = "Mapping(kFrom=${AccountsResponseTO::class}, kTo=${List::class})"
    }
}

/**
 * Copies the code and description as they are, with no checking or normalising.
 */
fun currency(): Mapping {
    val block: MappingScope.(CurrencyTO) -> Currency = { valueTO ->
        Currency(valueTO.currencyCode, valueTO.currencyDescription)
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as CurrencyTO)

        override val kTo: KClass<*>
            get() = Currency::class

        override val kFrom: KClass<*>
            get() = CurrencyTO::class

        override fun toString(): String = "Mapping(kFrom=${CurrencyTO::class}, kTo=${Currency::class})"
    }
}

fun platformType(): Mapping {
    val block: MappingScope.(PlatformTypeEnum) -> Account.PlatformType = { accountPlatformTypeEnum ->
        when (accountPlatformTypeEnum) {
            // Only DEMO and REAL have model counterparts, and REAL becomes Live. Every other
            // PlatformTypeEnum constant becomes Unknown, so new constants map without error.
            PlatformTypeEnum.DEMO -> Account.PlatformType.Demo
            PlatformTypeEnum.REAL -> Account.PlatformType.Live
            else -> Account.PlatformType.Unknown
        }
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as PlatformTypeEnum)

        override val kTo: KClass<*>
            get() = Account.PlatformType::class

        override val kFrom: KClass<*>
            get() = PlatformTypeEnum::class

        override fun toString(): String = "Mapping(kFrom=${PlatformTypeEnum::class}, kTo=${Account.PlatformType::class})"
    }
}

fun cashType(): Mapping {
    val block: MappingScope.(AccountCashTypeEnum) -> Account.CashType = { accountCashTypeEnum ->
        when (accountCashTypeEnum) {
            // CASH and MARGIN map one-to-one. Every other AccountCashTypeEnum constant gives
            // Unknown instead of throwing.
            AccountCashTypeEnum.CASH -> Account.CashType.Cash
            AccountCashTypeEnum.MARGIN -> Account.CashType.Margin
            else -> Account.CashType.Unknown
        }
    }
    return object : Mapping {
        override fun map(scope: MappingScope, from: Any): Any = block(scope, from as AccountCashTypeEnum)

        override val kTo: KClass<*>
            get() = Account.CashType::class

        override val kFrom: KClass<*>
            get() = AccountCashTypeEnum::class

        override fun toString(): String = "Mapping(kFrom=${AccountCashTypeEnum::class}, kTo=${Account.CashType::class})"
    }
}
