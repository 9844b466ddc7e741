/*
 * Turns portfolio selections into PortfolioEvent values and pushes them to observers through one
 * PublishSubject. A selection can be a position, an aggregated position or an order group. Callers
 * invoke the publish methods, and subscribers listen on getEvents, which returns the same subject
 * typed as an Observable. Because it is a PublishSubject, a subscriber receives only events
 * published after it subscribed, and earlier ones are not replayed. Each event carries identifiers
 * and an instrument symbol and compares by value.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio;

import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData;
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData;
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData;
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData;
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData;

import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioEvents {
    /**
     * Refers to the same object as subject. It is stored as an Observable so subscribers get a
     * read-only view of the stream.
     */
    public final Observable<PortfolioEvent> events;
    public final PublishSubject<PortfolioEvent> subject;

    public PortfolioEvents() {
        PublishSubject<PortfolioEvent> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
        this.subject = subject;
        this.events = subject;
    }

    public final Observable<PortfolioEvent> getEvents() {
        return this.events;
    }

    public final void publishPosition(PositionData position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // A null code or symbol from the position fails PositionDetails' null checks, so the
        // constructor throws and nothing is emitted.
        this.subject.onNext(new PortfolioEvent.PositionDetails(position.getAccount().getId(), position.getCode(), position.getInstrument().getSymbol()));
    }

    public final void publishAggregatedPosition(AggregatedPositionData position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // With more than one underlying position, the aggregate's own code and symbol go out as
        // NetPositionDetails. Otherwise the sole position is published as a plain PositionDetails.
        // For example, 3 positions give NetPositionDetails and 1 gives that position's
        // PositionDetails. An empty list makes CollectionsKt.first throw NoSuchElementException,
        // so an aggregate needs at least one position.
        if (position.getPositions().size() > 1) {
            this.subject.onNext(new PortfolioEvent.NetPositionDetails(position.getAccount().getId(), position.getCode(), position.getInstrumentSymbol()));
        } else {
            publishPosition(CollectionsKt.first(position.getPositions()));
        }
    }

    public final void publishOrderGroup(OrderGroupData orderGroup) {
        PortfolioEvent orderDetails;
        Intrinsics.checkNotNullParameter(orderGroup, "orderGroup");
        // An OCO group is identified by its first order, and its group id is required:
        // checkNotNull throws before any event is built if it is null.
        if (orderGroup instanceof OcoGroupData) {
            OcoGroupData ocoGroupData = (OcoGroupData) orderGroup;
            String orderId = ocoGroupData.getOrder1().getId();
            String groupId = ocoGroupData.getOrder1().getOcoGroupId();
            Intrinsics.checkNotNull(groupId);
            orderDetails = new PortfolioEvent.OcoOrderDetails(orderId, groupId, ocoGroupData.getOrder1().getInstrument().getSymbol());
        } else if (orderGroup instanceof SingleOrderData) {
            SingleOrderData singleOrderData = (SingleOrderData) orderGroup;
            String orderId2 = singleOrderData.getOrder().getId();
            String groupId2 = singleOrderData.getOrder().getOcoGroupId();
            // A single order may have no group id; it is passed on as an empty string because
            // OrderDetails runs Intrinsics.checkNotNullParameter on every argument.
            if (groupId2 == null) {
                groupId2 = "";
            }
            orderDetails = new PortfolioEvent.OrderDetails(orderId2, groupId2, singleOrderData.getOrder().getInstrument().getSymbol());
        } else {
            // Any other OrderGroupData type returns here, before onNext, so no event is emitted
            // for it.
            return;
        }
        // The single emit point shared by both order branches, reached only after an event was
        // built.
        this.subject.onNext(orderDetails);
    }

    /**
     * Base type for every value sent on the stream. Observers tell events apart by their concrete
     * subclass.
     */
    public static abstract class PortfolioEvent {
        public PortfolioEvent() {
        }

        /**
         * The DefaultConstructorMarker argument is never read; subclasses pass null.
         */
        public PortfolioEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Cleared extends PortfolioEvent {
            /**
             * Carries no data, and INSTANCE gives callers one shared object to emit.
             */
            public static final Cleared INSTANCE = new Cleared();

            public Cleared() {
                super(null);
            }
        }

        /**
         * Event for one position, keyed by account id and position code, with the symbol for
         * display or lookup.
         */
        public static final class PositionDetails extends PortfolioEvent {
            public final int accountId;
            public final String code;
            public final String instrumentSymbol;

            public final int getAccountId() {
                return this.accountId;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getInstrumentSymbol() {
                return this.instrumentSymbol;
            }

            /**
             * accountId is a primitive int and needs no null check. The two strings are checked
             * before they are stored.
             */
            public PositionDetails(int i, String code, String instrumentSymbol) {
                super(null);
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(instrumentSymbol, "instrumentSymbol");
                this.accountId = i;
                this.code = code;
                this.instrumentSymbol = instrumentSymbol;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PositionDetails)) {
                    return false;
                }
                PositionDetails positionDetails = (PositionDetails) obj;
                // accountId is compared by value and the strings by Intrinsics.areEqual, so all
                // three fields must match.
                if (this.accountId == positionDetails.accountId && Intrinsics.areEqual(this.code, positionDetails.code) && Intrinsics.areEqual(this.instrumentSymbol, positionDetails.instrumentSymbol)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Combines the fields with the usual multiplier of 31. For example, accountId 2, a
                // code hash of 10 and a symbol hash of 5 give (2*31+10)*31+5 = 2237. Overflow
                // wraps silently under int arithmetic.
                return (((this.accountId * 31) + this.code.hashCode()) * 31) + this.instrumentSymbol.hashCode();
            }

            public String toString() {
                return "PositionDetails(accountId=" + this.accountId + ", code=" + this.code + ", instrumentSymbol=" + this.instrumentSymbol + ')';
            }
        }

        /**
         * Same fields and equality rules as PositionDetails but a separate class. A net event and
         * a single-position event with identical fields are therefore never equal.
         */
        public static final class NetPositionDetails extends PortfolioEvent {
            public final int accountId;
            public final String code;
            public final String instrumentSymbol;

            public final int getAccountId() {
                return this.accountId;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getInstrumentSymbol() {
                return this.instrumentSymbol;
            }

            public NetPositionDetails(int i, String code, String instrumentSymbol) {
                super(null);
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(instrumentSymbol, "instrumentSymbol");
                this.accountId = i;
                this.code = code;
                this.instrumentSymbol = instrumentSymbol;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NetPositionDetails)) {
                    return false;
                }
                NetPositionDetails netPositionDetails = (NetPositionDetails) obj;
                if (this.accountId == netPositionDetails.accountId && Intrinsics.areEqual(this.code, netPositionDetails.code) && Intrinsics.areEqual(this.instrumentSymbol, netPositionDetails.instrumentSymbol)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return (((this.accountId * 31) + this.code.hashCode()) * 31) + this.instrumentSymbol.hashCode();
            }

            public String toString() {
                return "NetPositionDetails(accountId=" + this.accountId + ", code=" + this.code + ", instrumentSymbol=" + this.instrumentSymbol + ')';
            }
        }

        /**
         * Event for a non-OCO order. When built by publishOrderGroup, orderGroupId is the empty
         * string if the order has no group.
         */
        public static final class OrderDetails extends PortfolioEvent {
            public final String instrumentSymbol;
            public final String orderGroupId;
            public final String orderId;

            public final String getInstrumentSymbol() {
                return this.instrumentSymbol;
            }

            public final String getOrderGroupId() {
                return this.orderGroupId;
            }

            public final String getOrderId() {
                return this.orderId;
            }

            public OrderDetails(String orderId, String orderGroupId, String instrumentSymbol) {
                super(null);
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                Intrinsics.checkNotNullParameter(orderGroupId, "orderGroupId");
                Intrinsics.checkNotNullParameter(instrumentSymbol, "instrumentSymbol");
                this.orderId = orderId;
                this.orderGroupId = orderGroupId;
                this.instrumentSymbol = instrumentSymbol;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OrderDetails)) {
                    return false;
                }
                OrderDetails orderDetails = (OrderDetails) obj;
                // All three strings must match, and an empty group id compares like any other
                // string.
                if (Intrinsics.areEqual(this.orderId, orderDetails.orderId) && Intrinsics.areEqual(this.orderGroupId, orderDetails.orderGroupId) && Intrinsics.areEqual(this.instrumentSymbol, orderDetails.instrumentSymbol)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Starts from orderId's hash, then folds in the group id and the symbol in that
                // order with the multiplier 31.
                return (((this.orderId.hashCode() * 31) + this.orderGroupId.hashCode()) * 31) + this.instrumentSymbol.hashCode();
            }

            public String toString() {
                return "OrderDetails(orderId=" + this.orderId + ", orderGroupId=" + this.orderGroupId + ", instrumentSymbol=" + this.instrumentSymbol + ')';
            }
        }

        /**
         * Event for an OCO group, identified by its first order's id. When built by
         * publishOrderGroup, orderGroupId is the group id that was checked non-null there.
         */
        public static final class OcoOrderDetails extends PortfolioEvent {
            public final String instrumentSymbol;
            public final String orderGroupId;
            public final String orderId;

            public final String getInstrumentSymbol() {
                return this.instrumentSymbol;
            }

            public final String getOrderGroupId() {
                return this.orderGroupId;
            }

            public final String getOrderId() {
                return this.orderId;
            }

            public OcoOrderDetails(String orderId, String orderGroupId, String instrumentSymbol) {
                super(null);
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                Intrinsics.checkNotNullParameter(orderGroupId, "orderGroupId");
                Intrinsics.checkNotNullParameter(instrumentSymbol, "instrumentSymbol");
                this.orderId = orderId;
                this.orderGroupId = orderGroupId;
                this.instrumentSymbol = instrumentSymbol;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof OcoOrderDetails)) {
                    return false;
                }
                OcoOrderDetails ocoOrderDetails = (OcoOrderDetails) obj;
                // Equality needs the order id, group id and symbol to match. OrderDetails with the
                // same fields is a different class and is never equal to this.
                if (Intrinsics.areEqual(this.orderId, ocoOrderDetails.orderId) && Intrinsics.areEqual(this.orderGroupId, ocoOrderDetails.orderGroupId) && Intrinsics.areEqual(this.instrumentSymbol, ocoOrderDetails.instrumentSymbol)) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return (((this.orderId.hashCode() * 31) + this.orderGroupId.hashCode()) * 31) + this.instrumentSymbol.hashCode();
            }

            public String toString() {
                return "OcoOrderDetails(orderId=" + this.orderId + ", orderGroupId=" + this.orderGroupId + ", instrumentSymbol=" + this.instrumentSymbol + ')';
            }
        }
    }
}
