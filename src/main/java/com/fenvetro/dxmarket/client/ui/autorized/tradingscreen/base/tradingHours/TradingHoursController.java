/*
 * Declares trading-hours control, whose refresh, hours lookup and state stream are implemented
 * elsewhere, plus the immutable TradingHoursState value it carries. The state wraps a list of
 * hours, caches whether that list is empty and picks a layout from the list size. Equality and
 * hashing use only the list, so two states built from equal lists are interchangeable.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours;

import java.util.List;

import app.core.TradingHoursExpandCollapse;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import app.core.TradingHoursLayout;

public interface TradingHoursController {
    void refresh();
    TradingHoursExpandCollapse getHours();
    Observable getState();

    /**
     * Immutable snapshot of trading-hours rows; the constructor rejects a null list through the
     * Kotlin null check.
     */
    public static final class TradingHoursState {
        public final List data;
        public final boolean empty;

        public TradingHoursState(List data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            // Emptiness is computed once here, so the list must not be changed after construction
            // or the flag goes stale.
            this.empty = data.isEmpty();
        }

        public final List getData() {
            return this.data;
        }

        public final boolean isEmpty() {
            return this.empty;
        }

        /**
         * Only data is compared because empty is derived from it and cannot differ when the lists
         * are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof TradingHoursState)) {
                return false;
            } else {
                TradingHoursState other = (TradingHoursState)o;
                return Intrinsics.areEqual(this.data, other.data);
            }
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(data=");
            sb.append(this.data);
            sb.append(")");
            return sb.toString();
        }

        public final TradingHoursLayout getSessionStatus() {
            // Up to two rows use the horizontal layout and more use the vertical one: 0, 1 or 2
            // rows give Horizontal, 3 rows give Vertical.
            TradingHoursLayout status = data.size() <= 2 ? TradingHoursLayout.Horizontal.INSTANCE : TradingHoursLayout.Vertical.INSTANCE;
            return status;
        }
    }
}
