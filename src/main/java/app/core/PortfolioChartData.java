/*
 * Chart data for one instrument's portfolio overlay. setData copies the accounts, positions and
 * orders, and setViewMode picks which of them to show; both call rebuild, which regenerates items
 * from scratch. Only orders and positions whose instrument symbol equals clientCode and which pass
 * the filter become items. Each item carries its kind, its account currency, its price as a
 * double, its quantity and side, its details, a string key and the source object.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;

public class PortfolioChartData extends com.fenvetro.dxmarket.client.model.chart.data.ChartListData.Base implements PortfolioChartModel {
    public final String clientCode;
    /**
     * Derived list: rebuild clears and refills it, so edits made directly to it are lost.
     */
    public final List items = new ArrayList();
    public final List accounts = new ArrayList();
    public final List positions = new ArrayList();
    public final List orders = new ArrayList();
    /**
     * NONE matches no case in rebuild, so items stay empty until another mode is set.
     */
    public ChartParams.PortfolioViewMode viewMode = ChartParams.PortfolioViewMode.NONE;
    public final PortfolioFilter filter;

    public PortfolioChartData(String str, PortfolioFilter portfolioFilter) {
        this.clientCode = str;
        this.filter = portfolioFilter;
    }

    @Override
    public OrderDescriptor getItem(int i) {
        return (OrderDescriptor) this.items.get(i);
    }

    @Override
    public int getSize() {
        return this.items.size();
    }

    @Override
    public void setViewMode(ChartParams.PortfolioViewMode portfolioViewMode) {
        // Setting the same mode again skips the rebuild.
        if (this.viewMode != portfolioViewMode) {
            this.viewMode = portfolioViewMode;
            rebuild();
        }
    }

    @Override
    public void setData(List list, List list2, List list3) {
        // The elements are copied into owned lists, so later changes to the caller's lists do not
        // alter the chart until setData is called again.
        this.accounts.clear();
        this.accounts.addAll(list);
        this.positions.clear();
        this.positions.addAll(list2);
        this.orders.clear();
        this.orders.addAll(list3);
        rebuild();
    }

    /**
     * Linear search by account id. When no account matches, AccountTO.G is returned instead of
     * null.
     */
    public final AccountTO findAccount(List list, int i) {
        for (AccountTO accountTO : (List<AccountTO>) list) {
            if (accountTO.getAccountKey().getId() == i) {
                return accountTO;
            }
        }
        return AccountTO.G;
    }

    public final List buildOrderItems(List list, List list2) {
        List arrayList = new ArrayList();
        for (OrderTO orderTO : (List<OrderTO>) list) {
            // The symbol match is exact and case-sensitive.
            if (orderTO.getInstrument().getSymbol().equals(this.clientCode) && this.filter.acceptsOrder(orderTO)) {
                arrayList.add(createOrderItem(orderTO, list2));
            }
        }
        return arrayList;
    }

    public final List buildPositionItems(List list, List list2) {
        List arrayList = new ArrayList();
        for (PositionTO positionTO : (List<PositionTO>) list) {
            if (positionTO.getInstrument().getSymbol().equals(this.clientCode) && this.filter.acceptsPosition(positionTO)) {
                arrayList.add(createPositionItem(positionTO, list2));
            }
        }
        return arrayList;
    }

    public final OrderDescriptor createOrderItem(OrderTO orderTO, List list) {
        long quantity = orderTO.getQuantity();
        int accountId = orderTO.getAccountKey().getId();
        // Kind is 1 for orders. Side is 1 for positive quantity and 2 otherwise: 5 gives 1, while
        // 0 and -3 give 2. The key for account 42 and order code A1 is "42&A1".
        return new OrderDescriptor(1, findAccount(list, accountId).getCurrency().getCode(), Decimal.toDouble(orderTO.getPrice()), quantity, quantity > 0 ? 1 : 2, orderTO.getDetails(), accountId + "&" + orderTO.getOrderCode(), orderTO);
    }

    public final OrderDescriptor createPositionItem(PositionTO positionTO, List list) {
        long quantity = positionTO.getQuantity();
        int accountId = positionTO.getAccountKey().getId();
        // Kind is 2 for positions. The key adds the symbol: account 42, symbol SYM and position
        // code P7 give "42&SYM&P7".
        return new OrderDescriptor(2, findAccount(list, accountId).getCurrency().getCode(), Decimal.toDouble(positionTO.getPrice()), quantity, quantity > 0 ? 1 : 2, positionTO.getDetails(), accountId + "&" + positionTO.getInstrument().getSymbol() + "&" + positionTO.getPositionCode(), positionTO);
    }

    public final void rebuild() {
        this.items.clear();
        switch (this.viewMode) {
            case ORDERS:
                this.items.addAll(buildOrderItems(this.orders, this.accounts));
                break;
            case POSITIONS:
                this.items.addAll(buildPositionItems(this.positions, this.accounts));
                break;
            // Orders are listed before positions.
            case ORDER_AND_POSITIONS:
                this.items.addAll(buildOrderItems(this.orders, this.accounts));
                this.items.addAll(buildPositionItems(this.positions, this.accounts));
                break;
            default:
                break;
        }
    }
}
