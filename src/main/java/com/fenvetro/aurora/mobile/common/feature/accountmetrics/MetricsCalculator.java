/*
 * Maps an account type and a list of fetched metrics to display cells. Each account type has a
 * fixed list of pairs, each holding a primary metric type and an optional secondary one.
 * getDefaultCells turns the pairs into empty placeholders for the loading state. metricsFor and
 * buildCells look up each pair's metrics: a cell becomes flippable when both are found,
 * non-flippable when only one is found, and the position is dropped when neither is. The flip
 * state is taken from the cell at the same index in the current list. A null or Unknown type gives
 * three non-flippable placeholders when loading, but an update with Unknown gives an empty list.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics;

import com.fenvetro.aurora.mobile.model.accounts.Account;
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric;
import com.fenvetro.aurora.mobile.model.accounts.AccountMetricKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class MetricsCalculator {
    public static final MetricsCalculator INSTANCE = new MetricsCalculator();

    /**
     * Every second entry is null, so a Cash account only ever gets non-flippable cells: three
     * placeholders while loading.
     */
    public static final List CASH_METRIC_PAIRS = CollectionsKt.listOf(new Pair[]{TuplesKt.to(AccountMetric.Type.BuyingPower, null), TuplesKt.to(AccountMetric.Type.Balance, null), TuplesKt.to(AccountMetric.Type.Balance, null)});
    /**
     * Assigned in the static block at the end of the class. Nothing reads it while INSTANCE is
     * being constructed.
     */
    public static final List MARGIN_METRIC_PAIRS;

    // Bit 1 of the mask makes the account type default to null.
    public static List getDefaultCells$default(MetricsCalculator calculator, Account.CashType accountType, int mask, Object unused) {
        if ((mask & 1) != 0) {
            accountType = null;
        }

        return calculator.getDefaultCells(accountType);
    }

    public final List getDefaultCells(Account.CashType accountType) {
        // Example: Margin gives [Flippable, Flippable, NonFlippable] placeholders, because only
        // its third pair lacks a second type.
        if (accountType == null) {
            return this.emptyCells(3);
        } else {
            List cells;
            switch (accountType) {
                case Margin:
                    cells = this.toEmptyCells(MARGIN_METRIC_PAIRS);
                    break;
                case Cash:
                    cells = this.toEmptyCells(CASH_METRIC_PAIRS);
                    break;
                case Unknown:
                // Unknown shares the fallback with any other value, giving the same three
                // placeholders as a null type.
                default:
                    cells = this.emptyCells(3);
            }

            return cells;
        }
    }

    public final List emptyCells(int count) {
        // A count of zero or less makes the range empty, so the result is an empty list.
        Iterable range = RangesKt.until(0, count);
        ArrayList cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();

        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            cells.add(AccountMetricsStore.State.MetricCell.NonFlippableMetricCell.Companion.getEmpty());
        }

        return cells;
    }

    // Pairs with a second metric type become flippable placeholders, the rest non-flippable ones.
    public final List toEmptyCells(List pairs) {
        ArrayList cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        Iterator iterator = pairs.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Only the second type is examined. Its value is irrelevant, since the placeholder
            // shows no metric.
            AccountMetricsStore.State.MetricCell cell = ((Pair) item).getSecond() != null ? (AccountMetricsStore.State.MetricCell) AccountMetricsStore.State.MetricCell.FlippableMetricCell.Companion.getEmpty() : (AccountMetricsStore.State.MetricCell) AccountMetricsStore.State.MetricCell.NonFlippableMetricCell.Companion.getEmpty();
            cells.add(cell);
        }

        return cells;
    }

    public final List metricsFor(List currentData, List metrics, Account.CashType accountType) {
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        List cells;
        // Unlike getDefaultCells, Unknown yields no cells here, and any other constant throws
        // instead of falling back.
        switch (accountType) {
            case Margin:
                cells = this.buildCells(MARGIN_METRIC_PAIRS, currentData, metrics);
                break;
            case Cash:
                cells = this.buildCells(CASH_METRIC_PAIRS, currentData, metrics);
                break;
            case Unknown:
                cells = CollectionsKt.emptyList();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return cells;
    }

    // Builds a cell per pair of metric types, keeping the flipped state of the cell at the same position.
    public final List buildCells(List pairs, List currentData, List metrics) {
        ArrayList cells = new ArrayList<>();
        Iterator iterator = pairs.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // The counter turns negative only after Int overflow, and this guard reports that
            // instead of using a bad position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            Pair types = (Pair) item;
            AccountMetric.Type firstType = (AccountMetric.Type) types.component1();
            AccountMetric.Type secondType = (AccountMetric.Type) types.component2();
            // findByType can return null when the list has no metric of that type, and that leaves
            // the slot empty.
            AccountMetric firstMetric = AccountMetricKt.findByType(metrics, firstType);
            AccountMetricsStore.State.MetricData firstCell;
            if (firstMetric != null) {
                firstCell = INSTANCE.toCell(firstMetric);
            } else {
                firstCell = null;
            }

            AccountMetric secondMetric;
            AccountMetricsStore.State.MetricData secondCell;
            // A pair with no second type skips the lookup entirely.
            if (secondType != null && (secondMetric = AccountMetricKt.findByType(metrics, secondType)) != null) {
                secondCell = INSTANCE.toCell(secondMetric);
            } else {
                secondCell = null;
            }

            // getOrNull returns null past the end of the current list. A shorter or empty list
            // therefore makes the new cell start unflipped.
            Object currentCell = CollectionsKt.getOrNull(currentData, index);
            AccountMetricsStore.State.MetricCell.FlippableMetricCell currentFlippable = currentCell instanceof AccountMetricsStore.State.MetricCell.FlippableMetricCell ? (AccountMetricsStore.State.MetricCell.FlippableMetricCell) currentCell : null;
            // A previous cell that is non-flippable, or the unflipped EMPTY placeholder, both give
            // false.
            boolean currentFlipped = currentFlippable != null && currentFlippable.isFlipped();

            AccountMetricsStore.State.MetricCell cell;
            if (firstCell != null && secondCell != null) {
                cell = new AccountMetricsStore.State.MetricCell.FlippableMetricCell(firstCell, secondCell, currentFlipped);
            } else if (firstCell != null) {
                cell = new AccountMetricsStore.State.MetricCell.NonFlippableMetricCell(firstCell);
            } else if (secondCell != null) {
                cell = new AccountMetricsStore.State.MetricCell.NonFlippableMetricCell(secondCell);
            } else {
                // Example for Margin: Equity and OpenPL found with cell 0 flipped gives
                // Flippable(Equity, OpenPL, true). BuyingPower found without UsedMargin gives
                // NonFlippable(BuyingPower). MarginLevel missing adds nothing, so the list has two
                // cells.
                cell = null;
            }

            if (cell != null) {
                cells.add(cell);
            }
            index = nextIndex;
        }

        return cells;
    }

    public final AccountMetricsStore.State.MetricData toCell(AccountMetric metric) {
        // The currency symbol is copied as a plain value, so the cell keeps no link to the
        // metric's currency object.
        return new AccountMetricsStore.State.MetricData(metric.getType(), metric.getValue(), metric.getCurrency().getSymbol());
    }

    static {
        MARGIN_METRIC_PAIRS = CollectionsKt.listOf(new Pair[]{TuplesKt.to(AccountMetric.Type.Equity, AccountMetric.Type.OpenPL), TuplesKt.to(AccountMetric.Type.BuyingPower, AccountMetric.Type.UsedMargin), TuplesKt.to(AccountMetric.Type.MarginLevel, null)});
    }
}
