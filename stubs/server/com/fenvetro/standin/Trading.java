package com.fenvetro.standin;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersResponse;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.fenvetro.standin.Market.Instrument;
import com.fenvetro.standin.StandInServer.Account;
import com.fenvetro.standin.StandInServer.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's trading rules: orders (market orders fill at the current quote; limit and
 * stop orders work until the quote crosses their price or they expire), hedged positions with
 * stop-loss/take-profit as an OCO pair of orders, closing (full, partial, all, close-by), balances
 * from fills and commissions, margin by the instruments' tiers, margin calls and history.
 * Callers hold the server's lock.
 */
final class Trading {
    static final double COMMISSION = 0.00002; // of the traded value
    final StandInServer server;
    final Market market;
    int nextOrder = 1000, nextPosition = 1;

    Trading(StandInServer server) {
        this.server = server;
        this.market = server.market;
    }

    static final class Order {
        String id, group = "", positionCode = "";
        Account account;
        Instrument instrument;
        OrderTypeEnum type;
        OrderExpirationEnum expiration = OrderExpirationEnum.GTC;
        long expireTime, created, version = 1;
        double quantity; // signed: bought > 0, sold < 0
        double price = Double.NaN, stopLoss = Double.NaN, takeProfit = Double.NaN;
        OrderStatusEnum status = OrderStatusEnum.WORKING;

        boolean buy() {
            return quantity > 0;
        }
    }

    static final class Position {
        String code;
        Account account;
        Instrument instrument;
        double quantity, openPrice;
        long openTime;
    }

    // ---------------------------------------------------------------- valuation

    static double closePrice(Instrument i, double quantity) {
        return quantity > 0 ? i.bid() : i.ask();
    }

    double pl(Position p) {
        return market.convert(p.quantity * (closePrice(p.instrument, p.quantity) - p.openPrice), p.instrument.currency(), p.account.currency);
    }

    /** Margin of an account: per instrument, by the tiers, on the larger of its long and short sides. */
    double margin(Account a) {
        Map<Instrument, double[]> sides = new LinkedHashMap<>();
        for (Position p : a.positions.values()) {
            sides.computeIfAbsent(p.instrument, k -> new double[2])[p.quantity > 0 ? 0 : 1] += Math.abs(p.quantity);
        }
        double m = 0;
        for (Map.Entry<Instrument, double[]> e : sides.entrySet()) {
            Instrument i = e.getKey();
            double q = Math.max(e.getValue()[0], e.getValue()[1]);
            m += market.convert(a.cash ? q * i.price : i.margin(q, i.price), i.currency(), a.currency);
        }
        return m;
    }

    double openPl(Account a) {
        double pl = 0;
        for (Position p : a.positions.values()) pl += pl(p);
        return pl;
    }

    double equity(Account a) {
        return a.balance + openPl(a);
    }

    double available(Account a) {
        return equity(a) - margin(a);
    }

    /** Margin and commission an order of this quantity would take, in the account's currency. */
    double[] cost(Account a, Instrument i, double quantity, double price) {
        double value = Math.abs(quantity) * price;
        return new double[]{market.convert(i.margin(quantity, price), i.currency(), a.currency),
                market.convert(value * COMMISSION, i.currency(), a.currency)};
    }

    // ---------------------------------------------------------------- fills

    /** Opens a position for the order's whole quantity at the current quote. */
    Position fill(Order o) {
        Instrument i = o.instrument;
        double price = o.buy() ? i.ask() : i.bid();
        o.account.balance -= cost(o.account, i, o.quantity, price)[1];
        Position p = new Position();
        p.code = "P" + (nextPosition++);
        p.account = o.account;
        p.instrument = i;
        p.quantity = o.quantity;
        p.openPrice = price;
        p.openTime = System.currentTimeMillis();
        o.account.positions.put(p.code, p);
        o.status = OrderStatusEnum.FILLED;
        o.account.orders.remove(o.id);
        history(o, OrderHistoryStatusEnum.ORDER_FILLED, o.quantity, price);
        orderEvent(o, price);
        protect(p, o.stopLoss, o.takeProfit);
        return p;
    }

    /** Closes part of a position (all of it when quantity is 0 or more than it holds) at the current quote. */
    void close(Position p, double quantity) {
        double q = quantity == 0 || Math.abs(quantity) >= Math.abs(p.quantity) ? p.quantity : Math.copySign(Math.abs(quantity), p.quantity);
        Instrument i = p.instrument;
        double price = closePrice(i, q);
        Account a = p.account;
        a.balance += market.convert(q * (price - p.openPrice), i.currency(), a.currency) - cost(a, i, q, price)[1];
        p.quantity -= q;
        Order o = newOrder(a, i, OrderTypeEnum.MARKET, -q);
        o.positionCode = p.code;
        o.status = OrderStatusEnum.FILLED;
        history(o, OrderHistoryStatusEnum.ORDER_FILLED, -q, price);
        orderEvent(o, price);
        settle(p);
    }

    /** After a position shrank: drops it when flat, else fits its protection orders to what is left. */
    void settle(Position p) {
        boolean flat = Math.abs(p.quantity) < 1e-9;
        if (flat) p.account.positions.remove(p.code);
        for (Order o : new ArrayList<>(p.account.orders.values())) {
            if (!o.positionCode.equals(p.code)) continue;
            if (flat) cancel(o);
            else o.quantity = -p.quantity;
        }
    }

    /** Sets a position's stop loss and take profit (NaN removes one) as an OCO pair of orders. */
    void protect(Position p, double stopLoss, double takeProfit) {
        Order[] current = protections(p);
        double[] prices = {stopLoss, takeProfit};
        OrderTypeEnum[] types = {OrderTypeEnum.STOP, OrderTypeEnum.LIMIT};
        for (int k = 0; k < 2; k++) {
            if (Double.isNaN(prices[k])) {
                if (current[k] != null) cancel(current[k]);
            } else if (current[k] != null) {
                current[k].price = prices[k];
                current[k].version++;
            } else {
                Order o = newOrder(p.account, p.instrument, types[k], -p.quantity);
                o.price = prices[k];
                o.positionCode = p.code;
                o.group = "OCO-" + p.code;
                p.account.orders.put(o.id, o);
                history(o, OrderHistoryStatusEnum.ORDER_PLACED, 0, o.price);
            }
        }
    }

    Order[] protections(Position p) {
        Order[] r = new Order[2];
        for (Order o : p.account.orders.values()) {
            if (o.positionCode.equals(p.code)) r[o.type == OrderTypeEnum.STOP ? 0 : 1] = o;
        }
        return r;
    }

    Order newOrder(Account a, Instrument i, OrderTypeEnum type, double quantity) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.account = a;
        o.instrument = i;
        o.type = type;
        o.quantity = quantity;
        o.created = System.currentTimeMillis();
        return o;
    }

    void cancel(Order o) {
        o.status = OrderStatusEnum.CANCELED;
        o.account.orders.remove(o.id);
        history(o, OrderHistoryStatusEnum.ORDER_CANCELED, 0, o.price);
    }

    boolean triggered(Order o) {
        Instrument i = o.instrument;
        double quote = o.buy() ? i.ask() : i.bid();
        boolean below = quote <= o.price, above = quote >= o.price;
        return o.type == OrderTypeEnum.LIMIT ? (o.buy() ? below : above) : (o.buy() ? above : below);
    }

    /** Each step of the market: fills crossed orders, expires old ones, and checks margin. */
    void onTick() {
        long now = System.currentTimeMillis();
        for (User u : server.users.values()) {
            for (Account a : u.accounts) {
                for (Order o : new ArrayList<>(a.orders.values())) {
                    if (!a.orders.containsKey(o.id)) continue; // went with its OCO partner
                    if (o.expireTime > 0 && now >= o.expireTime) {
                        o.status = OrderStatusEnum.EXPIRED;
                        a.orders.remove(o.id);
                        history(o, OrderHistoryStatusEnum.ORDER_CANCELED, 0, o.price);
                    } else if (triggered(o)) {
                        Position p = a.positions.get(o.positionCode);
                        if (o.positionCode.isEmpty()) {
                            fill(o);
                        } else if (p == null) {
                            cancel(o);
                        } else {
                            for (Order other : protections(p)) if (other != null && other != o) cancel(other);
                            a.orders.remove(o.id);
                            close(p, 0);
                        }
                    }
                }
                checkMargin(u, a);
            }
        }
    }

    /** A margin call when equity falls below the margin; below half of it every position is closed. */
    void checkMargin(User u, Account a) {
        double m = margin(a), e = equity(a);
        if (m <= 0 || e >= m) {
            a.marginCalled = false;
            return;
        }
        MarginCallEventTO ev = new MarginCallEventTO();
        ev.accountKey = a.key();
        ev.value = Decimal.encode(Math.round(e / m * 10000) / 100.0);
        if (e < m / 2) {
            for (Position p : new ArrayList<>(a.positions.values())) close(p, 0);
            ev.eventSubType = MarginCallEventTypeEnum.LIQUIDATION_COMPLETE;
        } else if (!a.marginCalled) {
            ev.eventSubType = MarginCallEventTypeEnum.MARGIN_CALL;
        } else {
            return;
        }
        a.marginCalled = true;
        push(u, ev, EventTypeEnum.MARGIN_CALL);
    }

    void orderEvent(Order o, double price) {
        OrderEventTO ev = new OrderEventTO();
        ev.order = toTO(o);
        ev.order.price = Decimal.encode(price);
        ev.error = ErrorTO.EMPTY;
        push(o.account.user, ev, EventTypeEnum.ORDER_FILLED);
    }

    static void push(User u, EventTO ev, EventTypeEnum type) {
        ev.eventType = type;
        ev.timestamp = System.currentTimeMillis();
        u.events.add(ev);
    }

    void history(Order o, OrderHistoryStatusEnum status, double filled, double price) {
        OrderHistoryTO h = new OrderHistoryTO();
        h.orderId = o.id;
        h.instrument = o.instrument.toTO();
        h.quantity = Decimal.encode(o.quantity);
        h.filledQuantity = Decimal.encode(filled);
        h.price = Double.isNaN(price) ? 0 : Decimal.encode(price);
        h.time = System.currentTimeMillis();
        h.side = o.buy() ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
        h.type = o.type;
        h.status = status;
        o.account.history.add(h);
    }

    // ---------------------------------------------------------------- feeds

    OrderTO toTO(Order o) {
        OrderTO t = new OrderTO();
        t.orderId = o.id;
        t.orderGroupId = o.group;
        t.code = o.id;
        t.note = o.positionCode;
        t.accountKey = o.account.key();
        t.instrument = o.instrument.toTO();
        t.side = o.buy() ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
        t.type = o.type;
        t.status = o.status;
        t.expirationEnum = o.expiration;
        t.quantity = Decimal.encode(o.quantity);
        if (!Double.isNaN(o.price)) {
            t.price = Decimal.encode(o.price);
            if (o.type == OrderTypeEnum.STOP) t.triggerPrice = t.price;
            else t.limitPrice = t.price;
        }
        t.creationTime = o.created;
        t.version = o.version;
        t.cancelable = o.status == OrderStatusEnum.WORKING;
        t.otoAvailable = o.positionCode.isEmpty();
        t.stopLoss = protection("", o.stopLoss, -o.quantity);
        t.takeProfit = protection("", o.takeProfit, -o.quantity);
        return t;
    }

    static ProtectionOrderTO protection(String id, double price, double quantity) {
        ProtectionOrderTO t = new ProtectionOrderTO();
        t.orderId = id;
        if (!Double.isNaN(price)) {
            t.price = Decimal.encode(price);
            t.quantity = Decimal.encode(quantity);
        }
        return t;
    }

    OrderResponseTO orders(User u) {
        OrderResponseTO r = new OrderResponseTO();
        for (Account a : u.accounts) for (Order o : a.orders.values()) r.orders.add(toTO(o));
        return r;
    }

    PositionTO toTO(Position p) {
        PositionTO t = new PositionTO();
        t.code = p.code;
        t.accountKey = p.account.key();
        t.instrument = p.instrument.toTO();
        t.quantity = Decimal.encode(p.quantity);
        t.openPrice = Decimal.encode(p.instrument.round(p.openPrice));
        t.marketValue = Decimal.encode(round2(market.convert(p.quantity * closePrice(p.instrument, p.quantity), p.instrument.currency(), p.account.currency)));
        t.plOpen = Decimal.encode(round2(pl(p)));
        t.openTime = p.openTime;
        Order[] pr = protections(p);
        if (pr[0] != null) t.stopLoss = protection(pr[0].id, pr[0].price, pr[0].quantity);
        if (pr[1] != null) t.takeProfit = protection(pr[1].id, pr[1].price, pr[1].quantity);
        return t;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Single positions, the net position of each account and instrument, and the net P/L in US dollars. */
    PositionResponseTO positions(User u) {
        PositionResponseTO r = new PositionResponseTO();
        double netPl = 0;
        for (Account a : u.accounts) {
            Map<Instrument, List<Position>> byInstrument = new LinkedHashMap<>();
            for (Position p : a.positions.values()) {
                r.positions.add(toTO(p));
                byInstrument.computeIfAbsent(p.instrument, k -> new ArrayList<>()).add(p);
                netPl += market.convert(pl(p), a.currency, "USD");
            }
            for (List<Position> list : byInstrument.values()) {
                Position net = new Position();
                net.account = a;
                net.instrument = list.get(0).instrument;
                net.code = "NET-" + a.id + "-" + net.instrument.symbol;
                double cost = 0;
                for (Position p : list) {
                    net.quantity += p.quantity;
                    cost += p.quantity * p.openPrice;
                    net.openTime = Math.max(net.openTime, p.openTime);
                }
                net.openPrice = Math.abs(net.quantity) < 1e-9 ? 0 : cost / net.quantity;
                PositionTO t = toTO(net);
                double pl = 0;
                for (Position p : list) pl += pl(p);
                t.plOpen = Decimal.encode(round2(pl));
                r.aggregatedPositions.add(t);
            }
        }
        r.netPl = Decimal.encode(round2(netPl));
        return r;
    }

    /** A position and the opposite positions it can be closed by, with the profit of each pairing. */
    Object closeBy(User u, ClosePositionRequestTO request) {
        Position p = position(u, request.positionCode);
        if (p == null) return new ErrorTO("error_position_missing", "Position not found");
        PositionCloseByResponseTO r = new PositionCloseByResponseTO();
        r.position = toTO(p);
        for (Position other : p.account.positions.values()) {
            if (other.instrument != p.instrument || other.quantity * p.quantity >= 0) continue;
            r.positions.add(toTO(other));
            r.profits.add(Decimal.encode(round2(closeByProfit(p, other))));
        }
        r.error = ErrorTO.EMPTY;
        return r;
    }

    /** What closing the smaller of two opposite positions against the other yields: the spread of their open prices. */
    double closeByProfit(Position a, Position b) {
        double q = Math.min(Math.abs(a.quantity), Math.abs(b.quantity));
        Position longP = a.quantity > 0 ? a : b, shortP = longP == a ? b : a;
        return market.convert(q * (shortP.openPrice - longP.openPrice), a.instrument.currency(), a.account.currency);
    }

    Position position(User u, String code) {
        for (Account a : u.accounts) if (a.positions.containsKey(code)) return a.positions.get(code);
        return null;
    }

    Order order(User u, String id) {
        for (Account a : u.accounts) if (a.orders.containsKey(id)) return a.orders.get(id);
        return null;
    }

    // ---------------------------------------------------------------- actions

    OrderCancelResponse cancel(User u, OrderCancelRequest request) {
        OrderCancelResponse r = new OrderCancelResponse();
        Order o = order(u, request.orderId);
        if (o == null) {
            r.error = new ErrorTO("error_order_missing", "Order not found or no longer working");
            return r;
        }
        for (Order other : new ArrayList<>(o.account.orders.values())) {
            if (other == o || (!o.group.isEmpty() && o.group.equals(other.group))) cancel(other);
        }
        r.error = ErrorTO.EMPTY;
        return r;
    }

    /** With a position code, that position; else the account's positions of the instrument on the quantity's side, oldest first. */
    ClosePositionResponseTO close(User u, ClosePositionRequestTO request) {
        ClosePositionResponseTO r = new ClosePositionResponseTO();
        double q = request.quantity == 0 ? 0 : Decimal.toDouble(request.quantity);
        if (request.positionCode != null && !request.positionCode.isEmpty()) {
            Position p = position(u, request.positionCode);
            if (p == null) {
                r.error = new ErrorTO("error_position_missing", "Position not found");
                return r;
            }
            close(p, q);
            r.error = ErrorTO.EMPTY;
            return r;
        }
        Account a = u.account(request.accountKey.id);
        List<Position> matching = new ArrayList<>();
        if (a != null) {
            for (Position p : a.positions.values()) {
                if (p.instrument.id == request.instrumentId && (q == 0 || p.quantity * q > 0)) matching.add(p);
            }
        }
        if (matching.isEmpty()) {
            r.error = new ErrorTO("error_position_missing", "No position to close");
            return r;
        }
        double left = Math.abs(q);
        for (Position p : matching) {
            if (q != 0 && left <= 1e-9) break;
            double part = q == 0 ? 0 : Math.min(left, Math.abs(p.quantity));
            left -= part;
            close(p, part == Math.abs(p.quantity) ? 0 : part);
        }
        r.error = ErrorTO.EMPTY;
        return r;
    }

    CloseAllPositionResponseTO closeAll(User u, CloseAllPositionRequestTO request) {
        CloseAllPositionResponseTO r = new CloseAllPositionResponseTO();
        int closed = 0;
        for (Account a : u.accounts) {
            if (request.accountKey.id != 0 && a.id != request.accountKey.id) continue;
            for (Position p : new ArrayList<>(a.positions.values())) {
                close(p, 0);
                closed++;
            }
        }
        r.error = closed == 0 ? new ErrorTO("error_position_missing", "No positions to close") : ErrorTO.EMPTY;
        return r;
    }

    /** Closes two opposite positions of one account and instrument against each other, by the smaller quantity. */
    PositionCloseByResponseTO closeBy(User u, List<?> pair) {
        PositionCloseByResponseTO r = new PositionCloseByResponseTO();
        Position[] ps = new Position[2];
        for (int k = 0; k < 2 && k < pair.size(); k++) {
            Object item = pair.get(k);
            ps[k] = position(u, item instanceof PositionTO ? ((PositionTO) item).code : String.valueOf(item));
        }
        if (ps[0] == null || ps[1] == null) {
            r.error = new ErrorTO("error_position_missing", "Position not found");
        } else if (ps[0].account != ps[1].account || ps[0].instrument != ps[1].instrument || ps[0].quantity * ps[1].quantity >= 0) {
            r.error = new ErrorTO("error_close_by", "Only opposite positions of one account and instrument can be closed by each other");
        } else {
            double profit = closeByProfit(ps[0], ps[1]);
            double q = Math.min(Math.abs(ps[0].quantity), Math.abs(ps[1].quantity));
            ps[0].account.balance += profit;
            r.position = toTO(ps[0]);
            for (Position p : ps) {
                Order o = newOrder(p.account, p.instrument, OrderTypeEnum.MARKET, -Math.copySign(q, p.quantity));
                o.positionCode = p.code;
                history(o, OrderHistoryStatusEnum.ORDER_FILLED, o.quantity, p.openPrice);
                p.quantity -= Math.copySign(q, p.quantity);
                settle(p);
            }
            r.profits.add(Decimal.encode(round2(profit)));
            r.error = ErrorTO.EMPTY;
        }
        return r;
    }

    // ---------------------------------------------------------------- order editor

    /** What an editor request asks for, resolved against the server's state. */
    final class Ticket {
        Account account;
        Instrument instrument;
        Order order;
        Position position;
        OrderEntryTypeEnum entry;
        double quantity, price = Double.NaN, stopLoss = Double.NaN, takeProfit = Double.NaN;
        long expireTime;
        OrderExpirationEnum expiration = OrderExpirationEnum.GTC;
        boolean buy = true;
        ErrorTO error = ErrorTO.EMPTY;

        /** The request's context, else what the feed id names: "oe_<SYM>", "oe_<ACTION>", "oe_<action>_<SYM>". */
        Ticket(StandInServer.Session s, String feedId, OrderEditorRequest request) {
            OrderEditorContextTO c = request == null ? new OrderEditorContextTO() : request.context;
            String symbol = c.symbol, action = c.action == null ? "" : c.action;
            String id = feedId == null ? "" : feedId.substring(feedId.lastIndexOf('/') + 1);
            if (id.startsWith("oe_")) {
                for (String part : id.substring(3).split("_")) {
                    if (market.instruments.containsKey(part)) {
                        if (symbol == null || symbol.isEmpty()) symbol = part;
                    } else if (action.isEmpty()) {
                        action = part;
                    }
                }
            }
            User u = s.user;
            if (c.orderId != null && !c.orderId.isEmpty()) order = order(u, c.orderId);
            if (c.positionCode != null && !c.positionCode.isEmpty()) position = position(u, c.positionCode);
            account = order != null ? order.account : position != null ? position.account : c.accountKey == null ? null : u.account(c.accountKey.id);
            if (account == null) account = s.selectedAccount();
            instrument = order != null ? order.instrument : position != null ? position.instrument : market.instruments.get(symbol);
            OrderTemplateTO t = request == null ? null : request.template;
            OrderTemplateTO main = t instanceof ProtectedOrderTemplateTO ? ((ProtectedOrderTemplateTO) t).main : t;
            entry = main == null || main.entryType == null || main.entryType.type == null ? OrderEntryTypeEnum.UNDEFINED : main.entryType.type;
            if (main != null) {
                quantity = main.quantity == 0 ? 0 : Math.abs(Decimal.toDouble(main.quantity));
                expireTime = main.expireTime;
                if (main.expiration != null && main.expiration != OrderExpirationEnum.UNDEFINED) expiration = main.expiration;
                if (main instanceof PricedOrderTemplateTO && ((PricedOrderTemplateTO) main).price != 0) price = Decimal.toDouble(((PricedOrderTemplateTO) main).price);
                buy = main.side == OrderOperationEnum.SELL ? false : main.side == OrderOperationEnum.BUY || !action.toLowerCase().contains("sell");
            }
            if (t instanceof ProtectedOrderTemplateTO) {
                ProtectedOrderTemplateTO p = (ProtectedOrderTemplateTO) t;
                if (p.stopLoss != null && p.stopLoss.price != 0) stopLoss = Decimal.toDouble(p.stopLoss.price);
                if (p.takeProfit != null && p.takeProfit.price != 0) takeProfit = Decimal.toDouble(p.takeProfit.price);
            }
            if (order != null) {
                buy = order.buy();
                if (quantity == 0) quantity = Math.abs(order.quantity);
                // a cash order's editor starts with no type, as a new one does, until the app picks the order's
                if (entry == OrderEntryTypeEnum.UNDEFINED && !order.account.cash || entry == OrderEntryTypeEnum.MODIFY) entry = order.type == OrderTypeEnum.STOP ? OrderEntryTypeEnum.STOP : OrderEntryTypeEnum.LIMIT;
            }
            if (position != null) {
                buy = position.quantity < 0; // closing trades against the position
                if (entry == OrderEntryTypeEnum.UNDEFINED) entry = action.toUpperCase().contains("CLOSE") ? OrderEntryTypeEnum.CLOSE_POSITION : OrderEntryTypeEnum.MODIFY;
                if (quantity == 0 && (entry == OrderEntryTypeEnum.CLOSE_POSITION || entry == OrderEntryTypeEnum.CLOSE)) quantity = Math.abs(position.quantity);
            }
            if (instrument == null) error = new ErrorTO("error_instrument_missing", "Unknown instrument " + symbol);
            else if ((c.orderId != null && !c.orderId.isEmpty() && order == null) || (c.positionCode != null && !c.positionCode.isEmpty() && position == null)) {
                error = new ErrorTO("error_order_missing", "The order or position is no longer open");
            }
        }

        boolean closing() {
            return entry == OrderEntryTypeEnum.CLOSE_POSITION || entry == OrderEntryTypeEnum.CLOSE;
        }

        boolean market() {
            return entry == OrderEntryTypeEnum.MARKET || entry == OrderEntryTypeEnum.MARKET_ALT || entry == OrderEntryTypeEnum.MARGIN || entry == OrderEntryTypeEnum.CASH;
        }

        boolean stop() {
            return entry == OrderEntryTypeEnum.STOP || entry == OrderEntryTypeEnum.STOP_ALT;
        }

        double quote() {
            return buy ? instrument.ask() : instrument.bid();
        }

        /** The price the order would fill at, or is entered at. */
        double fillPrice() {
            return market() || closing() || Double.isNaN(price) ? quote() : price;
        }

        /** {min quantity, max quantity, step} for the instrument. */
        double[] sizes() {
            switch (instrument.type) {
                case "FOREX": return new double[]{1000, 10_000_000, 1000};
                case "CRYPTO": return new double[]{0.01, 100, 0.01};
                default: return new double[]{1, 100_000, 1};
            }
        }

        /** {min, max} of an entry price: limit orders below the quote when buying, stop orders above. */
        double[] priceRange(boolean limit, boolean buying, double ref) {
            double tick = instrument.tick();
            boolean belowQuote = limit == buying;
            return belowQuote ? new double[]{instrument.round(ref * 0.5), instrument.round(ref - tick)}
                    : new double[]{instrument.round(ref + tick), instrument.round(ref * 1.5)};
        }

        OrderValidationParamsTO params() {
            if (instrument == null || entry == OrderEntryTypeEnum.UNDEFINED) return new EmptyOrderValidationParamsTO();
            double[] s = sizes();
            if (entry == OrderEntryTypeEnum.CASH || (account != null && account.cash && !closing())) {
                AbstractCashOrderValidationParamsTO c = new AbstractCashOrderValidationParamsTO();
                c.minSpend = Decimal.encode(round2(market.convert(s[0] * quote(), instrument.currency(), account.currency)));
                c.maxSpend = Decimal.encode(round2(Math.max(0, available(account))));
                return c;
            }
            if (closing()) {
                SizedOrderValidationParamsTO z = new SizedOrderValidationParamsTO();
                sized(z, s[0], position == null ? s[1] : Math.abs(position.quantity), s[2]);
                return z;
            }
            ProtectedOrderValidationParamsTO p = new ProtectedOrderValidationParamsTO();
            sized(p, s[0], s[1], s[2]);
            double[] range = market() ? new double[]{quote(), quote()} : priceRange(!stop(), buy, quote());
            p.minPrice = Decimal.encode(range[0]);
            p.maxPrice = Decimal.encode(range[1]);
            // protections of a long stop below and take profit above the entry; the other way round for a short
            double entryPrice = position != null ? closePrice(instrument, position.quantity) : fillPrice();
            boolean longSide = position != null ? position.quantity > 0 : buy;
            double[] sl = priceRange(false, !longSide, entryPrice), tp = priceRange(true, !longSide, entryPrice);
            p.stopLoss = new StopAttachOrderValidationParamsTO();
            p.stopLoss.minPrice = Decimal.encode(sl[0]);
            p.stopLoss.maxPrice = Decimal.encode(sl[1]);
            p.takeProfit = new PricedOrderValidationParamsTO();
            p.takeProfit.minPrice = Decimal.encode(tp[0]);
            p.takeProfit.maxPrice = Decimal.encode(tp[1]);
            // a working order or a position is modified; a new order is submitted
            p.canModify = order != null || position != null;
            p.canSubmit = order == null && position == null;
            return p;
        }

        void sized(SizedOrderValidationParamsTO z, double min, double max, double step) {
            z.minQuantity = Decimal.encode(min);
            z.maxQuantity = Decimal.encode(max);
            z.quantityStep = Decimal.encode(step);
        }

        /** The first rule the request breaks, or EMPTY. */
        ErrorTO validate(OrderValidationParamsTO params) {
            if (error != ErrorTO.EMPTY) return error;
            if (params instanceof EmptyOrderValidationParamsTO) return new ErrorTO("error_entry_type", "Choose an order type");
            if (position != null && !closing()) return checkProtections(params);
            if (params instanceof AbstractCashOrderValidationParamsTO) {
                // a cash order spends within what the account holds: its value in the account's currency
                AbstractCashOrderValidationParamsTO c = (AbstractCashOrderValidationParamsTO) params;
                double spend = round2(market.convert(quantity * fillPrice(), instrument.currency(), account.currency));
                if (spend < Decimal.toDouble(c.minSpend) - 1e-9 || spend > Decimal.toDouble(c.maxSpend) + 1e-9) {
                    return new ErrorTO("error_spend", "Amount must be between " + Decimal.format(c.minSpend) + " and " + Decimal.format(c.maxSpend));
                }
                return ErrorTO.EMPTY;
            }
            double[] s = sizes();
            double max = params instanceof SizedOrderValidationParamsTO ? Decimal.toDouble(((SizedOrderValidationParamsTO) params).maxQuantity) : s[1];
            if (quantity < s[0] - 1e-9 || quantity > max + 1e-9) {
                return new ErrorTO("error_quantity", "Quantity must be between " + fmt(s[0]) + " and " + fmt(max));
            }
            if (Math.abs(quantity / s[2] - Math.round(quantity / s[2])) > 1e-6) {
                return new ErrorTO("error_quantity_step", "Quantity must be a multiple of " + fmt(s[2]));
            }
            if (params instanceof PricedOrderValidationParamsTO && !market() && !closing()) {
                PricedOrderValidationParamsTO p = (PricedOrderValidationParamsTO) params;
                if (Double.isNaN(price) || price < Decimal.toDouble(p.minPrice) - 1e-12 || price > Decimal.toDouble(p.maxPrice) + 1e-12) {
                    return new ErrorTO("error_price", (stop() ? "Stop" : "Limit") + " price must be between " + Decimal.format(p.minPrice) + " and " + Decimal.format(p.maxPrice));
                }
            }
            if (expiration == OrderExpirationEnum.GTD && expireTime <= System.currentTimeMillis() && !market()) {
                return new ErrorTO("error_expiration", "Expiration date must be in the future");
            }
            return checkProtections(params);
        }

        ErrorTO checkProtections(OrderValidationParamsTO params) {
            if (!(params instanceof ProtectedOrderValidationParamsTO)) return ErrorTO.EMPTY;
            ProtectedOrderValidationParamsTO p = (ProtectedOrderValidationParamsTO) params;
            if (!Double.isNaN(stopLoss) && (stopLoss < Decimal.toDouble(p.stopLoss.minPrice) || stopLoss > Decimal.toDouble(p.stopLoss.maxPrice))) {
                return new ErrorTO("error_stop_loss", "Stop loss must be between " + Decimal.format(p.stopLoss.minPrice) + " and " + Decimal.format(p.stopLoss.maxPrice));
            }
            if (!Double.isNaN(takeProfit) && (takeProfit < Decimal.toDouble(p.takeProfit.minPrice) || takeProfit > Decimal.toDouble(p.takeProfit.maxPrice))) {
                return new ErrorTO("error_take_profit", "Take profit must be between " + Decimal.format(p.takeProfit.minPrice) + " and " + Decimal.format(p.takeProfit.maxPrice));
            }
            return ErrorTO.EMPTY;
        }

        /** Price, quantity, margin and commission of the order; an error when the margin is not there. */
        OrderIssueDetailsTO issue() {
            OrderIssueDetailsTO d = new OrderIssueDetailsTO();
            if (instrument == null) return d;
            double price = fillPrice();
            d.price = Double.isNaN(price) ? 0 : Decimal.encode(price);
            d.quantity = Decimal.encode(buy ? quantity : -quantity);
            if (Double.isNaN(price) || quantity == 0) return d;
            double[] c = cost(account, instrument, quantity, price);
            boolean opening = position == null && order == null;
            d.margin = Decimal.encode(round2(opening ? c[0] : 0));
            d.commission = Decimal.encode(round2(c[1]));
            d.error = opening && c[0] + c[1] > available(account)
                    ? new ErrorTO("error_insufficient_margin", "Not enough funds: the order needs " + fmt(round2(c[0] + c[1])) + " " + account.currency + ", available " + fmt(round2(available(account))))
                    : ErrorTO.EMPTY;
            return d;
        }

        ListTO<OrderEntryTypeTO> entryTypes() {
            ListTO<OrderEntryTypeTO> list = new ListTO<>();
            OrderEntryTypeEnum[] types = position != null ? new OrderEntryTypeEnum[]{OrderEntryTypeEnum.CLOSE_POSITION, OrderEntryTypeEnum.MODIFY}
                    : order != null ? new OrderEntryTypeEnum[]{order.type == OrderTypeEnum.STOP ? OrderEntryTypeEnum.STOP : OrderEntryTypeEnum.LIMIT}
                    : new OrderEntryTypeEnum[]{OrderEntryTypeEnum.MARKET, OrderEntryTypeEnum.LIMIT, OrderEntryTypeEnum.STOP};
            for (OrderEntryTypeEnum e : types) {
                OrderEntryTypeTO t = new OrderEntryTypeTO();
                t.type = e;
                list.add(t);
            }
            return list;
        }

        OrderEditorResponse response(OrderEditorRequest request) {
            OrderEditorResponse r = new OrderEditorResponse();
            OrderEditorTO e = new OrderEditorTO();
            OrderEditorContextTO c = new OrderEditorContextTO();
            if (request != null) c.action = request.context.action;
            c.accountKey = account.key();
            if (instrument != null) {
                c.symbol = instrument.symbol;
                e.quote = instrument.quote();
                e.instrument = instrument.toTO();
            }
            if (order != null) c.orderId = order.id;
            if (position != null) c.positionCode = position.code;
            e.context = c;
            e.entryTypes = entryTypes();
            e.validationParams = params();
            r.orderEditor = e;
            r.validationDetails = new OrderValidationDetailsTO();
            r.validationDetails.params = e.validationParams;
            r.validationDetails.error = e.validationParams instanceof EmptyOrderValidationParamsTO ? ErrorTO.EMPTY : validate(e.validationParams);
            // the expirations of an order that waits for its price; a market order fills at once, a position has none
            if (instrument != null && position == null && !market() && !closing() && entry != OrderEntryTypeEnum.UNDEFINED) {
                r.validationDetails.values.addAll(List.of(OrderExpirationEnum.GTC, OrderExpirationEnum.DAY, OrderExpirationEnum.GTD));
            }
            r.issueDetails = issue();
            r.error = error;
            return r;
        }
    }

    /** The currencies a cash order on the symbol exchanges: a pair's two, else the instrument against its quote currency. */
    CashOrderParametersResponse cashParameters(CashOrderParametersRequest request) {
        CashOrderParametersResponse r = new CashOrderParametersResponse();
        Market.Instrument i = market.instruments.get(request.symbol);
        if (i == null) {
            r.error = new ErrorTO("error_instrument_missing", "Unknown instrument " + request.symbol);
            return r;
        }
        r.parameters.baseCurrency = i.type.equals("FOREX") ? i.symbol.substring(0, 3) : i.symbol;
        r.parameters.quoteCurrency = i.currency();
        return r;
    }

    /** The order editor feed: the model for the request, its validation and what issuing it would cost. */
    OrderEditorResponse editor(StandInServer.Session s, String feedId, OrderEditorRequest request) {
        return new Ticket(s, feedId, request).response(request);
    }

    /** The order editor action: places, modifies or closes as the request says, or answers why not. */
    OrderEditorResponse issue(StandInServer.Session s, OrderEditorRequest request) {
        Ticket t = new Ticket(s, null, request);
        if (t.entry == OrderEntryTypeEnum.UNDEFINED && request.oneClick) t.entry = OrderEntryTypeEnum.MARKET;
        if (t.quantity == 0 && request.oneClick && t.instrument != null) t.quantity = t.sizes()[0];
        OrderEditorResponse r = t.response(request);
        ErrorTO error = r.validationDetails.error;
        if (error == ErrorTO.EMPTY && r.issueDetails.error != null && r.issueDetails.error != ErrorTO.EMPTY && r.issueDetails.error.code != null) error = r.issueDetails.error;
        if (error != ErrorTO.EMPTY) {
            r.error = error;
            return r;
        }
        double signed = t.buy ? t.quantity : -t.quantity;
        if (t.position != null) {
            if (t.closing()) close(t.position, t.quantity);
            else protect(t.position, t.stopLoss, t.takeProfit);
        } else if (t.order != null) {
            Order o = t.order;
            o.quantity = signed;
            if (!Double.isNaN(t.price)) o.price = t.price;
            o.stopLoss = t.stopLoss;
            o.takeProfit = t.takeProfit;
            o.expiration = t.expiration;
            o.expireTime = expiry(t.expiration, t.expireTime);
            o.version++;
            history(o, OrderHistoryStatusEnum.ORDER_WORKING, 0, o.price);
        } else {
            Order o = newOrder(t.account, t.instrument, t.market() ? OrderTypeEnum.MARKET : t.stop() ? OrderTypeEnum.STOP : OrderTypeEnum.LIMIT, signed);
            o.stopLoss = t.stopLoss;
            o.takeProfit = t.takeProfit;
            history(o, OrderHistoryStatusEnum.ORDER_PLACED, 0, t.price);
            if (t.market()) {
                fill(o);
            } else {
                o.price = t.price;
                o.expiration = t.expiration;
                o.expireTime = expiry(t.expiration, t.expireTime);
                t.account.orders.put(o.id, o);
            }
            r.orderEditor.context.orderId = o.id;
        }
        r.error = ErrorTO.EMPTY;
        return r;
    }

    /** DAY orders end at midnight UTC, GTD ones at their time; others work until cancelled. */
    static long expiry(OrderExpirationEnum expiration, long time) {
        if (expiration == OrderExpirationEnum.DAY) return LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return expiration == OrderExpirationEnum.GTD ? time : 0;
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
