/*
 * The three inputs that AccountMetricsReducer handles: a loading signal for an account type, a
 * batch of fetched metrics for an account type, and a request to flip the cell at an index. The
 * first two reject a null account type when constructed, and the update also rejects a null
 * metrics list. Each message is a value class whose equals and hashCode cover every field.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics;

import com.fenvetro.aurora.mobile.model.accounts.Account;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface Message {
    /**
     * The reducer answers this by replacing every cell with the empty placeholders for
     * accountType.
     */
    final class LoadingMessage implements Message {
        public final Account.CashType accountType;

        public LoadingMessage(Account.CashType accountType) {
            Intrinsics.checkNotNullParameter(accountType, "accountType");
            this.accountType = accountType;
        }

        public final Account.CashType getAccountType() {
            return this.accountType;
        }

        @Override
        public String toString() {
            return "Loading(accountType=" + this.accountType + ')';
        }

        @Override
        public int hashCode() {
            // accountType is non-null by construction, so hashing needs no null branch.
            return this.accountType.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoadingMessage)) {
                return false;
            } else {
                // Identity comparison suffices because CashType is an enum.
                return this.accountType == ((LoadingMessage) other).accountType;
            }
        }
    }

    final class MetricsUpdateMessage implements Message {
        /**
         * A list of AccountMetric values. MetricsCalculator looks each wanted type up in it with
         * findByType, so the order of the list does not matter to the cells built.
         */
        public final List metrics;
        /**
         * This selects the fixed pair layout that metricsFor uses. An Unknown type makes the
         * update produce no cells at all.
         */
        public final Account.CashType accountType;

        public MetricsUpdateMessage(List metrics, Account.CashType accountType) {
            Intrinsics.checkNotNullParameter(metrics, "metrics");
            Intrinsics.checkNotNullParameter(accountType, "accountType");
            this.metrics = metrics;
            this.accountType = accountType;
        }

        public final List getMetrics() {
            return this.metrics;
        }

        public final Account.CashType getAccountType() {
            return this.accountType;
        }

        @Override
        public String toString() {
            return "MetricsUpdate(metrics=" + this.metrics + ", accountType=" + this.accountType + ')';
        }

        @Override
        public int hashCode() {
            return this.metrics.hashCode() * 31 + this.accountType.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MetricsUpdateMessage)) {
                return false;
            } else {
                MetricsUpdateMessage message = (MetricsUpdateMessage) other;
                if (!Intrinsics.areEqual(this.metrics, message.metrics)) {
                    return false;
                } else {
                    return this.accountType == message.accountType;
                }
            }
        }
    }

    final class FlipCardMessage implements Message {
        /**
         * The index is not validated. An index that is out of range, or that points at a
         * non-flippable cell, leaves the state's cells unchanged.
         */
        public final int index;

        public FlipCardMessage(int index) {
            this.index = index;
        }

        public final int getIndex() {
            return this.index;
        }

        @Override
        public String toString() {
            return "FlipCard(index=" + this.index + ')';
        }

        @Override
        public int hashCode() {
            // The index itself serves as the hash; equals compares only the index.
            return this.index;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FlipCardMessage)) {
                return false;
            } else {
                FlipCardMessage message = (FlipCardMessage) other;
                return this.index == message.index;
            }
        }
    }
}
