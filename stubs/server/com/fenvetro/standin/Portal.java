package com.fenvetro.standin;

import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemDisplayTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTypeEnum;
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum;
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO;
import com.fenvetro.mobile.dxplatform.api.news.NewsResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO;
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum;
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.fenvetro.standin.Market.Instrument;
import com.fenvetro.standin.StandInServer.Account;
import com.fenvetro.standin.StandInServer.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in server's portal side: news written from the market's moves, the server-driven menu
 * and user info, user settings (push tokens) and profile deletion, account statements, and a small
 * HTTP server on the same loopback address that serves the statement PDFs, news articles, menu
 * pages and icons, and a plain sign-in page that redirects to auth_success with a session token.
 */
final class Portal {
    final StandInServer server;
    final HttpServer http;
    final List<NewsDetailsTO> news = new ArrayList<>();
    final Map<String, String> articles = new HashMap<>();
    final Map<String, Double> lastNewsPrice = new HashMap<>();
    final Map<String, Object[]> statements = new HashMap<>(); // token -> {user, account, from, to}

    Portal(StandInServer server) throws IOException {
        this.server = server;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        for (Instrument i : server.market.instruments.values()) {
            write(i, i.symbol + " opens at " + Decimal.format(Decimal.encode(i.round(i.price))), 0);
        }
    }

    String base() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- news

    /** A headline for each instrument that moved more than 1 % since its last one. */
    void onTick() {
        for (Instrument i : server.market.instruments.values()) {
            double last = lastNewsPrice.get(i.symbol), change = i.price / last - 1;
            if (Math.abs(change) < 0.01) continue;
            String pct = String.format("%.2f%%", Math.abs(change) * 100);
            write(i, i.symbol + (change > 0 ? " climbs " : " slides ") + pct + " to " + Decimal.format(Decimal.encode(i.round(i.price))), change);
        }
    }

    void write(Instrument i, String title, double change) {
        lastNewsPrice.put(i.symbol, i.price);
        NewsDetailsTO n = new NewsDetailsTO();
        n.id = String.valueOf(articles.size() + 1);
        n.title = title;
        n.source = "Stand-in Market Wire";
        n.link = base() + "/news/" + n.id;
        n.time = System.currentTimeMillis();
        articles.put(n.id, "<h1>" + title + "</h1><p>" + i.description + " (" + i.symbol + ") traded at "
                + Decimal.format(Decimal.encode(i.round(i.price))) + " " + i.currency() + " at " + utc(n.time)
                + (change == 0 ? ", the opening price of the session." : String.format(", %+.2f%% since the previous report.", change * 100)) + "</p>");
        news.add(0, n);
        if (news.size() > 50) news.remove(news.size() - 1);
    }

    NewsResponseTO news() {
        NewsResponseTO r = new NewsResponseTO();
        r.news.addAll(news);
        r.error = ErrorTO.EMPTY;
        return r;
    }

    // ---------------------------------------------------------------- menu, user, settings

    MenuResponseTO menu(User u, ThemeEnum theme) {
        MenuResponseTO r = new MenuResponseTO();
        r.menuItems = menuItems(u, theme);
        return r;
    }

    ListTO<MenuItemTO> menuItems(User u, ThemeEnum theme) {
        String t = theme == ThemeEnum.DARK ? "dark" : "light";
        ListTO<MenuItemTO> items = new ListTO<>();
        items.add(item(MenuItemTypeEnum.HEADER, u.name, "", "", false));
        items.add(item(MenuItemTypeEnum.WEB_VIEW, "Deposit", base() + "/portal/deposit?user=" + u.name + "&theme=" + t, icon("deposit", t), true));
        items.add(item(MenuItemTypeEnum.CONTENT, "Trade history", "app://content/history/trades", icon("history", t), false));
        items.add(item(MenuItemTypeEnum.CONTENT, "News", "app://content/news", icon("news", t), false));
        items.add(item(MenuItemTypeEnum.CONTENT, "Account statement", "app://content/account/statement", icon("statement", t), false));
        items.add(item(MenuItemTypeEnum.SEPARATOR, "", "", "", false));
        items.add(item(MenuItemTypeEnum.WEB_VIEW, "Profile", base() + "/portal/profile?user=" + u.name + "&theme=" + t, icon("profile", t), false));
        items.add(item(MenuItemTypeEnum.EXTERNAL_LINK, "Help centre", base() + "/portal/help?theme=" + t, icon("help", t), false));
        return items;
    }

    String icon(String name, String theme) {
        return base() + "/icons/" + name + "-" + theme + ".png";
    }

    static MenuItemTO item(MenuItemTypeEnum type, String name, String url, String icon, boolean primary) {
        MenuItemTO m = new MenuItemTO();
        m.type = type;
        m.name = name;
        m.url = url;
        m.icon = icon;
        m.displayType = primary ? MenuItemDisplayTypeEnum.PRIMARY_BUTTON : MenuItemDisplayTypeEnum.DEFAULT;
        return m;
    }

    UserInfoResponseTO info(User u) {
        UserInfoResponseTO r = new UserInfoResponseTO();
        r.userName = u.name;
        r.menuItems = menuItems(u, ThemeEnum.LIGHT);
        for (PushNotificationSettingTO p : u.pushSettings.values()) {
            UserSettingWrapperTO w = new UserSettingWrapperTO();
            w.type = UserSettingsEnum.PUSH_NOTIFICATION;
            w.setting = p;
            r.settings.add(w);
        }
        // deletion is offered; deleteUser refuses while positions or orders are open
        r.properties = new com.fenvetro.pipestone.api.util.MapTO(java.util.Collections.singletonMap("is_user_deletion_enabled", "true"));
        return r;
    }

    /** Registers a device's push token; a disabled or empty one removes the device's registration. */
    ErrorTO updateSettings(User u, UpdateUserSettingsRequestTO request) {
        for (UserSettingWrapperTO w : request.settings) {
            if (w.type != UserSettingsEnum.PUSH_NOTIFICATION || w.setting == null) {
                return new ErrorTO("error_setting", "Unsupported setting " + w.type);
            }
            PushNotificationSettingTO p = w.setting;
            String key = p.clientId != null && !p.clientId.isEmpty() ? p.clientId : p.deviceId;
            if (p.enabled && p.token != null && !p.token.isEmpty()) u.pushSettings.put(key, p);
            else u.pushSettings.remove(key);
        }
        return ErrorTO.EMPTY;
    }

    /** Deletes the user, unless it still has positions or working orders. */
    DeleteUserResponseTO deleteUser(StandInServer.Session s) {
        DeleteUserResponseTO r = new DeleteUserResponseTO();
        User u = s.user;
        for (Account a : u.accounts) {
            if (!a.positions.isEmpty() || !a.orders.isEmpty()) {
                r.error = new ErrorTO("error_profile_busy", "Close your positions and cancel your orders before deleting the profile");
                return r;
            }
        }
        server.users.remove(u.name);
        server.tokens.values().removeIf(t -> t == u);
        r.status = "Profile " + u.name + " deleted";
        r.error = ErrorTO.EMPTY;
        return r;
    }

    PortalLinksResponseTO links(User u) {
        PortalLinksResponseTO r = new PortalLinksResponseTO();
        String who = u == null ? "" : "?user=" + u.name;
        r.signUpUrl = base() + "/portal/signup";
        r.verifyUrl = base() + "/portal/mobile/verify" + who;
        r.depositUrl = base() + "/portal/deposit" + who;
        r.resetPasswordUrl = base() + "/portal/mobile/reset-password";
        return r;
    }

    // ---------------------------------------------------------------- statements

    AccountStatementReportResponseTO statement(User u, AccountStatementReportRequestTO request) {
        AccountStatementReportResponseTO r = new AccountStatementReportResponseTO();
        Account a = u.account(request.accountId);
        if (a == null) {
            r.error = new ErrorTO("error_account_missing", "No such account");
        } else if (request.from > request.to) {
            r.error = new ErrorTO("error_period", "The start of the period must not be after its end");
        } else {
            String token = UUID.randomUUID().toString();
            statements.put(token, new Object[]{u, a, request.from, request.to});
            r.reportUrl = base() + "/statement/" + token + ".pdf";
            r.error = ErrorTO.EMPTY;
        }
        return r;
    }

    /** The statement's lines: the account, the period, its activity in the period and the balances now. */
    List<String> statementLines(Account a, long from, long to) {
        List<String> lines = new ArrayList<>();
        lines.add("Account statement " + a.code());
        lines.add("Period: " + utc(from) + " - " + utc(to) + " (UTC)");
        lines.add("");
        int n = 0;
        for (OrderHistoryTO h : a.history) {
            if (h.time < from || h.time > to) continue;
            lines.add(utc(h.time) + "  #" + h.orderId + "  " + h.instrument.symbol + "  " + h.side.name + " " + h.type.name
                    + "  " + h.status.name + "  qty " + Decimal.format(h.quantity) + (h.price == 0 ? "" : "  @ " + Decimal.format(h.price)));
            n++;
        }
        if (n == 0) lines.add("No activity in this period.");
        lines.add("");
        Trading t = server.trading;
        lines.add(String.format("Balance %.2f %s   Open P/L %.2f   Equity %.2f   Margin %.2f", a.balance, a.currency, t.openPl(a), t.equity(a), t.margin(a)));
        return lines;
    }

    /** A one-page (or longer) PDF of text lines in Courier. */
    static byte[] pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        int perPage = 60, pages = Math.max(1, (lines.size() + perPage - 1) / perPage);
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 9 Tf 40 800 Td 12 TL\n");
            for (String line : lines.subList(p * perPage, Math.min(lines.size(), (p + 1) * perPage))) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int k = 0; k < objects.size(); k++) {
            offsets.add(out.length());
            out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String utc(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        byte[] body;
        String type = "text/html; charset=utf-8";
        int status = 200;
        synchronized (server) {
            if (path.startsWith("/statement/")) {
                Object[] s = statements.get(path.substring(11).replace(".pdf", ""));
                if (s == null) {
                    status = 404;
                    body = page("Not found", "This statement link is unknown or has expired.");
                } else {
                    body = pdf(statementLines((Account) s[1], (Long) s[2], (Long) s[3]));
                    type = "application/pdf";
                }
            } else if (path.startsWith("/news/") && articles.containsKey(path.substring(6))) {
                body = page("News", articles.get(path.substring(6)));
            } else if (path.startsWith("/icons/")) {
                body = icon(path.substring(7));
                type = "image/png";
            } else if (path.equals("/portal/mobile/sign-in")) {
                String token = "POST".equals(x.getRequestMethod()) ? signIn(x) : null;
                if (token != null) {
                    x.getResponseHeaders().add("Location", base() + "/portal/mobile/auth_success?token=" + token);
                    x.sendResponseHeaders(302, -1);
                    x.close();
                    return;
                }
                body = page("Sign in", ("POST".equals(x.getRequestMethod()) ? "<p>Invalid username or password</p>" : "")
                        + "<form method='post'><input name='username' placeholder='Username'><input name='password' type='password' placeholder='Password'><button>Sign in</button></form>");
            } else if (path.startsWith("/portal/")) {
                User u = server.users.get(q.getOrDefault("user", ""));
                String what = path.substring(path.lastIndexOf('/') + 1).replace('-', ' ');
                body = page(what, u == null ? "<p>" + what + "</p>" : "<p>" + what + " for " + u.name + "</p>" + accountsHtml(u));
            } else {
                status = 404;
                body = page("Not found", path);
            }
        }
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Checks the posted credentials and gives a session token for them, or null. */
    String signIn(HttpExchange x) throws IOException {
        Map<String, String> form = query(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        User u = server.users.get(form.getOrDefault("username", ""));
        return u != null && u.password.equals(form.get("password")) ? server.issueToken(u)[0] : null;
    }

    String accountsHtml(User u) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Account a : u.accounts) {
            b.append(String.format("<li>%s: balance %.2f %s, equity %.2f</li>", a.code(), a.balance, a.currency, server.trading.equity(a)));
        }
        return b.append("</ul>").toString();
    }

    static byte[] page(String title, String html) {
        return ("<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain square in a colour taken from the icon's name. */
    static byte[] icon(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.contains("dark") ? 0x404040 : 0xC0C0C0) ^ (name.hashCode() & 0x3F3F3F);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
