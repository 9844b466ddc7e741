/*
 * Translates orders and their fields between the platform transport types (OrderTO, its enums and
 * OrderEntryTypeTO) and the app's OrderData model, in both directions. toOrderData is the inbound
 * path: it reads each OrderTO field, maps the enums through mapStatus, mapOrderType and
 * mapExpiration, converts long amounts to ClientDecimal, and turns the creation timestamp into a
 * LocalDateTime with fromEpochMillis. The outbound helpers convert entry types and expirations
 * back. fromEpochMillis and toEpochMillis both use the device's current UTC offset, so they are
 * inverses only while that offset stays the same.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.repos.account.converters.AccountConvertersKt;
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey;
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData;
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber;
import com.fenvetro.dxmarket.client.transport.base.InstrumentData;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import kotlin.NoWhenBranchMatchedException;

/**
 * Converters for mapping between Order TOs and internal types.
 */
public abstract class OrderMappers {

    /**
     * Maps each of the ten OrderExpirationEnum constants to the OrderData.Expiration of the same
     * name by checking them in turn. A value that matches none of them yields UNDEFINED rather
     * than failing.
     */
    public static final OrderData.Expiration mapExpiration(OrderExpirationEnum expiration) {
        return RuntimeChecks.areEqual(expiration, OrderExpirationEnum.UNDEFINED) ? OrderData.Expiration.UNDEFINED
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.DAY) ? OrderData.Expiration.DAY
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.GTC) ? OrderData.Expiration.GTC
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.IOC) ? OrderData.Expiration.IOC
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.FOK) ? OrderData.Expiration.FOK
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.GTD) ? OrderData.Expiration.GTD
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.SESSION) ? OrderData.Expiration.SESSION
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.FAK) ? OrderData.Expiration.FAK
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.KEEP_REMAINDER) ? OrderData.Expiration.KEEP_REMAINDER
                : RuntimeChecks.areEqual(expiration, OrderExpirationEnum.CONDITIONAL) ? OrderData.Expiration.CONDITIONAL : OrderData.Expiration.UNDEFINED;
    }

    /**
     * Maps the ten listed OrderStatusEnum constants to the same-named OrderData.Status values in
     * turn; any other value yields UNDEFINED.
     */
    public static final OrderData.Status mapStatus(OrderStatusEnum status) {
        return RuntimeChecks.areEqual(status, OrderStatusEnum.UNDEFINED) ? OrderData.Status.UNDEFINED
                : RuntimeChecks.areEqual(status, OrderStatusEnum.SENDING) ? OrderData.Status.SENDING
                : RuntimeChecks.areEqual(status, OrderStatusEnum.PENDING) ? OrderData.Status.PENDING
                : RuntimeChecks.areEqual(status, OrderStatusEnum.WORKING) ? OrderData.Status.WORKING
                : RuntimeChecks.areEqual(status, OrderStatusEnum.CANCELING) ? OrderData.Status.CANCELING
                : RuntimeChecks.areEqual(status, OrderStatusEnum.CANCELED) ? OrderData.Status.CANCELED
                : RuntimeChecks.areEqual(status, OrderStatusEnum.FILLED) ? OrderData.Status.FILLED
                : RuntimeChecks.areEqual(status, OrderStatusEnum.REJECTED) ? OrderData.Status.REJECTED
                : RuntimeChecks.areEqual(status, OrderStatusEnum.EXPIRED) ? OrderData.Status.EXPIRED
                : RuntimeChecks.areEqual(status, OrderStatusEnum.EXECUTING) ? OrderData.Status.EXECUTING : OrderData.Status.UNDEFINED;
    }

    /**
     * Collapses each entry type and its _ALT twin onto one OrderData.Type; for example, LIMIT_ALT
     * gives LIMIT. TRAIL_STOP has no twin here, and anything else gives UNDEFINED. The alt
     * distinction is lost, so toEntryTypeEnum needs it passed back in separately.
     */
    public static final OrderData.Type mapEntryType(OrderEntryTypeEnum type) {
        return (RuntimeChecks.areEqual(type, OrderEntryTypeEnum.MARKET) ? true : RuntimeChecks.areEqual(type, OrderEntryTypeEnum.MARKET_ALT)) ? OrderData.Type.MARKET
                : (RuntimeChecks.areEqual(type, OrderEntryTypeEnum.LIMIT) ? true : RuntimeChecks.areEqual(type, OrderEntryTypeEnum.LIMIT_ALT)) ? OrderData.Type.LIMIT
                : (RuntimeChecks.areEqual(type, OrderEntryTypeEnum.STOP) ? true : RuntimeChecks.areEqual(type, OrderEntryTypeEnum.STOP_ALT)) ? OrderData.Type.STOP
                : RuntimeChecks.areEqual(type, OrderEntryTypeEnum.TRAIL_STOP) ? OrderData.Type.TRAIL_STOP : OrderData.Type.UNDEFINED;
    }

    /**
     * Unwraps the enum carried by the entry-type TO and maps it with mapEntryType.
     */
    public static final OrderData.Type mapEntryTypeTo(OrderEntryTypeTO typeTO) {
        OrderEntryTypeEnum type = typeTO.getType();
        return mapEntryType(type);
    }

    /**
     * Maps the wider order-type set, which also includes CANCEL, STOP_LIMIT and TRAIL_STOP_LIMIT,
     * to the same-named OrderData.Type values; unmatched values give UNDEFINED.
     */
    public static final OrderData.Type mapOrderType(OrderTypeEnum type) {
        return RuntimeChecks.areEqual(type, OrderTypeEnum.UNDEFINED) ? OrderData.Type.UNDEFINED
                : RuntimeChecks.areEqual(type, OrderTypeEnum.MARKET) ? OrderData.Type.MARKET
                : RuntimeChecks.areEqual(type, OrderTypeEnum.CANCEL) ? OrderData.Type.CANCEL
                : RuntimeChecks.areEqual(type, OrderTypeEnum.LIMIT) ? OrderData.Type.LIMIT
                : RuntimeChecks.areEqual(type, OrderTypeEnum.STOP) ? OrderData.Type.STOP
                : RuntimeChecks.areEqual(type, OrderTypeEnum.STOP_LIMIT) ? OrderData.Type.STOP_LIMIT
                : RuntimeChecks.areEqual(type, OrderTypeEnum.TRAIL_STOP) ? OrderData.Type.TRAIL_STOP
                : RuntimeChecks.areEqual(type, OrderTypeEnum.TRAIL_STOP_LIMIT) ? OrderData.Type.TRAIL_STOP_LIMIT : OrderData.Type.UNDEFINED;
    }

    /**
     * Reads every field of the OrderTO and converts it. The note, take-profit, stop-loss and group
     * id may come out null; the other fields are passed through or converted as they are.
     */
    public static final OrderData toOrderData(OrderTO order) {
        String orderId = order.getOrderId();
        String comment = order.getComment();
        String note = order.getNote();
        // An empty note is treated as absent
        if (!(note.length() > 0)) {
            note = null;
        }
        AccountKeyTO accountKey_ = order.getAccountKey();
        AccountKey accountKey = AccountConvertersKt.toAccountKey(accountKey_);
        InstrumentTO instrument_ = order.getInstrument();
        InstrumentData instrument = InstrumentConverters.toInstrumentData(instrument_);
        // Amounts arrive as longs and are turned into ClientDecimal values by
        // DecimalUtils.fromLong.
        ClientDecimal quantity = DecimalUtils.fromLong(order.getQuantity());
        ClientDecimal price = DecimalUtils.fromLong(order.getPrice());
        ClientDecimal triggerPrice = DecimalUtils.fromLong(order.getTriggerPrice());
        ClientDecimal limitPrice = DecimalUtils.fromLong(order.getLimitPrice());
        ClientDecimal takeProfitDecimal = DecimalUtils.fromLong(order.getTakeProfit().getPrice());
        // Take-profit and stop-loss are kept only when the converted value is a DecimalNumber; any
        // other ClientDecimal result is stored as null.
        ClientDecimal takeProfit = takeProfitDecimal instanceof DecimalNumber ? takeProfitDecimal : null;
        ClientDecimal stopLossDecimal = DecimalUtils.fromLong(order.getStopLoss().getPrice());
        ClientDecimal stopLoss = stopLossDecimal instanceof DecimalNumber ? stopLossDecimal : null;
        long version = order.getVersion();
        OrderStatusEnum status_ = order.getStatus();
        OrderData.Status status = mapStatus(status_);
        OrderTypeEnum type_ = order.getType();
        OrderData.Type type = mapOrderType(type_);
        OrderExpirationEnum expireTime_ = order.getExpirationEnum();
        OrderData.Expiration expireTime = mapExpiration(expireTime_);
        // Creation time arrives as epoch milliseconds and is rendered as local time with the
        // device's current UTC offset via fromEpochMillis.
        LocalDateTime creationTime = fromEpochMillis(order.getCreationTime());
        boolean otoAvailable = order.isOtoAvailable();
        // An empty group id means the order is in no group.
        String groupId = order.getOrderGroupId().isEmpty() ? null : order.getOrderGroupId();
        // Arguments are positional, and their order differs from the locals above: type,
        // expireTime and creationTime are passed before status, and version after stopLoss.
        // Swapping neighbours of the same type, such as the four price decimals, would still
        // compile.
        return new OrderData(orderId, comment, note, accountKey, instrument, quantity, price, triggerPrice,
                limitPrice, type, expireTime, creationTime, status, takeProfit, stopLoss, version, otoAvailable, groupId);
    }

    /**
     * Only MARKET, LIMIT and STOP have entry-type forms, and alternative selects the _ALT
     * constant. Every other type, including TRAIL_STOP, which mapEntryType accepts, yields
     * UNDEFINED.
     */
    public static final OrderEntryTypeEnum toEntryTypeEnum(OrderData.Type type, boolean alternative) {
        return type == OrderData.Type.MARKET ? (alternative ? OrderEntryTypeEnum.MARKET_ALT : OrderEntryTypeEnum.MARKET)
                : type == OrderData.Type.LIMIT ? (alternative ? OrderEntryTypeEnum.LIMIT_ALT : OrderEntryTypeEnum.LIMIT)
                : type == OrderData.Type.STOP ? (alternative ? OrderEntryTypeEnum.STOP_ALT : OrderEntryTypeEnum.STOP)
                : OrderEntryTypeEnum.UNDEFINED;
    }

    public static final OrderEntryTypeTO toEntryTypeTO(OrderData.Type type, boolean alternative) {
        OrderEntryTypeTO typeTO = new OrderEntryTypeTO();
        typeTO.setType(toEntryTypeEnum(type, alternative));
        return typeTO;
    }

    /**
     * Applies a default for an omitted argument: when bit 0 of mask is set, alternative is
     * replaced by true whatever was passed. Example: for MARKET, mask 1 with alternative false
     * builds a MARKET_ALT TO, while mask 0 keeps false and builds MARKET.
     */
    public static OrderEntryTypeTO toEntryTypeTO$default(OrderData.Type type, boolean alternative, int mask, Object marker) {
        if ((mask & 1) != 0) {
            alternative = true;
        }
        return toEntryTypeTO(type, alternative);
    }

    /**
     * Adds the millisecond part of the nanoseconds to the whole seconds since the epoch, taken at
     * the device's current offset, times 1000. Example at offset +02:00: 1970-01-01T02:00:00.250
     * gives epoch second 0 and 250,000,000 ns, so 0 + 250 = 250 ms.
     */
    public static final long toEpochMillis(LocalDateTime time) {
        return (time.getNano() / 1000000)
                + (time.toEpochSecond(OffsetDateTime.now().getOffset()) * 1000);
    }

    /**
     * Inverse of toEpochMillis under the same offset: 1500 ms splits into epoch second 1 and
     * 500,000,000 ns. The input must not be a negative non-multiple of 1000: for -1500 the
     * remainder gives -500,000,000 ns, which LocalDateTime.ofEpochSecond rejects with
     * DateTimeException.
     */
    public static final LocalDateTime fromEpochMillis(long millis) {
        long epochSecond = millis / 1000;
        // The cast to int cannot overflow, because the remainder's magnitude is at most 999 and
        // 999,000,000 fits in an int.
        int nanoOfSecond = (int) ((millis % 1000) * 1000000);
        ZoneOffset offset = OffsetDateTime.now().getOffset();
        LocalDateTime res = LocalDateTime.ofEpochSecond(epochSecond, nanoOfSecond, offset);
        return res;
    }

    /**
     * Maps each OrderData.Expiration to the same-named platform constant. A null argument throws
     * NullPointerException from the switch, and the default branch is reached only by a constant
     * not listed here.
     */
    public static final OrderExpirationEnum toOrderExpirationEnum(OrderData.Expiration expiration) {
        switch (expiration) {
            case UNDEFINED:
                return OrderExpirationEnum.UNDEFINED;
            case DAY:
                return OrderExpirationEnum.DAY;
            case GTC:
                return OrderExpirationEnum.GTC;
            case IOC:
                return OrderExpirationEnum.IOC;
            case FOK:
                return OrderExpirationEnum.FOK;
            case GTD:
                return OrderExpirationEnum.GTD;
            case SESSION:
                return OrderExpirationEnum.SESSION;
            case FAK:
                return OrderExpirationEnum.FAK;
            case KEEP_REMAINDER:
                return OrderExpirationEnum.KEEP_REMAINDER;
            case CONDITIONAL:
                return OrderExpirationEnum.CONDITIONAL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
