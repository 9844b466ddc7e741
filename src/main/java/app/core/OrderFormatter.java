/*
 * Builds short text labels for orders and positions: a type code, the quantity formatted with its
 * unit and instrument, @price, and a suffix naming attached stop-loss and take-profit. formatOrder
 * picks the order or position path from the descriptor's kind. formatCount labels a list by its
 * entries that are not hidden.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Iterator;
import java.util.List;

public class OrderFormatter implements OrderTextFormatter {
    public static String getOrderTypeCode(OrderTO orderTO) {
        BaseEnum code = orderTO.getType();
        // Known types map to codes, for example LIMIT to L and TRAILING_STOP to St. UNDEFINED and
        // any other type both give U.
        return code.equals(OrderTypeEnum.UNDEFINED) ? "U" : code.equals(OrderTypeEnum.TRAILING_STOP) ? "St" : code.equals(OrderTypeEnum.MARKET) ? "M" : code.equals(OrderTypeEnum.STOP) ? "S" : code.equals(OrderTypeEnum.LIMIT) ? "L" : "U";
    }

    @Override
    public String formatOrder(OrderDescriptor orderDescriptor) {
        int kind = orderDescriptor.getKind();
        if (kind == 1) {
            return describeOrder((OrderTO) orderDescriptor.getSource(), orderDescriptor.getUnit());
        }
        // Kind 1 is cast to OrderTO and kind 2 to PositionTO; any other kind gives null.
        if (kind != 2) {
            return null;
        }
        return describePosition((PositionTO) orderDescriptor.getSource(), orderDescriptor.getUnit());
    }

    @Override
    public String formatCount(List list) {
        int size = list.size();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((OrderListEntry) it.next()).isHidden()) {
                size--;
            }
        }
        // Hidden entries are subtracted from the size, so three entries with one hidden give x 2.
        return "x " + size;
    }

    public final String describeOrder(OrderTO orderTO, String str) {
        long price = orderTO.getPrice();
        return getOrderTypeCode(orderTO) + " " + QuantityFormatter.format(orderTO.getQuantity(), str, orderTO.getInstrument()) + "@" + Decimal.toString(price) + describeProtection(orderTO.getStopLoss(), orderTO.getTakeProfit());
    }

    public final String describeProtection(ProtectionOrderTO protectionOrderTO, ProtectionOrderTO protectionOrderTO2) {
        ProtectionOrderTO empty = ProtectionOrderTO.EMPTY;
        boolean z = !empty.equals(protectionOrderTO);
        boolean z2 = !empty.equals(protectionOrderTO2);
        String str = "";
        StringBuilder sb = new StringBuilder();
        // Protection equal to ProtectionOrderTO.EMPTY counts as absent. Both present give " +
        // SL/TP", one gives " + SL" or " + TP", and neither gives an empty string.
        if (z || z2) {
            str = " + ";
        }
        sb.append(str);
        sb.append(z ? "SL" : "");
        sb.append(z && z2 ? "/" : "");
        sb.append(z2 ? "TP" : "");
        return sb.toString();
    }

    public final String describePosition(PositionTO positionTO, String str) {
        return QuantityFormatter.format(positionTO.getQuantity(), str, positionTO.getInstrument()) + "@" + Decimal.toString(positionTO.getPrice()) + describeProtection(positionTO.getStopLoss(), positionTO.getTakeProfit());
    }
}
