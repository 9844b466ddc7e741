/*
 * Defines the contract of an accounts store built on MVIKotlin's Store. AccountsAction values are
 * the intents it accepts, State<AccountsState> is the state it exposes and AccountsEvent values
 * are the labels it publishes. AccountsState is an immutable snapshot of the AccountData2 cards
 * and the selected account id, and it changes only by building new instances through copy or
 * copy$default. ChangeAccount and AccountChanged carry a whole AccountData2, so their equality
 * follows all ten card fields, while the other two actions name an account only by its id.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts;

import com.arkivanov.mvikotlin.core.store.Store;
import com.fenvetro.aurora.mobile.model.accounts.Account;
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric;

import java.util.List;

import app.core.Contract;
import app.core.Currency;
import app.core.MetricValue;
import app.core.State;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public interface AccountsStore extends Contract, Store<AccountsStore.AccountsAction, State<AccountsStore.AccountsState>, AccountsStore.AccountsEvent> {

    /**
     * Intents sent to the store; each one is an immutable value whose equals and hashCode use all
     * of its fields.
     */
    interface AccountsAction {

        /**
         * Asks for a switch to the given card. The whole AccountData2 is carried, so two
         * ChangeAccount intents are equal only if every field of their cards matches, not just
         * accountId.
         */
        public static final class ChangeAccount implements AccountsAction {
            public final AccountsState.AccountData2 account;

            public ChangeAccount(AccountsState.AccountData2 account) {
                // Rejects a null account with an exception before the field is set, so getAccount
                // and hashCode never see null.
                Intrinsics.checkNotNullParameter(account, "account");
                this.account = account;
            }

            public final AccountsState.AccountData2 getAccount() {
                return this.account;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // instanceof is false for null, so equals(null) returns false instead of throwing.
                if (!(obj instanceof ChangeAccount)) {
                    return false;
                }
                ChangeAccount changeAccount = (ChangeAccount) obj;
                return Intrinsics.areEqual(this.account, changeAccount.account);
            }

            @Override
            public int hashCode() {
                return this.account.hashCode();
            }

            public String toString() {
                return "ChangeAccount(account=" + this.account + ")";
            }
        }

        /**
         * Names the target account only by id, unlike ChangeAccount. It is a separate class from
         * AccountsUpdate.ToggleMetricVisibility, and equals never matches across the two, even for
         * the same id.
         */
        public static final class ToggleMetricVisibility implements AccountsAction {
            public final long accountId;

            public final long getAccountId() {
                return this.accountId;
            }

            public ToggleMetricVisibility(long j) {
                this.accountId = j;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof ToggleMetricVisibility) && this.accountId == ((ToggleMetricVisibility) obj).accountId;
            }

            @Override
            public int hashCode() {
                // Long.hashCode folds the high and low 32 bits with XOR, so accountId 5 hashes to
                // 5 and -1 hashes to 0.
                return Long.hashCode(this.accountId);
            }

            public String toString() {
                return "ToggleMetricVisibility(accountId=" + this.accountId + ")";
            }
        }

        /**
         * Pairs an account id with a currency symbol that is held as a plain String rather than a
         * Currency.
         */
        public static final class SetDisplayCurrency implements AccountsAction {
            public final long accountId;
            public final String symbol;

            public SetDisplayCurrency(long j, String symbol) {
                Intrinsics.checkNotNullParameter(symbol, "symbol");
                this.accountId = j;
                this.symbol = symbol;
            }

            public final long getAccountId() {
                return this.accountId;
            }

            public final String getSymbol() {
                return this.symbol;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SetDisplayCurrency)) {
                    return false;
                }
                SetDisplayCurrency setDisplayCurrency = (SetDisplayCurrency) obj;
                // Both the id and the symbol must match; symbols compare with String.equals, so a
                // difference in case makes them unequal.
                return this.accountId == setDisplayCurrency.accountId && Intrinsics.areEqual(this.symbol, setDisplayCurrency.symbol);
            }

            @Override
            public int hashCode() {
                // Example: accountId 1 and symbol "A" give 1 * 31 + 65 = 96.
                return (Long.hashCode(this.accountId) * 31) + this.symbol.hashCode();
            }

            public String toString() {
                return "SetDisplayCurrency(accountId=" + this.accountId + ", symbol=" + this.symbol + ")";
            }
        }
    }

    /**
     * Labels published by the store; AccountChanged is the only kind declared here.
     */
    interface AccountsEvent {

        /**
         * Carries a full AccountData2 card; equality and hash delegate to that card's own equals
         * and hashCode.
         */
        public static final class AccountChanged implements AccountsEvent {
            public final AccountsState.AccountData2 newAccount;

            public AccountChanged(AccountsState.AccountData2 newAccount) {
                Intrinsics.checkNotNullParameter(newAccount, "newAccount");
                this.newAccount = newAccount;
            }

            public final AccountsState.AccountData2 getNewAccount() {
                return this.newAccount;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AccountChanged)) {
                    return false;
                }
                return Intrinsics.areEqual(this.newAccount, ((AccountChanged) obj).newAccount);
            }

            @Override
            public int hashCode() {
                return this.newAccount.hashCode();
            }

            public String toString() {
                return "AccountChanged(newAccount=" + this.newAccount + ")";
            }
        }
    }

    /**
     * Holds the card list and the selected id as two independent fields. The constructor accepts
     * any id, including one that matches no card in the list.
     */
    public static final class AccountsState {
        public final List<AccountData2> accounts;
        public final long selectedAccountId;
        /**
         * Its getDefault returns the same shared EMPTY instance as the static getDefault.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * Shared default with an empty list and selected id -1. Its hash is 31, because an empty
         * List hashes to 1 and Long.hashCode(-1) is 0, giving 1 * 31 + 0.
         */
        public static final AccountsState EMPTY = new AccountsState(CollectionsKt.emptyList(), -1L);

        /**
         * One account card: its id, name, platform and cash type, the main metric with its
         * currency and type, the currencies offered for it, and the two boolean flags
         * defaultCurrency and metricVisible.
         */
        public static final class AccountData2 {
            public final long accountId;
            public final List<Currency> availableCurrencies;
            public final Account.CashType cashType;
            public final boolean defaultCurrency;
            public final boolean metricVisible;
            public final MetricValue mainMetric;
            // The metric mainMetric is, which the card is labelled by.
            public final AccountMetric.Type mainMetricType;
            public final Currency metricCurrency;
            public final String name;
            public final Account.PlatformType platformType;
            public static final Companion Companion = new Companion(null);

            /**
             * Rejects null for six reference arguments with an exception. mainMetricType is the
             * only reference argument left unchecked, so it may be null; equals handles that with
             * == and hashCode with Objects.hashCode.
             */
            public AccountData2(long accountId, String name, Account.PlatformType platformType, Account.CashType cashType, MetricValue mainMetric, boolean defaultCurrency, Currency metricCurrency, List<Currency> availableCurrencies, boolean metricVisible, AccountMetric.Type mainMetricType) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(platformType, "platformType");
                Intrinsics.checkNotNullParameter(cashType, "cashType");
                Intrinsics.checkNotNullParameter(mainMetric, "mainMetric");
                Intrinsics.checkNotNullParameter(metricCurrency, "metricCurrency");
                Intrinsics.checkNotNullParameter(availableCurrencies, "availableCurrencies");
                this.accountId = accountId;
                this.name = name;
                this.platformType = platformType;
                this.cashType = cashType;
                this.mainMetric = mainMetric;
                this.defaultCurrency = defaultCurrency;
                this.metricCurrency = metricCurrency;
                // Stored as passed, so equals and hashCode read whatever the list holds at the
                // time they run.
                this.availableCurrencies = availableCurrencies;
                this.metricVisible = metricVisible;
                this.mainMetricType = mainMetricType;
            }

            // Each set bit in the mask keeps the current value of the matching property.
            public static AccountData2 copy$default(AccountData2 accountData2, long j, String name, Account.PlatformType platformType, Account.CashType cashType, MetricValue mainMetric, boolean z, Currency metricCurrency, List availableCurrencies, boolean z2, AccountMetric.Type mainMetricType, int i, Object obj) {
                // Bits follow constructor order, from 0x1 for accountId to 0x200 for
                // mainMetricType. Example: mask 0x2FF sets every bit except 0x100, so the copy
                // keeps all fields but metricVisible, which takes z2.
                j = (i & 1) != 0 ? accountData2.accountId : j;
                name = (i & 2) != 0 ? accountData2.name : name;
                platformType = (i & 4) != 0 ? accountData2.platformType : platformType;
                cashType = (i & 8) != 0 ? accountData2.cashType : cashType;
                mainMetric = (i & 0x10) != 0 ? accountData2.mainMetric : mainMetric;
                z = (i & 0x20) != 0 ? accountData2.defaultCurrency : z;
                metricCurrency = (i & 0x40) != 0 ? accountData2.metricCurrency : metricCurrency;
                availableCurrencies = (i & 0x80) != 0 ? accountData2.availableCurrencies : availableCurrencies;
                z2 = (i & 0x100) != 0 ? accountData2.metricVisible : z2;
                mainMetricType = (i & 0x200) != 0 ? accountData2.mainMetricType : mainMetricType;
                // Delegates to copy, which repeats the null checks. A null passed for a field
                // whose bit is clear is rejected there.
                return accountData2.copy(j, name, platformType, cashType, mainMetric, z, metricCurrency, availableCurrencies, z2, mainMetricType);
            }

            public final long getAccountId() {
                return this.accountId;
            }

            public final List<Currency> getAvailableCurrencies() {
                return this.availableCurrencies;
            }

            public final Account.CashType getCashType() {
                return this.cashType;
            }

            public final MetricValue getMainMetric() {
                return this.mainMetric;
            }

            public final AccountMetric.Type getMainMetricType() {
                return this.mainMetricType;
            }

            public final Currency getMetricCurrency() {
                return this.metricCurrency;
            }

            public final String getName() {
                return this.name;
            }

            public final Account.PlatformType getPlatformType() {
                return this.platformType;
            }

            public final boolean isDefaultCurrency() {
                return this.defaultCurrency;
            }

            public final boolean isMetricVisible() {
                return this.metricVisible;
            }

            /**
             * Builds a new card from all ten values and takes nothing from this instance; use
             * copy$default to change only some fields.
             */
            public final AccountData2 copy(long j, String name, Account.PlatformType platformType, Account.CashType cashType, MetricValue mainMetric, boolean z, Currency metricCurrency, List<Currency> availableCurrencies, boolean z2, AccountMetric.Type mainMetricType) {
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(platformType, "platformType");
                Intrinsics.checkNotNullParameter(cashType, "cashType");
                Intrinsics.checkNotNullParameter(mainMetric, "mainMetric");
                Intrinsics.checkNotNullParameter(metricCurrency, "metricCurrency");
                Intrinsics.checkNotNullParameter(availableCurrencies, "availableCurrencies");
                return new AccountData2(j, name, platformType, cashType, mainMetric, z, metricCurrency, availableCurrencies, z2, mainMetricType);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AccountData2)) {
                    return false;
                }
                AccountData2 accountData2 = (AccountData2) other;
                // Enums compare by identity, other fields through Intrinsics.areEqual; a new field must be added
                // here and in hashCode together.
                return this.accountId == accountData2.accountId && Intrinsics.areEqual(this.name, accountData2.name) && this.platformType == accountData2.platformType && this.cashType == accountData2.cashType && Intrinsics.areEqual(this.mainMetric, accountData2.mainMetric) && this.defaultCurrency == accountData2.defaultCurrency && Intrinsics.areEqual(this.metricCurrency, accountData2.metricCurrency) && Intrinsics.areEqual(this.availableCurrencies, accountData2.availableCurrencies) && this.metricVisible == accountData2.metricVisible && this.mainMetricType == accountData2.mainMetricType;
            }

            /**
             * mainMetricType is the last term and goes through Objects.hashCode, which yields 0
             * for null, so a card without a type still hashes without an exception.
             */
            public int hashCode() {
                // Folds all ten fields with multiplier 31, matching the
                // fields used by equals.
                return ((((((((((((((((Long.hashCode(this.accountId) * 31) + this.name.hashCode()) * 31) + this.platformType.hashCode()) * 31) + this.cashType.hashCode()) * 31) + this.mainMetric.hashCode()) * 31) + Boolean.hashCode(this.defaultCurrency)) * 31) + this.metricCurrency.hashCode()) * 31) + this.availableCurrencies.hashCode()) * 31) + Boolean.hashCode(this.metricVisible)) * 31 + java.util.Objects.hashCode(this.mainMetricType);
            }

            public String toString() {
                return "AccountData(accountId=" + this.accountId + ", name=" + this.name + ", platformType=" + this.platformType + ", cashType=" + this.cashType + ", mainMetric=" + this.mainMetric + ", isDefaultCurrency=" + this.defaultCurrency + ", metricCurrency=" + this.metricCurrency + ", availableCurrencies=" + this.availableCurrencies + ", isMetricVisible=" + this.metricVisible + ", mainMetricType=" + this.mainMetricType + ")";
            }

            /**
             * Has no members; the DefaultConstructorMarker constructor only delegates to the no-argument one.
             */
            public static final class Companion {
                public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                    this();
                }

                public Companion() {
                }
            }
        }

        /**
         * Returns the shared EMPTY instance rather than a new state, so callers can compare
         * against it by identity.
         */
        public static final AccountsState getDefault() {
            return EMPTY;
        }

        // Each set bit in the mask keeps the current value of the matching property.
        public static AccountsState copy$default(AccountsState accountsState, List accounts, long j, int i, Object obj) {
            // Example: mask 1 keeps the current accounts and takes j as the new selected id; mask
            // 2 keeps the id and takes the new list instead.
            accounts = (i & 1) != 0 ? accountsState.accounts : accounts;
            j = (i & 2) != 0 ? accountsState.selectedAccountId : j;
            return accountsState.copy(accounts, j);
        }

        /**
         * Rejects a null list; the id is taken as given, -1 included.
         */
        public final AccountsState copy(List<AccountData2> accounts, long j) {
            Intrinsics.checkNotNullParameter(accounts, "accounts");
            return new AccountsState(accounts, j);
        }

        public final List<AccountData2> getAccounts() {
            return this.accounts;
        }

        public final long getSelectedAccountId() {
            return this.selectedAccountId;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Companion() {
            }

            public final AccountsState getDefault() {
                return AccountsState.getDefault();
            }
        }

        public AccountsState(List<AccountData2> accounts, long id) {
            Intrinsics.checkNotNullParameter(accounts, "accounts");
            this.accounts = accounts;
            this.selectedAccountId = id;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccountsState)) {
                return false;
            }
            AccountsState accountsState = (AccountsState) other;
            // Lists compare element by element in order, so the same cards in another order make a
            // different state.
            return Intrinsics.areEqual(this.accounts, accountsState.accounts) && this.selectedAccountId == accountsState.selectedAccountId;
        }

        public int hashCode() {
            return (this.accounts.hashCode() * 31) + Long.hashCode(this.selectedAccountId);
        }

        public String toString() {
            return "Data(accounts=" + this.accounts + ", selectedAccountId=" + this.selectedAccountId + ")";
        }
    }
}
