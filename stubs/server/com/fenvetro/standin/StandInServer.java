package com.fenvetro.standin;

import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCopyResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.MapTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ChunkedInputStream;
import app.core.TransferObject;
import app.core.TransportChannel;

/**
 * Stand-in trading server (no real one can be had): a small in-memory server that speaks the app's
 * pipestone protocol over TCP on 127.0.0.1, with the app's own transfer objects, plus an HTTP
 * server on the same address for statements, news articles and portal pages. It keeps users,
 * accounts, instruments with moving quotes, watchlists, orders, positions and history in memory
 * and computes every answer from that state and the request ({@link Market}, {@link Trading},
 * {@link Portal}).
 * <p>
 * Requests are told apart by their transfer object's class; requests that carry none (null) by
 * words in the provider's name (e.g. "...Orders...", "...Events...", "...UserInfo...").
 * <p>
 * Start: {@code java -cp <app classes> com.fenvetro.standin.StandInServer [port]} (port 0 or none
 * takes a free port); it prints {@code listening on 127.0.0.1:<port>}. Users: demo/demo123 and
 * trader/trader123; cash/cash123 has one USD cash account.
 */
public class StandInServer {
    public static final int PROTOCOL_VERSION = 35;
    public static final long TOKEN_LIFETIME_MS = 3_600_000L;

    final ServerSocket socket;
    final Market market = new Market();
    final Trading trading = new Trading(this);
    final Portal portal;
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private volatile boolean stopped;

    public StandInServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        portal = new Portal(this);
        addUser("demo", "demo123", 10_000);
        addUser("trader", "trader123", 25_000);
        User cash = addUser("cash", "cash123", 5_000);
        cash.accounts.remove(1);
        cash.accounts.get(0).cash = true;
        // the watchlists the server publishes, to every user: read-only, listed after the own ones, copied into own ones
        for (User user : users.values()) {
            user.addPublicWatchlist("Top movers", new ArrayList<>(List.of("BTCUSD", "XAUUSD", "AAPL")));
            user.addPublicWatchlist("Forex majors", new ArrayList<>(List.of("EURUSD", "USDJPY")));
        }
        market.onTick = this::onTick;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on 127.0.0.1:" + server.getPort() + " (http " + server.portal.base() + ")");
        server.run();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Accepts connections on a daemon thread. */
    public StandInServer start() {
        Thread t = new Thread(this::run, "standin-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void run() {
        market.start();
        portal.http.start();
        while (!stopped) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!stopped) e.printStackTrace();
            }
        }
    }

    public void stop() throws IOException {
        stopped = true;
        market.stop();
        portal.http.stop(0);
        socket.close();
        for (Session s : sessions.values()) s.close();
    }

    User addUser(String name, String password, double balance) {
        User u = new User(name, password, users.size() + 1);
        u.accounts.add(new Account(u, u.id * 100 + 1, "USD", balance, PlatformTypeEnum.DEMO));
        u.accounts.add(new Account(u, u.id * 100 + 2, "EUR", balance / 2, PlatformTypeEnum.LIVE));
        u.addWatchlist("Majors", new ArrayList<>(List.of("EURUSD", "GBPUSD", "USDJPY")));
        users.put(name, u);
        return u;
    }

    synchronized void onTick() {
        trading.onTick();
        portal.onTick();
    }

    /** A new session token of the user: {token, valid until}. */
    String[] issueToken(User user) {
        String token = UUID.randomUUID().toString();
        long validUntil = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        tokens.put(token, user);
        tokenExpiry.put(token, validUntil);
        return new String[]{token, String.valueOf(validUntil)};
    }

    // ---------------------------------------------------------------- connection

    void serve(Socket s) {
        Session session = null;
        try {
            s.setTcpNoDelay(true);
            ChunkedInputStream in = new ChunkedInputStream(s.getInputStream());
            ArrayReader hello = new ArrayReader(TransportChannel.readChunk(in), PROTOCOL_VERSION);
            String magic = hello.readString();
            int version = Math.min(hello.readInt(), PROTOCOL_VERSION);
            String wanted = hello.readString();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            ArrayWriter w = new ArrayWriter(reply, version);
            if (!"pipestone".equals(magic)) {
                w.writeInt(-1);
                w.writeString("Not a pipestone client");
                TransportChannel.writeChunk(s.getOutputStream(), reply.toByteArray());
                s.close();
                return;
            }
            boolean restored = wanted != null && sessions.containsKey(wanted);
            session = restored ? sessions.get(wanted) : new Session(this, UUID.randomUUID().toString());
            sessions.put(session.id, session);
            session.attach(s, version);
            w.writeInt(version);
            w.writeString(session.id);
            w.writeBoolean(restored);
            TransportChannel.writeChunk(s.getOutputStream(), reply.toByteArray());
            session.loop(in);
        } catch (IOException e) {
            // the client went away
        } finally {
            if (session != null) session.detach(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---------------------------------------------------------------- requests

    static boolean named(String provider, String... words) {
        String p = provider.toLowerCase();
        for (String w : words) if (!p.contains(w)) return false;
        return true;
    }

    /** Answers an action; the result is the response object, or an ErrorTO that fails it. */
    synchronized Object act(Session session, String provider, Object request) {
        if (request instanceof LoginRequestTO) {
            return login(session, (LoginRequestTO) request);
        }
        User user = session.user;
        if (user == null) {
            return new ErrorTO("error_not_authorized", "Not logged in");
        }
        if (request instanceof WatchlistCreateRequestTO) {
            WatchlistWithContentTO c = ((WatchlistCreateRequestTO) request).watchlistWithContent;
            WatchlistCreateResponseTO r = new WatchlistCreateResponseTO();
            if (user.watchlistNamed(c.watchlist.name) != null) {
                r.error = new ErrorTO("error_watchlist_name", "Watchlist was not created - watchlist name must be unique");
            } else {
                r.watchlist = user.addWatchlist(c.watchlist.name, new ArrayList<>(c.instruments)).toTO();
            }
            return r;
        }
        if (request instanceof WatchlistRenameRequestTO) {
            WatchlistTO to = ((WatchlistRenameRequestTO) request).watchlist;
            WatchlistRenameResponseTO r = new WatchlistRenameResponseTO();
            Watchlist wl = user.watchlists.get(to.id);
            Watchlist same = user.watchlistNamed(to.name);
            if (wl == null) {
                r.error = new ErrorTO("error_watchlist_missing", "Watchlist not found");
            } else if (same != null && same != wl) {
                r.error = new ErrorTO("error_watchlist_name", "Watchlist was not renamed - watchlist name must be unique");
            } else {
                wl.name = to.name;
                r.watchlist = wl.toTO();
            }
            return r;
        }
        if (request instanceof WatchlistCopyRequestTO) {
            Watchlist wl = user.watchlist(((WatchlistCopyRequestTO) request).id);
            WatchlistCopyResponseTO r = new WatchlistCopyResponseTO();
            if (wl == null) {
                r.error = new ErrorTO("error_watchlist_missing", "Watchlist not found");
            } else {
                String name = wl.name + " copy";
                for (int i = 2; user.watchlistNamed(name) != null; i++) name = wl.name + " copy " + i;
                r.watchlist = user.addWatchlist(name, new ArrayList<>(wl.symbols)).toTO();
            }
            return r;
        }
        if (request instanceof WatchlistDeleteRequestTO) {
            Watchlist wl = user.watchlists.remove(((WatchlistDeleteRequestTO) request).watchlist.id);
            WatchlistDeleteResponseTO r = new WatchlistDeleteResponseTO();
            if (wl == null) r.error = new ErrorTO("error_watchlist_missing", "Watchlist not found");
            else r.watchlist = wl.toTO();
            return r;
        }
        if (request instanceof WatchlistUpdateRequestTO) {
            WatchlistWithContentTO c = ((WatchlistUpdateRequestTO) request).watchlistWithContent;
            Watchlist wl = user.watchlists.get(c.watchlist.id);
            WatchlistUpdateResponseTO r = new WatchlistUpdateResponseTO();
            if (wl == null) {
                r.error = new ErrorTO("error_watchlist_missing", "Watchlist not found");
            } else {
                wl.symbols = new ArrayList<>(c.instruments);
                r.watchlist = wl.toTO();
            }
            return r;
        }
        if (request instanceof EditFavoritesRequestTO) {
            EditFavoritesRequestTO e = (EditFavoritesRequestTO) request;
            EditFavoritesResponseTO r = new EditFavoritesResponseTO();
            r.error = ErrorTO.EMPTY;
            for (String symbol : e.symbols) {
                if (!market.instruments.containsKey(symbol)) r.error = new ErrorTO("error_instrument_missing", "Unknown instrument " + symbol);
            }
            if (r.error != ErrorTO.EMPTY) return r;
            user.favourites.removeAll(e.symbols);
            if (!e.remove) user.favourites.addAll(e.symbols);
            return r;
        }
        if (request instanceof AccountKeyTO) {
            Account a = user.account(((AccountKeyTO) request).id);
            if (a == null) return new ErrorTO("error_account_missing", "No such account");
            session.selected = a.id;
            return accounts(session, null);
        }
        if (request instanceof OrderEditorRequest) return trading.issue(session, (OrderEditorRequest) request);
        if (request instanceof OrderCancelRequest) return trading.cancel(user, (OrderCancelRequest) request);
        if (request instanceof ClosePositionRequestTO) return trading.close(user, (ClosePositionRequestTO) request);
        if (request instanceof CloseAllPositionRequestTO) return trading.closeAll(user, (CloseAllPositionRequestTO) request);
        if (request instanceof List && named(provider, "close", "by")) return trading.closeBy(user, (List<?>) request);
        if (request instanceof AccountStatementReportRequestTO) return portal.statement(user, (AccountStatementReportRequestTO) request);
        if (request instanceof DeleteUserRequestTO || request == null && named(provider, "delete")) {
            DeleteUserResponseTO r = portal.deleteUser(session);
            if (r.error == ErrorTO.EMPTY) {
                session.user = null;
                session.ended = true;
            }
            return r;
        }
        if (request instanceof UpdateUserSettingsRequestTO) {
            return withError(request, portal.updateSettings(user, (UpdateUserSettingsRequestTO) request));
        }
        return new ErrorTO("error_unknown_action", "Unknown action " + provider);
    }

    /**
     * The response of the request's own kind (the class named like the request with "Response" for
     * "Request"), with the error; the error itself where there is no such class.
     */
    static Object withError(Object request, ErrorTO error) {
        try {
            Object r = Class.forName(request.getClass().getName().replace("Request", "Response")).getConstructor().newInstance();
            r.getClass().getField("error").set(r, error);
            return r;
        } catch (ReflectiveOperationException e) {
            return error == ErrorTO.EMPTY ? new DeleteUserResponseTO() : error;
        }
    }

    LoginResultTO login(Session session, LoginRequestTO request) {
        LoginResultTO result = new LoginResultTO();
        User user = null;
        if (request.authData instanceof CredentialsTO) {
            CredentialsTO c = (CredentialsTO) request.authData;
            User u = users.get(c.username);
            if (u == null || !u.password.equals(c.password)) {
                result.error = new ErrorTO("error_invalid_credentials", "Invalid username or password");
                return result;
            }
            user = u;
        } else if (request.authData instanceof CoreSSOTokenTO) {
            String token = ((CoreSSOTokenTO) request.authData).token;
            Long expiry = tokenExpiry.get(token);
            user = tokens.get(token);
            if (expiry == null || expiry < System.currentTimeMillis() || user == null) {
                result.error = new ErrorTO("error_session_expired", "Session expired, please log in again");
                return result;
            }
        } else {
            result.error = new ErrorTO("error_invalid_credentials", "No credentials");
            return result;
        }
        String[] token = issueToken(user);
        session.user = user;
        Account selected = user.account(request.account.id);
        session.selected = (selected != null ? selected : user.accounts.get(0)).id;
        Map<String, String> p = new LinkedHashMap<>();
        p.put(".user_name", user.name);
        p.put("user_key", user.name);
        p.put("user_id", String.valueOf(user.id));
        p.put(".core_sso_token", token[0]);
        p.put(".core_sso_token_valid_util", token[1]);
        p.put(".selected_account", String.valueOf(session.selected));
        p.put(".dx_session_id", session.id);
        p.put(".dx_session_code", Integer.toHexString(session.id.hashCode()));
        result.successful = true;
        result.error = ErrorTO.EMPTY;
        result.parameters = new MapTO(p);
        return result;
    }

    /** The current data of a feed, or null while there is none (e.g. not logged in). */
    synchronized Object feedData(Session session, String provider, String feedId, Object request) {
        User user = session.user;
        if (request instanceof InstrumentsRequestTO) {
            InstrumentsRequestTO q = (InstrumentsRequestTO) request;
            InstrumentsResponseTO r = new InstrumentsResponseTO();
            String query = q.query == null ? "" : q.query.toLowerCase();
            List<String> scope = null;
            if (q.searchType == InstrumentsSearchTypeEnum.WATCHLIST && user != null) {
                scope = new ArrayList<>();
                for (Watchlist wl : user.watchlists.values()) scope.addAll(wl.symbols);
            }
            for (Market.Instrument i : market.instruments.values()) {
                if ((scope == null || scope.contains(i.symbol))
                        && (i.symbol.toLowerCase().contains(query) || i.description.toLowerCase().contains(query))) {
                    r.instruments.add(i.toTO());
                }
            }
            return r;
        }
        if (request instanceof MiniChartRequestTO) {
            MiniChartResponseTO r = new MiniChartResponseTO();
            for (String symbol : ((MiniChartRequestTO) request).symbols) {
                Market.Instrument i = market.instruments.get(symbol);
                if (i == null) continue;
                MiniChartTO m = new MiniChartTO();
                m.quote = i.quote();
                m.chart = new OptimizedChartTO();
                m.chart.chart = i.chart();
                r.miniCharts.add(m);
            }
            return r;
        }
        if (request instanceof SymbolDetailsParamsTO) {
            Object r = market.details((SymbolDetailsParamsTO) request);
            return r != null ? r : new ErrorTO("error_instrument_missing", "Unknown instrument " + ((SymbolDetailsParamsTO) request).symbol);
        }
        if (request instanceof StudiesRequest) return Market.Studies.descriptions();
        if (request instanceof NewsRequest) return portal.news();
        if (named(provider, "portallinks")) return portal.links(user);
        if (user == null) return null;
        if (request instanceof AccountsRequestTO || request == null && named(provider, "account")) {
            return accounts(session, (AccountsRequestTO) request);
        }
        if (request instanceof CashOrderParametersRequest) return trading.cashParameters((CashOrderParametersRequest) request);
        if (request instanceof OrderEditorRequest || request == null && named(provider, "ordereditor")) {
            return trading.editor(session, feedId, (OrderEditorRequest) request);
        }
        if (named(provider, "history") || named(provider, "trades")) {
            return history(session, request instanceof AccountStatementReportRequestTO ? (AccountStatementReportRequestTO) request : null, named(provider, "trade"));
        }
        if (request instanceof ClosePositionRequestTO) return trading.closeBy(user, (ClosePositionRequestTO) request);
        if (request instanceof OrdersRequestTO || request == null && named(provider, "order")) return trading.orders(user);
        if (request instanceof PositionsRequestTO || request == null && named(provider, "position")) return trading.positions(user);
        if (request instanceof MenuRequestTO) return portal.menu(user, ((MenuRequestTO) request).theme);
        if (named(provider, "userinfo") || named(provider, "user")) return portal.info(user);
        if (named(provider, "favo")) {
            InstrumentsResponseTO r = new InstrumentsResponseTO();
            for (String symbol : user.favourites) r.instruments.add(market.instruments.get(symbol).toTO());
            return r;
        }
        if (request instanceof WatchlistWithContentRequestTO) {
            Watchlist wl = user.watchlist(((WatchlistWithContentRequestTO) request).watchlist.id);
            return wl == null ? new ErrorTO("error_watchlist_missing", "Watchlist not found")
                    : new WatchlistWithContentTO(wl.toTO(), new StringListTO(wl.symbols));
        }
        if (named(provider, "watchlist")) {
            WatchlistsResponseTO r = new WatchlistsResponseTO();
            for (Watchlist wl : user.watchlists.values()) r.watchlists.add(wl.toTO());
            for (Watchlist wl : user.publicWatchlists.values()) r.publicWatchlists.add(wl.toTO());
            return r;
        }
        return new ErrorTO("error_unknown_feed", "Unknown feed " + provider);
    }

    AccountsResponseTO accounts(Session session, AccountsRequestTO request) {
        // the account metrics in the asked currency; none asked: each account's own
        String asked = request != null && request.currency != null && !request.currency.isEmpty() ? request.currency : null;
        String display = asked != null ? asked : "USD";
        if (request != null) session.displayCurrency = display;
        else display = session.displayCurrency;
        AccountsResponseTO r = new AccountsResponseTO();
        // the selected account first
        for (Account a : session.user.accounts) if (a.id == session.selected) r.accounts.add(a.toTO(this, display, asked));
        for (Account a : session.user.accounts) if (a.id != session.selected) r.accounts.add(a.toTO(this, display, asked));
        for (String c : new String[]{"USD", "EUR", "GBP", "JPY"}) r.availableMetricsDisplayCurrencies.add(new CurrencyTO(c, c.equals("JPY") ? 0 : 2));
        r.displayMetricsCurrency = new CurrencyTO(display, display.equals("JPY") ? 0 : 2);
        return r;
    }

    /** Order history (or only fills, for trades) of the asked account (0 or none: the session's selected one), of the period when asked. */
    ListTO<OrderHistoryTO> history(Session session, AccountStatementReportRequestTO period, boolean tradesOnly) {
        ListTO<OrderHistoryTO> list = new ListTO<>();
        int account = period != null && period.accountId != 0 ? period.accountId : session.selected;
        for (Account a : session.user.accounts) {
            if (account != a.id) continue;
            for (int k = a.history.size() - 1; k >= 0; k--) {
                OrderHistoryTO h = a.history.get(k);
                if (period != null && (h.time < period.from || period.to != 0 && h.time > period.to)) continue;
                if (!tradesOnly || h.status == OrderHistoryStatusEnum.ORDER_FILLED) list.add(h);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- state

    static final class User {
        final String name;
        final String password;
        final int id;
        final List<Account> accounts = new ArrayList<>();
        final Map<String, Watchlist> watchlists = new LinkedHashMap<>();
        final Map<String, Watchlist> publicWatchlists = new LinkedHashMap<>();
        final List<String> favourites = new ArrayList<>();
        final Map<String, PushNotificationSettingTO> pushSettings = new LinkedHashMap<>();
        final List<EventTO> events = new ArrayList<>();
        int watchlistCounter;

        User(String name, String password, int id) {
            this.name = name;
            this.password = password;
            this.id = id;
        }

        Account account(int id) {
            for (Account a : accounts) if (a.id == id) return a;
            return null;
        }

        Watchlist watchlistNamed(String name) {
            for (Watchlist wl : watchlists.values()) if (wl.name.equalsIgnoreCase(name)) return wl;
            return null;
        }

        Watchlist addWatchlist(String name, List<String> symbols) {
            // the client reads a watchlist id as a number
            String id = String.valueOf(this.id * 1000 + (++watchlistCounter));
            Watchlist wl = new Watchlist(id, name, symbols);
            watchlists.put(id, wl);
            return wl;
        }

        void addPublicWatchlist(String name, List<String> symbols) {
            String id = String.valueOf(900 + publicWatchlists.size() + 1);
            Watchlist wl = new Watchlist(id, name, symbols);
            wl.type = "PUBLIC";
            publicWatchlists.put(id, wl);
        }

        /** An own or a public watchlist (only own ones are renamed, updated or deleted). */
        Watchlist watchlist(String id) {
            Watchlist wl = watchlists.get(id);
            return wl != null ? wl : publicWatchlists.get(id);
        }
    }

    static final class Account {
        final User user;
        final int id;
        final String currency;
        final PlatformTypeEnum platform;
        final long created = System.currentTimeMillis();
        double balance;
        boolean marginCalled;
        /** A cash account trades what it holds: its orders spend within its balance, with no leverage. */
        boolean cash;
        final Map<String, Trading.Position> positions = new LinkedHashMap<>();
        final Map<String, Trading.Order> orders = new LinkedHashMap<>();
        final List<OrderHistoryTO> history = new ArrayList<>();

        Account(User user, int id, String currency, double balance, PlatformTypeEnum platform) {
            this.user = user;
            this.id = id;
            this.currency = currency;
            this.balance = balance;
            this.platform = platform;
        }

        String code() {
            return "A" + id;
        }

        AccountKeyTO key() {
            AccountKeyTO k = new AccountKeyTO(id, code());
            k.platformType = platform;
            return k;
        }

        /**
         * Balance, open P/L, equity, margin, buying power and margin level from the positions and the moving quotes,
         * the amounts in the asked currency (null: the account's).
         */
        AccountTO toTO(StandInServer server, String display, String asked) {
            String shown = asked != null ? asked : currency;
            java.util.function.DoubleUnaryOperator in = v -> server.market.convert(v, currency, shown);
            Trading t = server.trading;
            AccountTO a = new AccountTO();
            a.key = key();
            a.creationTime = created;
            a.cashType = cash ? AccountCashTypeEnum.CASH : AccountCashTypeEnum.MARGIN;
            a.stakeType = StakeTypeEnum.DEFAULT;
            a.currency = new CurrencyTO(currency, 2);
            a.metricsCurrency = new CurrencyTO(shown, shown.equals("JPY") ? 0 : 2);
            double openPl = t.openPl(this), equity = balance + openPl, margin = t.margin(this);
            metric(a, "BALANCE", in.applyAsDouble(balance));
            metric(a, "OPEN_PL", in.applyAsDouble(openPl));
            metric(a, "EQUITY", in.applyAsDouble(equity));
            metric(a, "INITIAL_MARGIN", in.applyAsDouble(margin));
            metric(a, "BUYING_POWER", in.applyAsDouble(equity - margin));
            metric(a, "EQUITY_LEVEL", margin > 0 ? equity / margin * 100 : 0);
            MultiCurrencyAccountMetricsTO m = new MultiCurrencyAccountMetricsTO();
            m.currency = new CurrencyTO(display, 2);
            m.precision = 2;
            m.equity = Trading.round2(server.market.convert(equity, currency, display));
            m.netLiq = m.equity;
            m.marginRequirement = Trading.round2(server.market.convert(margin, currency, display));
            m.tradingPower = Trading.round2(m.equity - m.marginRequirement);
            a.multiCurrencyAccountMetrics.add(m);
            return a;
        }

        static void metric(AccountTO a, String key, double value) {
            a.accMetrics.add(new AccountMetricTO(key, Decimal.encode(Trading.round2(value))));
        }
    }

    static final class Watchlist {
        final String id;
        String name;
        List<String> symbols;
        String type = "PRIVATE";

        Watchlist(String id, String name, List<String> symbols) {
            this.id = id;
            this.name = name;
            this.symbols = symbols;
        }

        WatchlistTO toTO() {
            return new WatchlistTO(id, name, type);
        }
    }

    /**
     * A client session: its login and open feeds. It lives on after its connection drops, so that a
     * reconnect can restore it.
     */
    static final class Session {
        final StandInServer server;
        final String id;
        volatile User user;
        volatile int selected;
        volatile String displayCurrency = "USD";
        /** Set when the session's user is deleted: the session ends once its answers are sent. */
        volatile boolean ended;
        final Map<String, Object[]> feeds = new ConcurrentHashMap<>(); // id -> {provider, request}
        final Map<String, Object> sent = new HashMap<>();
        final Map<String, Integer> eventsSent = new HashMap<>(); // event feed id -> events of the user sent
        final List<Packet.Message> replies = new ArrayList<>();
        private Socket socket;
        private int version;

        Session(StandInServer server, String id) {
            this.server = server;
            this.id = id;
        }

        Account selectedAccount() {
            Account a = user.account(selected);
            return a != null ? a : user.accounts.get(0);
        }

        synchronized void attach(Socket s, int version) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            socket = s;
            this.version = version;
            feeds.clear();
            sent.clear();
            eventsSent.clear();
            replies.clear();
        }

        synchronized void detach(Socket s) {
            if (socket == s) socket = null;
        }

        synchronized void close() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** Sends a packet, reads the client's answer, handles it, and so on; waits at most 300 ms between packets. */
        void loop(ChunkedInputStream in) throws IOException {
            Socket s = socket;
            while (true) {
                Packet out = outgoing();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                out.writeTo(new ArrayWriter(body, version));
                TransportChannel.writeChunk(s.getOutputStream(), body.toByteArray());
                Packet incoming = Packet.readFrom(new ArrayReader(TransportChannel.readChunk(in), version));
                // The client has read the last answers: the connection closes and no reconnect restores the session.
                if (ended) {
                    server.sessions.remove(id);
                    return;
                }
                handle(incoming);
                if (replies.isEmpty()) {
                    try {
                        Thread.sleep(incoming.isEmpty() ? 300 : 20);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }

        void handle(Packet packet) {
            for (Packet.Message m : packet.messages) {
                switch (m.type) {
                    case Packet.SUBSCRIBE:
                        feeds.put(m.id, new Object[]{m.provider, m.payload});
                        sent.remove(m.id);
                        // an events feed hears of events from its subscription (or the login after it) on
                        if (named(m.provider, "event")) eventsSent.put(m.id, user == null ? -1 : user.events.size());
                        break;
                    case Packet.UNSUBSCRIBE:
                        feeds.remove(m.id);
                        sent.remove(m.id);
                        eventsSent.remove(m.id);
                        break;
                    case Packet.ACTION:
                        Object result = server.act(this, m.provider, m.payload);
                        replies.add(new Packet.Message(result instanceof ErrorTO ? Packet.CLOSE : Packet.RESULT, m.id, m.provider, resolved(result)));
                        break;
                    default:
                        break;
                }
            }
        }

        /** Action answers, then data of each feed that changed since it was last sent; each new event of an events feed. */
        Packet outgoing() {
            Packet p = new Packet();
            p.messages.addAll(replies);
            replies.clear();
            for (Map.Entry<String, Object[]> e : feeds.entrySet()) {
                String provider = (String) e.getValue()[0];
                if (eventsSent.containsKey(e.getKey())) {
                    User u = user;
                    if (u == null) continue;
                    synchronized (server) {
                        if (eventsSent.get(e.getKey()) < 0) eventsSent.put(e.getKey(), u.events.size());
                        for (int k = eventsSent.get(e.getKey()); k < u.events.size(); k++) p.add(Packet.DATA, e.getKey(), provider, resolved(u.events.get(k)));
                        eventsSent.put(e.getKey(), u.events.size());
                    }
                    continue;
                }
                Object data = server.feedData(this, provider, e.getKey(), e.getValue()[1]);
                if (data == null || data.equals(sent.get(e.getKey()))) continue;
                sent.put(e.getKey(), data);
                if (data instanceof ErrorTO) {
                    feeds.remove(e.getKey());
                    p.add(Packet.CLOSE, e.getKey(), provider, resolved(data));
                } else {
                    p.add(Packet.DATA, e.getKey(), provider, resolved(data));
                }
            }
            return p;
        }

        static Object resolved(Object o) {
            if (o instanceof TransferObject) ((TransferObject) o).resolve();
            return o;
        }
    }
}
