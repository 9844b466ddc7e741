/*
 * Turns each metrics Message into a new immutable State and never changes the old one. A loading
 * message resets the cells to placeholders for the account type. A metrics update rebuilds the
 * cells from fresh metrics through MetricsCalculator and passes in the current cells so their flip
 * states can carry over by position. A flip message toggles one flippable cell and keeps the
 * stored cash type. Any other Message subtype throws NoWhenBranchMatchedException.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics;

import com.fenvetro.aurora.mobile.model.accounts.Account;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.core.Reducer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AccountMetricsReducer implements Reducer<AccountMetricsStore.State, Message> {
    public Object apply(Object state, Object msg) {
        // The untyped entry point casts both arguments, so a wrong state or message type fails
        // here with ClassCastException before reduce runs.
        return reduce((AccountMetricsStore.State) state, (Message) msg);
    }

    public AccountMetricsStore.State reduce(AccountMetricsStore.State state, Message msg) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg instanceof Message.LoadingMessage) {
            // The current metrics are discarded rather than merged. Example: a Margin type yields
            // two empty flippable cells and one empty non-flippable cell, and any flips made
            // earlier are lost.
            return state.copy(MetricsCalculator.INSTANCE.getDefaultCells(((Message.LoadingMessage) msg).getAccountType()), ((Message.LoadingMessage) msg).getAccountType());
        } else if (msg instanceof Message.MetricsUpdateMessage) {
            List currentMetrics = state.getMetrics();
            // The old cells go in as currentData so that buildCells can keep each position's
            // isFlipped value in the rebuilt list.
            return state.copy(this.buildMetrics(currentMetrics, ((Message.MetricsUpdateMessage) msg).getMetrics(), ((Message.MetricsUpdateMessage) msg).getAccountType()), ((Message.MetricsUpdateMessage) msg).getAccountType());
        } else if (msg instanceof Message.FlipCardMessage) {
            int index = ((Message.FlipCardMessage) msg).getIndex();
            // Mask 2 keeps the state's current cashType, so a flip changes only the cell list.
            return AccountMetricsStore.State.copy$default(state, this.flipCellAt(state.getMetrics(), index), (Account.CashType) null, 2, (Object) null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Thin wrapper over metricsFor. currentData matters only for the flip states it lends to the
     * rebuilt cells.
     */
    public final List buildMetrics(List currentData, List metrics, Account.CashType accountType) {
        return MetricsCalculator.INSTANCE.metricsFor(currentData, metrics, accountType);
    }

    // Toggles the flipped state of the flippable cell at the given index.
    public final List flipCellAt(List data, int index) {
        // The capacity matches the input size when it is a Collection, and falls back to 10
        // otherwise.
        ArrayList cells = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        int position = 0;

        for (Object item : data) {
            int current = position++;
            // The counter turns negative only after Int overflow, past 2^31 elements, and this
            // guard reports that instead of mislabelling positions.
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            AccountMetricsStore.State.MetricCell cell = (AccountMetricsStore.State.MetricCell) item;
            // An out-of-range index or a non-flippable cell at that index leaves every cell as it
            // was, giving an equal copy. Example: index 1 on [NonFlippable, Flippable(false),
            // Flippable(false)] gives [NonFlippable, Flippable(true), Flippable(false)].
            if (index == current && cell instanceof AccountMetricsStore.State.MetricCell.FlippableMetricCell) {
                AccountMetricsStore.State.MetricCell.FlippableMetricCell flippable = (AccountMetricsStore.State.MetricCell.FlippableMetricCell) cell;
                // Mask 3 makes both metrics fall back to the existing cell, so only isFlipped
                // takes the new, negated value.
                cell = AccountMetricsStore.State.MetricCell.FlippableMetricCell.copy$default(flippable, (AccountMetricsStore.State.MetricData) null, (AccountMetricsStore.State.MetricData) null, !flippable.isFlipped(), 3, (Object) null);
            }

            cells.add(cell);
        }

        return cells;
    }

}
