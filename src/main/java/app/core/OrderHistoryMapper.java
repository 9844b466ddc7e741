/*
 * Converts order history transfer objects into OrderHistoryData. The status and side enums go
 * through lookup chains that return UNDEFINED instead of throwing, and the order type is mapped by
 * OrderMappers. The instrument is converted by InstrumentConverters, and each long amount becomes
 * a ClientDecimal through DecimalUtils. Nested fields are checked as they are read. The order ID
 * and the reason are checked only just before the result is built.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData;
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData;
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.dxmarket.client.transport.base.InstrumentData;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;

public abstract class OrderHistoryMapper {
    /**
     * Only BUY and SELL have a side; every other operation maps to UNDEFINED instead of throwing. A
     * null operation fails the parameter check.
     */
    public static final OrderHistoryData.Side toOrderSide(OrderOperationEnum operation) {
        // The receiver must not be null. Any non-null value still gets a side, because the chain
        // ends in UNDEFINED.
        Preconditions.checkNotNullParameter(operation, "<this>");
        // BUY is tested first, then SELL. For example, any operation that is neither of these
        // falls through both tests and yields UNDEFINED.
        return Preconditions.areEqual(operation, OrderOperationEnum.BUY) ? OrderHistoryData.Side.BUY
                : Preconditions.areEqual(operation, OrderOperationEnum.SELL) ? OrderHistoryData.Side.SELL : OrderHistoryData.Side.UNDEFINED;
    }

    /**
     * UNDEFINED and any constant not listed below both map to UNDEFINED, so unknown statuses come back as
     * UNDEFINED and do not throw.
     */
    public static final OrderHistoryData.Status toOrderStatus(OrderHistoryStatusEnum statusEnum) {
        // A null status fails this check before any comparison is made.
        Preconditions.checkNotNullParameter(statusEnum, "<this>");
        // Tests run in order and the first match wins. Most constants map to the result constant
        // of the same name, with two exceptions: ORDER_CANCELED maps to ORDER_CANCELLED, and
        // ORDER_FILLED maps to DIRECT_EXCHANGE_ORDER_FILLED. For example,
        // POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY is reached only after every earlier test fails. A
        // status added to the source enum but not listed here becomes UNDEFINED, so new server
        // statuses show as undefined until a branch is added.
        return Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.UNDEFINED) ? OrderHistoryData.Status.UNDEFINED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_PLACED) ? OrderHistoryData.Status.ORDER_PLACED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_TRIGGERED) ? OrderHistoryData.Status.ORDER_TRIGGERED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_WORKING) ? OrderHistoryData.Status.ORDER_WORKING
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_PENDING) ? OrderHistoryData.Status.ORDER_PENDING
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_MODIFIED) ? OrderHistoryData.Status.ORDER_MODIFIED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED) ? OrderHistoryData.Status.ORDER_MODIFICATION_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_REJECTED) ? OrderHistoryData.Status.ORDER_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_CANCELED) ? OrderHistoryData.Status.ORDER_CANCELLED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_EXPIRED) ? OrderHistoryData.Status.ORDER_EXPIRED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_CANCELLATION_REJECTED) ? OrderHistoryData.Status.ORDER_CANCELLATION_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_FILLED) ? OrderHistoryData.Status.DIRECT_EXCHANGE_ORDER_FILLED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.ORDER_PARTIALLY_FILLED) ? OrderHistoryData.Status.ORDER_PARTIALLY_FILLED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_MODIFIED) ? OrderHistoryData.Status.TAKE_PROFIT_MODIFIED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_MODIFIED) ? OrderHistoryData.Status.STOP_LOSS_MODIFIED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_ATTACHED) ? OrderHistoryData.Status.TAKE_PROFIT_ATTACHED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_ATTACHED) ? OrderHistoryData.Status.STOP_LOSS_ATTACHED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_REMOVED) ? OrderHistoryData.Status.STOP_LOSS_REMOVED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED) ? OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_REMOVED) ? OrderHistoryData.Status.TAKE_PROFIT_REMOVED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED) ? OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED) ? OrderHistoryData.Status.TAKE_PROFIT_TRIGGERED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_TRIGGERED) ? OrderHistoryData.Status.STOP_LOSS_TRIGGERED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_PENDING) ? OrderHistoryData.Status.STOP_LOSS_PENDING
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_PENDING) ? OrderHistoryData.Status.TAKE_PROFIT_PENDING
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.STOP_LOSS_REJECTED) ? OrderHistoryData.Status.STOP_LOSS_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED) ? OrderHistoryData.Status.TAKE_PROFIT_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_OPENED) ? OrderHistoryData.Status.POSITION_OPENED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED) ? OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSED) ? OrderHistoryData.Status.POSITION_CLOSED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSING_PENDING) ? OrderHistoryData.Status.POSITION_CLOSING_PENDING
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED) ? OrderHistoryData.Status.POSITION_CLOSING_REJECTED
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSED_BY_TAKE_PROFIT) ? OrderHistoryData.Status.POSITION_CLOSED_BY_TAKE_PROFIT
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSED_BY_STOP_LOSS) ? OrderHistoryData.Status.POSITION_CLOSED_BY_STOP_LOSS
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_CLOSED_VIA_CLOSE_BY) ? OrderHistoryData.Status.POSITION_CLOSED_VIA_CLOSE_BY
                : Preconditions.areEqual(statusEnum, OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY)
                ? OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY : OrderHistoryData.Status.UNDEFINED;
    }

    /**
     * The history record must not be null. The result copies the order ID, version, converted
     * instrument, mapped status, type and side, ten amounts read as longs, the reason and the
     * time.
     */
    public static final OrderHistoryData toOrderHistoryData(OrderHistoryTO history) {
        Preconditions.checkNotNullParameter(history, "<this>");
        String orderId;
        // The order ID is read here but is checked for null only at the end. So a null ID throws
        // after all the other fields have been converted.
        String orderIdChecked = orderId = history.getOrderId();
        // The record's version goes into the result as its second constructor argument.
        int count = history.getVersion();
        InstrumentTO instrument = history.getInstrument();
        // A null instrument throws here, before any conversion starts.
        Preconditions.checkNotNullExpressionValue(instrument, "getInstrument(...)");
        InstrumentData instrumentData = InstrumentConverters.toInstrumentData(instrument);
        OrderHistoryStatusEnum statusEnum = history.getStatus();
        Preconditions.checkNotNullExpressionValue(statusEnum, "getStatus(...)");
        // Only the status checked just above reaches the mapper. Unknown statuses become
        // UNDEFINED.
        OrderHistoryData.Status status = toOrderStatus(statusEnum);
        OrderTypeEnum typeEnum = history.getType();
        Preconditions.checkNotNullExpressionValue(typeEnum, "getType(...)");
        // The order type is mapped by OrderMappers, which is separate from the side and status
        // lookups in this class.
        OrderData.Type type = OrderMappers.mapOrderType(typeEnum);
        OrderOperationEnum sideEnum = history.getSide();
        Preconditions.checkNotNullExpressionValue(sideEnum, "getSide(...)");
        OrderHistoryData.Side side = toOrderSide(sideEnum);
        // Each long amount is turned into a ClientDecimal by DecimalUtils.fromLong. The
        // constructor below takes them in a different order from the order they are read here.
        ClientDecimal value0 = DecimalUtils.fromLong(history.getQuantity());
        ClientDecimal value1 = DecimalUtils.fromLong(history.getFilledQuantity());
        ClientDecimal value2 = DecimalUtils.fromLong(history.getAveragePrice());
        ClientDecimal value3 = DecimalUtils.fromLong(history.getProfit());
        ClientDecimal value4 = DecimalUtils.fromLong(history.getPrice());
        ClientDecimal value5 = DecimalUtils.fromLong(history.getStopPrice());
        String reference;
        // The reason is treated the same way as the order ID: it is read now and checked for null
        // only just before construction.
        String referenceChecked = reference = history.getReason();
        ClientDecimal value6 = DecimalUtils.fromLong(history.getCommission());
        ClientDecimal value7 = DecimalUtils.fromLong(history.getSwap());
        // The time is passed through as a raw long and is not converted.
        long timestamp = history.getTime();
        // Both deferred checks run here, so a record with a missing ID or reason throws instead of
        // building a result.
        Preconditions.checkNotNull(orderIdChecked);
        Preconditions.checkNotNull(referenceChecked);
        // The constructor takes its amounts in this order: quantity, filled quantity, price, stop
        // price, average price and profit, then the reason, commission, swap and time. Anyone
        // reordering the arguments must keep this sequence in step with the constructor.
        return new OrderHistoryData(orderId, count, instrumentData, status, type, side, value0, value1, value4, value5, value2,
                value3, reference, value6, value7, timestamp);
    }
}
