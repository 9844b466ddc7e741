/*
 * Declares two kinds of accounts update. ToggleMetricVisibility targets a single account by id,
 * while Update carries an account list, a metrics map, a currencies map and the current account id
 * in one value. Both are immutable and compare by content.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface AccountsUpdate {

    /**
     * Separate from AccountsAction.ToggleMetricVisibility despite the shared name and field;
     * equals only matches instances of this class.
     */
    public static final class ToggleMetricVisibility implements AccountsUpdate {
        public final long accountId;

        public ToggleMetricVisibility(long j) {
            this.accountId = j;
        }

        public final long getAccountId() {
            return this.accountId;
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
            return Long.hashCode(this.accountId);
        }

        public String toString() {
            return "ToggleMetricVisibility(accountId=" + this.accountId + ")";
        }
    }

    public static final class Update implements AccountsUpdate {
        /**
         * Typed as raw List and Map, so any element and entry types compile here.
         */
        public final List accounts;
        public final Map currencies;
        public final long currentAccountId;
        public final Map metrics;

        /**
         * Arguments come in the order accounts, metrics, currencies, id. Because metrics and
         * currencies are both Map, swapping them still compiles and only shows up as the wrong map
         * in each field.
         */
        public Update(List accounts, Map metrics, Map currencies, long j) {
            Intrinsics.checkNotNullParameter(accounts, "accounts");
            Intrinsics.checkNotNullParameter(metrics, "metrics");
            Intrinsics.checkNotNullParameter(currencies, "currencies");
            this.accounts = accounts;
            this.metrics = metrics;
            this.currencies = currencies;
            this.currentAccountId = j;
        }

        public final List getAccounts() {
            return this.accounts;
        }

        public final Map getCurrencies() {
            return this.currencies;
        }

        public final long getCurrentAccountId() {
            return this.currentAccountId;
        }

        public final Map getMetrics() {
            return this.metrics;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Update)) {
                return false;
            }
            Update update = (Update) obj;
            // Maps compare by their entries, not by map class, so two different map
            // implementations with equal entries count as equal.
            return Intrinsics.areEqual(this.accounts, update.accounts) && Intrinsics.areEqual(this.metrics, update.metrics) && Intrinsics.areEqual(this.currencies, update.currencies) && this.currentAccountId == update.currentAccountId;
        }

        public int hashCode() {
            // Folds the four fields with 31, in the same order that equals checks them.
            return (((((this.accounts.hashCode() * 31) + this.metrics.hashCode()) * 31) + this.currencies.hashCode()) * 31) + Long.hashCode(this.currentAccountId);
        }

        public String toString() {
            return "Update(accounts=" + this.accounts + ", metrics=" + this.metrics + ", currencies=" + this.currencies + ", currentAccountId=" + this.currentAccountId + ")";
        }
    }
}
