/*
 * Defines the immutable account-metrics state: a list of MetricCells plus a cash type that stays
 * null until one is known. MetricData holds one metric's type, value and currency symbol. A cell
 * shows either one metric (NonFlippableMetricCell) or two metrics with a flip flag
 * (FlippableMetricCell). Every type is a value class with equals and hashCode over all its fields,
 * so states and cells compare by content. Changes go through copy and copy$default, which always
 * build new instances. INITIAL is built when the class loads, from MetricsCalculator's default
 * cells with no account type: three empty non-flippable cells. CellAction.FlipCard carries the
 * index of a cell to flip.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics;

import com.fenvetro.aurora.mobile.model.accounts.Account;
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric;

import java.util.List;

import app.core.MetricValue;
import app.core.StoreState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface AccountMetricsStore extends StoreState {

    final class State {
        /**
         * Static initializers run in textual order, so this Companion exists before the static
         * block below assigns INITIAL.
         */
        public static final State.Companion Companion = new State.Companion((DefaultConstructorMarker) null);
        public static final State INITIAL;
        /**
         * The elements are MetricCell instances; the reducer casts them when it flips a cell.
         */
        public final List metrics;
        /**
         * This is null in INITIAL. After a loading or update message it holds that message's
         * non-null account type.
         */
        public final Account.CashType cashType;

        public static final State getInitial() {
            return INITIAL;
        }

        public State(List metrics, Account.CashType cashType) {
            Intrinsics.checkNotNullParameter(metrics, "metrics");
            this.metrics = metrics;
            this.cashType = cashType;
        }

        public final List getMetrics() {
            return this.metrics;
        }

        public final Account.CashType getCashType() {
            return this.cashType;
        }

        /**
         * Only metrics is checked; a null cashType is allowed and means that no account type is
         * set.
         */
        public final AccountMetricsStore.State copy(List metrics, Account.CashType cashType) {
            Intrinsics.checkNotNullParameter(metrics, "metrics");
            return new AccountMetricsStore.State(metrics, cashType);
        }

        // Bits of the mask select which arguments fall back to the values of the given state.
        public static AccountMetricsStore.State copy$default(AccountMetricsStore.State state, List metrics, Account.CashType cashType, int mask, Object unused) {
            // Example: the reducer's flip path passes mask 2, so the new metrics are used and the
            // current cashType is kept. Mask 3 would return a copy equal to the original.
            if ((mask & 1) != 0) {
                metrics = state.metrics;
            }

            if ((mask & 2) != 0) {
                cashType = state.cashType;
            }

            return state.copy(metrics, cashType);
        }

        @Override
        public java.lang.String toString() {
            return "State(metrics=" + this.metrics + ", cashType=" + this.cashType + ')';
        }

        @Override
        public int hashCode() {
            int result = this.metrics.hashCode() * 31;
            Account.CashType type = this.cashType;
            // A null cashType contributes 0, so INITIAL hashes to its metrics hash times 31.
            return result + (type == null ? 0 : type.hashCode());
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AccountMetricsStore.State)) {
                return false;
            } else {
                AccountMetricsStore.State state = (AccountMetricsStore.State) other;
                if (!Intrinsics.areEqual(this.metrics, state.metrics)) {
                    return false;
                } else {
                    // Reference comparison is enough because CashType is an enum: it is switched
                    // on by constant in MetricsCalculator.
                    return this.cashType == state.cashType;
                }
            }
        }

        static {
            // Mask 1 forces a null account type, which gives three empty non-flippable placeholder
            // cells.
            INITIAL = new AccountMetricsStore.State(MetricsCalculator.getDefaultCells$default(MetricsCalculator.INSTANCE, (Account.CashType) null, 1, (Object) null), (Account.CashType) null);
        }

        public static final class MetricData {
            public final AccountMetric.Type type;
            public final MetricValue value;
            public final String currencySymbol;

            /**
             * All three fields must be non-null. A metric whose currency symbol is null therefore
             * fails this check when MetricsCalculator.toCell builds its cell.
             */
            public MetricData(AccountMetric.Type type, MetricValue value, String currencySymbol) {
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(currencySymbol, "currencySymbol");
                this.type = type;
                this.value = value;
                this.currencySymbol = currencySymbol;
            }

            public final AccountMetric.Type getType() {
                return this.type;
            }

            public final MetricValue getValue() {
                return this.value;
            }

            public final String getCurrencySymbol() {
                return this.currencySymbol;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountMetricsStore.State.MetricData)) {
                    return false;
                } else {
                    MetricData data = (MetricData) other;
                    // The type is compared by reference, while the value and the symbol use
                    // equals.
                    if (this.type != data.type) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.value, data.value)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.currencySymbol, data.currencySymbol);
                    }
                }
            }

            @Override
            public int hashCode() {
                return (this.type.hashCode() * 31 + this.value.hashCode()) * 31 + this.currencySymbol.hashCode();
            }

            @Override
            public java.lang.String toString() {
                return "MetricData(type=" + this.type + ", value=" + this.value + ", currencySymbol=" + this.currencySymbol + ')';
            }
        }

        /**
         * The abstract base of the two cell shapes. Code that handles cells tells them apart with
         * instanceof.
         */
        public abstract static class MetricCell {
            /**
             * The marker is ignored; this constructor only delegates to the no-argument one.
             */
            public MetricCell(DefaultConstructorMarker marker) {
                this();
            }

            public MetricCell() {
            }

            public static final class NonFlippableMetricCell extends AccountMetricsStore.State.MetricCell {
                /**
                 * A null displayMetric marks a placeholder, as EMPTY has; real cells built by
                 * MetricsCalculator always set it.
                 */
                public final AccountMetricsStore.State.MetricData displayMetric;
                public static final AccountMetricsStore.State.MetricCell.NonFlippableMetricCell.Companion Companion = new AccountMetricsStore.State.MetricCell.NonFlippableMetricCell.Companion((DefaultConstructorMarker) null);
                public static final AccountMetricsStore.State.MetricCell.NonFlippableMetricCell EMPTY;

                public NonFlippableMetricCell(AccountMetricsStore.State.MetricData displayMetric) {
                    super(null);
                    this.displayMetric = displayMetric;
                }

                public static final AccountMetricsStore.State.MetricCell.NonFlippableMetricCell getEmpty() {
                    return EMPTY;
                }

                public final AccountMetricsStore.State.MetricData getDisplayMetric() {
                    return this.displayMetric;
                }

                @Override
                public java.lang.String toString() {
                    return "NonFlippable(displayMetric=" + this.displayMetric + ")";
                }

                @Override
                public int hashCode() {
                    AccountMetricsStore.State.MetricData metric = this.displayMetric;
                    // A null metric hashes to 0, consistent with equals treating two placeholders
                    // as equal.
                    return metric == null ? 0 : metric.hashCode();
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof AccountMetricsStore.State.MetricCell.NonFlippableMetricCell)) {
                        return false;
                    } else {
                        AccountMetricsStore.State.MetricCell.NonFlippableMetricCell cell = (AccountMetricsStore.State.MetricCell.NonFlippableMetricCell) other;
                        if (!Intrinsics.areEqual(this.displayMetric, cell.displayMetric)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }

                static {
                    // A single shared placeholder. All fields are final, so every empty cell in a
                    // list can reuse this one instance safely.
                    EMPTY = new AccountMetricsStore.State.MetricCell.NonFlippableMetricCell(null);
                }

                public static final class Companion {
                    public Companion() {
                    }

                    /**
                     * Forwards to the static getter, so the Companion and the static path return
                     * the same EMPTY.
                     */
                    public final AccountMetricsStore.State.MetricCell.NonFlippableMetricCell getEmpty() {
                        return AccountMetricsStore.State.MetricCell.NonFlippableMetricCell.getEmpty();
                    }

                    public Companion(DefaultConstructorMarker marker) {
                        this();
                    }
                }
            }

            public static final class FlippableMetricCell extends AccountMetricsStore.State.MetricCell {
                /**
                 * Either metric may be null only in the EMPTY placeholder. buildCells creates this
                 * type only when both metrics were found.
                 */
                public final AccountMetricsStore.State.MetricData metricOne;
                public final AccountMetricsStore.State.MetricData metricTwo;
                /**
                 * This is toggled only by building a new cell through copy, never in place;
                 * buildCells carries it forward by position.
                 */
                public final boolean isFlipped;
                public static final AccountMetricsStore.State.MetricCell.FlippableMetricCell.Companion Companion = new AccountMetricsStore.State.MetricCell.FlippableMetricCell.Companion((DefaultConstructorMarker) null);
                public static final AccountMetricsStore.State.MetricCell.FlippableMetricCell EMPTY;

                // Bit 4 of the mask makes the cell start unflipped.
                public FlippableMetricCell(AccountMetricsStore.State.MetricData metricOne, AccountMetricsStore.State.MetricData metricTwo, boolean isFlipped, int mask, DefaultConstructorMarker marker) {
                    this(metricOne, metricTwo, (mask & 4) != 0 ? false : isFlipped);
                }

                public FlippableMetricCell(AccountMetricsStore.State.MetricData metricOne, AccountMetricsStore.State.MetricData metricTwo, boolean isFlipped) {
                    super(null);
                    this.metricOne = metricOne;
                    this.metricTwo = metricTwo;
                    this.isFlipped = isFlipped;
                }

                public static final AccountMetricsStore.State.MetricCell.FlippableMetricCell getEmpty() {
                    return EMPTY;
                }

                public final AccountMetricsStore.State.MetricData getMetricOne() {
                    return this.metricOne;
                }

                public final AccountMetricsStore.State.MetricData getMetricTwo() {
                    return this.metricTwo;
                }

                public final boolean isFlipped() {
                    return this.isFlipped;
                }

                // Bits of the mask select which arguments fall back to the values of the given cell.
                public static AccountMetricsStore.State.MetricCell.FlippableMetricCell copy$default(AccountMetricsStore.State.MetricCell.FlippableMetricCell cell, AccountMetricsStore.State.MetricData metricOne, AccountMetricsStore.State.MetricData metricTwo, boolean isFlipped, int mask, Object unused) {
                    // Example: the reducer's flip passes mask 3 with a negated flag, so both
                    // metrics come from the cell and only isFlipped changes.
                    return cell.copy((mask & 1) != 0 ? cell.metricOne : metricOne, (mask & 2) != 0 ? cell.metricTwo : metricTwo, (mask & 4) != 0 ? cell.isFlipped : isFlipped);
                }

                public final AccountMetricsStore.State.MetricCell.FlippableMetricCell copy(AccountMetricsStore.State.MetricData metricOne, AccountMetricsStore.State.MetricData metricTwo, boolean isFlipped) {
                    return new AccountMetricsStore.State.MetricCell.FlippableMetricCell(metricOne, metricTwo, isFlipped);
                }

                @Override
                public java.lang.String toString() {
                    return "Flippable(metricOne=" + this.getMetricOne() + ", metricTwo=" + this.getMetricTwo() + ", isFlipped=" + this.isFlipped() + ")";
                }

                @Override
                public int hashCode() {
                    AccountMetricsStore.State.MetricData first = this.getMetricOne();
                    int result = (first == null ? 0 : first.hashCode()) * 31;
                    AccountMetricsStore.State.MetricData second = this.getMetricTwo();
                    // Null metrics contribute 0, so EMPTY hashes to Boolean.hashCode(false).
                    return (result + (second != null ? second.hashCode() : 0)) * 31 + Boolean.hashCode(this.isFlipped());
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    } else if (!(other instanceof AccountMetricsStore.State.MetricCell.FlippableMetricCell)) {
                        return false;
                    } else {
                        AccountMetricsStore.State.MetricCell.FlippableMetricCell cell = (AccountMetricsStore.State.MetricCell.FlippableMetricCell) other;
                        if (!Intrinsics.areEqual(this.getMetricOne(), cell.getMetricOne())) {
                            return false;
                        } else if (!Intrinsics.areEqual(this.getMetricTwo(), cell.getMetricTwo())) {
                            return false;
                        } else {
                            return this.isFlipped() == cell.isFlipped();
                        }
                    }
                }

                static {
                    // Mask 4 forces isFlipped to false through the masked constructor, giving a
                    // shared placeholder with no metrics that is not flipped.
                    EMPTY = new AccountMetricsStore.State.MetricCell.FlippableMetricCell(null, null, false, 4, null);
                }

                public static final class Companion {
                    public Companion() {
                    }

                    public final AccountMetricsStore.State.MetricCell.FlippableMetricCell getEmpty() {
                        return AccountMetricsStore.State.MetricCell.FlippableMetricCell.getEmpty();
                    }

                    public Companion(DefaultConstructorMarker marker) {
                        this();
                    }
                }
            }
        }

        public static final class Companion {
            public Companion() {
            }

            /**
             * Forwards to the static getter, so both paths return the same INITIAL instance.
             */
            public AccountMetricsStore.State getInitial() {
                return AccountMetricsStore.State.getInitial();
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public interface CellAction {

        public static final class FlipCard implements AccountMetricsStore.CellAction {
            /**
             * The index is not checked here. It refers to a position in State.metrics.
             */
            public final int index;

            public FlipCard(int index) {
                this.index = index;
            }

            public final int getIndex() {
                return this.index;
            }

            @Override
            public java.lang.String toString() {
                return "FlipCard(index=" + this.index + ")";
            }

            @Override
            public int hashCode() {
                // The index itself serves as the hash, which is consistent with equals comparing
                // only the index.
                return this.index;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AccountMetricsStore.CellAction.FlipCard)) {
                    return false;
                } else {
                    FlipCard action = (FlipCard) other;
                    return this.index == action.index;
                }
            }
        }
    }
}
