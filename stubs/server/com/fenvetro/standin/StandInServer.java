package com.fenvetro.standin;

import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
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
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.ChunkedInputStream;
import app.core.TransferObject;
import app.core.TransportChannel;

/**
 * Stand-in trading server (no real one can be had): a small in-memory server that speaks the app's
 * pipestone protocol over TCP on 127.0.0.1, with the app's own transfer objects. It keeps users,
 * accounts, instruments with moving quotes and watchlists in memory and computes every answer from
 * that state and the request.
 * <p>
 * Start: {@code java -cp <app classes> com.fenvetro.standin.StandInServer [port]} (port 0 or none
 * takes a free port); it prints {@code listening on 127.0.0.1:<port>}.
 */
public class StandInServer {
    public static final int PROTOCOL_VERSION = 35;
    public static final long TOKEN_LIFETIME_MS = 3_600_000L;

    final ServerSocket socket;
    final Market market = new Market();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private volatile boolean stopped;

    public StandInServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        addUser("demo", "demo123", 10_000);
        addUser("trader", "trader123", 25_000);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on 127.0.0.1:" + server.getPort());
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
        socket.close();
        for (Session s : sessions.values()) s.close();
    }

    User addUser(String name, String password, double balance) {
        User u = new User(name, password, users.size() + 1);
        u.accounts.add(new Account(u.id * 100 + 1, "USD", balance, PlatformTypeEnum.DEMO));
        u.accounts.add(new Account(u.id * 100 + 2, "EUR", balance / 2, PlatformTypeEnum.LIVE));
        u.watchlists.put("wl" + u.id + "_1", new Watchlist("wl" + u.id + "_1", "Majors", new ArrayList<>(List.of("EURUSD", "GBPUSD", "USDJPY"))));
        users.put(name, u);
        return u;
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

    /** Answers an action; the result is the response object, or an ErrorTO that fails it. */
    Object act(Session session, String provider, Object request) {
        if ("LoginProvider".equals(provider)) {
            return login(session, (LoginRequestTO) request);
        }
        User user = session.user;
        if (user == null) {
            return new ErrorTO("error_not_authorized", "Not logged in");
        }
        switch (provider) {
            case "WatchlistCreateActionProvider": {
                WatchlistWithContentTO c = ((WatchlistCreateRequestTO) request).watchlistWithContent;
                WatchlistCreateResponseTO r = new WatchlistCreateResponseTO();
                if (user.watchlistNamed(c.watchlist.name) != null) {
                    r.error = new ErrorTO("error_watchlist_name", "Watchlist was not created - watchlist name must be unique");
                } else {
                    r.watchlist = user.addWatchlist(c.watchlist.name, new ArrayList<>(c.instruments)).toTO();
                }
                return r;
            }
            case "WatchlistRenameActionProvider": {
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
            case "WatchlistCopyActionProvider": {
                Watchlist wl = user.watchlists.get(((WatchlistCopyRequestTO) request).id);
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
            case "WatchlistDeleteActionProvider": {
                Watchlist wl = user.watchlists.remove(((WatchlistDeleteRequestTO) request).watchlist.id);
                WatchlistDeleteResponseTO r = new WatchlistDeleteResponseTO();
                if (wl == null) r.error = new ErrorTO("error_watchlist_missing", "Watchlist not found");
                else r.watchlist = wl.toTO();
                return r;
            }
            case "WatchlistUpdateActionProvider": {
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
            default:
                return new ErrorTO("error_unknown_action", "Unknown action " + provider);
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
            if (expiry == null || expiry < System.currentTimeMillis()) {
                result.error = new ErrorTO("error_session_expired", "Session expired, please log in again");
                return result;
            }
            user = tokens.get(token);
        } else {
            result.error = new ErrorTO("error_invalid_credentials", "No credentials");
            return result;
        }
        String token = UUID.randomUUID().toString();
        long validUntil = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        tokens.put(token, user);
        tokenExpiry.put(token, validUntil);
        session.user = user;
        Account selected = user.account(request.account.id);
        Map<String, String> p = new LinkedHashMap<>();
        p.put(".user_name", user.name);
        p.put("user_key", user.name);
        p.put("user_id", String.valueOf(user.id));
        p.put(".core_sso_token", token);
        p.put(".core_sso_token_valid_util", String.valueOf(validUntil));
        p.put(".selected_account", String.valueOf((selected != null ? selected : user.accounts.get(0)).id));
        p.put(".dx_session_id", session.id);
        p.put(".dx_session_code", Integer.toHexString(session.id.hashCode()));
        result.successful = true;
        result.error = ErrorTO.EMPTY;
        result.parameters = new MapTO(p);
        return result;
    }

    /** The current data of a feed, or null while there is none (e.g. not logged in). */
    Object feedData(Session session, String provider, Object request) {
        User user = session.user;
        switch (provider) {
            case "InstrumentsProvider":
            case "MiniChartProvider":
                break;
            default:
                if (user == null) return null;
        }
        switch (provider) {
            case "AccountProvider": {
                AccountsResponseTO r = new AccountsResponseTO();
                for (Account a : user.accounts) r.accounts.add(a.toTO(this));
                r.availableMetricsDisplayCurrencies.add(new CurrencyTO("USD", 2));
                r.availableMetricsDisplayCurrencies.add(new CurrencyTO("EUR", 2));
                r.displayMetricsCurrency = new CurrencyTO("USD", 2);
                return r;
            }
            case "WatchlistsProvider": {
                WatchlistsResponseTO r = new WatchlistsResponseTO();
                for (Watchlist wl : user.watchlists.values()) r.watchlists.add(wl.toTO());
                return r;
            }
            case "WatchlistWithContentProvider": {
                Watchlist wl = user.watchlists.get(((WatchlistWithContentRequestTO) request).watchlist.id);
                return wl == null ? new ErrorTO("error_watchlist_missing", "Watchlist not found")
                        : new WatchlistWithContentTO(wl.toTO(), new StringListTO(wl.symbols));
            }
            case "InstrumentsProvider": {
                InstrumentsRequestTO q = (InstrumentsRequestTO) request;
                InstrumentsResponseTO r = new InstrumentsResponseTO();
                String query = q.query == null ? "" : q.query.toLowerCase();
                for (Market.Instrument i : market.instruments.values()) {
                    if (i.symbol.toLowerCase().contains(query) || i.description.toLowerCase().contains(query)) {
                        r.instruments.add(i.toTO());
                    }
                }
                return r;
            }
            case "MiniChartProvider": {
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
            default:
                return new ErrorTO("error_unknown_feed", "Unknown feed " + provider);
        }
    }

    // ---------------------------------------------------------------- state

    static final class User {
        final String name;
        final String password;
        final int id;
        final List<Account> accounts = new ArrayList<>();
        final Map<String, Watchlist> watchlists = new LinkedHashMap<>();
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
            String id = "wl" + this.id + "_p" + (++watchlistCounter);
            Watchlist wl = new Watchlist(id, name, symbols);
            watchlists.put(id, wl);
            return wl;
        }
    }

    static final class Account {
        final int id;
        final String currency;
        final PlatformTypeEnum platform;
        double balance;

        Account(int id, String currency, double balance, PlatformTypeEnum platform) {
            this.id = id;
            this.currency = currency;
            this.balance = balance;
            this.platform = platform;
        }

        AccountTO toTO(StandInServer server) {
            AccountTO a = new AccountTO();
            a.key = new AccountKeyTO(id, "A" + id);
            a.key.platformType = platform;
            a.cashType = AccountCashTypeEnum.MARGIN;
            a.stakeType = StakeTypeEnum.DEFAULT;
            a.currency = new CurrencyTO(currency, 2);
            a.metricsCurrency = new CurrencyTO(currency, 2);
            double openPl = 0;
            a.accMetrics.add(new AccountMetricTO("BALANCE", Decimal.encode(balance)));
            a.accMetrics.add(new AccountMetricTO("OPEN_PL", Decimal.encode(openPl)));
            a.accMetrics.add(new AccountMetricTO("EQUITY", Decimal.encode(balance + openPl)));
            return a;
        }
    }

    static final class Watchlist {
        final String id;
        String name;
        List<String> symbols;

        Watchlist(String id, String name, List<String> symbols) {
            this.id = id;
            this.name = name;
            this.symbols = symbols;
        }

        WatchlistTO toTO() {
            return new WatchlistTO(id, name, "PRIVATE");
        }
    }

    /** Instruments whose prices take a random step every half second. */
    static final class Market {
        final Map<String, Instrument> instruments = new LinkedHashMap<>();
        final Random random = new Random();
        private volatile Thread ticker;

        Market() {
            add(1, "EURUSD", "Euro vs US Dollar", 1.0850, 5);
            add(2, "GBPUSD", "British Pound vs US Dollar", 1.2700, 5);
            add(3, "USDJPY", "US Dollar vs Japanese Yen", 151.20, 3);
            add(4, "XAUUSD", "Gold vs US Dollar", 2350.0, 2);
            add(5, "AAPL", "Apple Inc.", 190.0, 2);
        }

        void add(int id, String symbol, String description, double price, int precision) {
            instruments.put(symbol, new Instrument(id, symbol, description, price, precision));
        }

        synchronized void start() {
            if (ticker != null) return;
            ticker = new Thread(() -> {
                while (ticker != null) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                    for (Instrument i : instruments.values()) i.step(random);
                }
            }, "standin-market");
            ticker.setDaemon(true);
            ticker.start();
        }

        void stop() {
            Thread t = ticker;
            ticker = null;
            if (t != null) t.interrupt();
        }

        static final class Instrument {
            final int id;
            final String symbol;
            final String description;
            final int precision;
            final List<Double> history = new ArrayList<>();
            volatile double price;

            Instrument(int id, String symbol, String description, double price, int precision) {
                this.id = id;
                this.symbol = symbol;
                this.description = description;
                this.price = price;
                this.precision = precision;
                for (int i = 0; i < 30; i++) history.add(price);
            }

            synchronized void step(Random random) {
                price = Math.max(price * (1 + random.nextGaussian() * 0.0005), Math.pow(10, -precision));
                history.add(price);
                if (history.size() > 60) history.remove(0);
            }

            double spread() {
                return 2 * Math.pow(10, -precision);
            }

            double bid() {
                return price - spread() / 2;
            }

            double ask() {
                return price + spread() / 2;
            }

            InstrumentTO toTO() {
                InstrumentTO to = new InstrumentTO(symbol, description);
                to.id = id;
                to.precision = precision;
                to.currency = "USD";
                to.tickSize = Decimal.encode(Math.pow(10, -precision));
                to.lotSize = Decimal.encode(1);
                return to;
            }

            QuoteTO quote() {
                QuoteTO q = new QuoteTO();
                q.instrument = toTO();
                q.bid = Decimal.encode(bid());
                q.ask = Decimal.encode(ask());
                q.last = Decimal.encode(price);
                q.change = Decimal.encode(price - history.get(0));
                q.timestamp = System.currentTimeMillis();
                return q;
            }

            synchronized ChartTO chart() {
                ChartTO c = new ChartTO();
                int n = history.size() / 2;
                c.times = new long[n];
                c.opens = new long[n];
                c.highs = new long[n];
                c.lows = new long[n];
                c.closes = new long[n];
                long now = System.currentTimeMillis();
                for (int k = 0; k < n; k++) {
                    double o = history.get(2 * k), cl = history.get(2 * k + 1);
                    c.times[k] = now - (n - k) * 1000L;
                    c.opens[k] = Decimal.encode(o);
                    c.closes[k] = Decimal.encode(cl);
                    c.highs[k] = Decimal.encode(Math.max(o, cl));
                    c.lows[k] = Decimal.encode(Math.min(o, cl));
                }
                return c;
            }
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
        final Map<String, Object[]> feeds = new ConcurrentHashMap<>(); // id -> {provider, request}
        final Map<String, Object> sent = new HashMap<>();
        final List<Packet.Message> replies = new ArrayList<>();
        private Socket socket;
        private int version;

        Session(StandInServer server, String id) {
            this.server = server;
            this.id = id;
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
                        break;
                    case Packet.UNSUBSCRIBE:
                        feeds.remove(m.id);
                        sent.remove(m.id);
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

        /** Action answers, then data of each feed that changed since it was last sent. */
        Packet outgoing() {
            Packet p = new Packet();
            p.messages.addAll(replies);
            replies.clear();
            for (Map.Entry<String, Object[]> e : feeds.entrySet()) {
                Object data = server.feedData(this, (String) e.getValue()[0], e.getValue()[1]);
                if (data == null || data.equals(sent.get(e.getKey()))) continue;
                sent.put(e.getKey(), data);
                if (data instanceof ErrorTO) {
                    feeds.remove(e.getKey());
                    p.add(Packet.CLOSE, e.getKey(), (String) e.getValue()[0], resolved(data));
                } else {
                    p.add(Packet.DATA, e.getKey(), (String) e.getValue()[0], resolved(data));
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
