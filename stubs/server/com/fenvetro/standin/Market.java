/*
 * Simulates the market of a test server: six instruments start at fixed prices. Once start runs, a
 * daemon thread moves each price by a small Gaussian step every 500 ms, keeps the last 60 prices
 * and calls onTick; stop clears the thread and interrupts it. details builds the trading screen's
 * response from that state. Its candles come from a random walk back from the current price, with
 * each bucket seeded by symbol and bucket start, so a bucket keeps its shape between requests.
 * SMA, EMA and RSI are computed over those closes, while margin tiers, financing, dividends and
 * trading hours are fixed per instrument type.
 */
package com.fenvetro.standin;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.quote.ExDividendTO;
import com.fenvetro.mobile.dxplatform.api.quote.FinancingTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO;
import com.fenvetro.mobile.dxplatform.api.studies.SecurityChartLibStudyTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's market: instruments whose prices take a random step every half second,
 * their past (candles drawn back from the current price by a random walk seeded per instrument and
 * time bucket, so a bucket keeps its shape between requests), studies over those candles, and the
 * instrument terms (margin tiers, trading hours, financing, dividends).
 */
final class Market {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    final Map<String, Instrument> instruments = new LinkedHashMap<>();
    final Random random = new Random();
    private volatile Thread ticker;
    /** Called after every step of the prices. */
    volatile Runnable onTick = () -> { };

    Market() {
        add(1, "EURUSD", "Euro vs US Dollar", "FOREX", 1.0850, 5);
        add(2, "GBPUSD", "British Pound vs US Dollar", "FOREX", 1.2700, 5);
        add(3, "USDJPY", "US Dollar vs Japanese Yen", "FOREX", 151.20, 3);
        add(4, "XAUUSD", "Gold vs US Dollar", "METAL", 2350.0, 2);
        add(5, "AAPL", "Apple Inc.", "STOCK", 190.0, 2);
        add(6, "BTCUSD", "Bitcoin vs US Dollar", "CRYPTO", 64000.0, 1);
    }

    void add(int id, String symbol, String description, String type, double price, int precision) {
        instruments.put(symbol, new Instrument(id, symbol, description, type, price, precision));
    }

    Instrument byId(int id) {
        for (Instrument i : instruments.values()) if (i.id == id) return i;
        return null;
    }

    /** The value of one unit of a currency in US dollars, from the current quotes. */
    double usdPer(String currency) {
        switch (currency) {
            case "USD": return 1;
            case "EUR": return instruments.get("EURUSD").price;
            case "GBP": return instruments.get("GBPUSD").price;
            case "JPY": return 1 / instruments.get("USDJPY").price;
            default: throw new IllegalArgumentException("No rate for " + currency);
        }
    }

    double convert(double amount, String from, String to) {
        return from.equals(to) ? amount : amount * usdPer(from) / usdPer(to);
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
                onTick.run();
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

    /** Length in ms of a chart range or aggregation period, by its enum name. */
    static long span(String name) {
        switch (name) {
            case "MIN1": return MIN;
            case "MIN5": return 5 * MIN;
            case "MIN10": return 10 * MIN;
            case "MIN15": return 15 * MIN;
            case "MIN30": return 30 * MIN;
            case "HOUR1": return HOUR;
            case "HOUR2": return 2 * HOUR;
            case "HOUR4": return 4 * HOUR;
            case "HOUR6": return 6 * HOUR;
            case "HOUR8": return 8 * HOUR;
            case "WEEK": return 7 * DAY;
            case "MONTH": return 30 * DAY;
            case "YEAR": return 365 * DAY;
            default: return DAY; // DAY, and the DEFAULT range
        }
    }

    /** The period that gives about a hundred candles over the range. */
    static ChartAggregationPeriodEnum autoPeriod(long range) {
        ChartAggregationPeriodEnum best = ChartAggregationPeriodEnum.DAY;
        for (ChartAggregationPeriodEnum p : ChartAggregationPeriodEnum.values()) {
            if (p == ChartAggregationPeriodEnum.AUTO) continue;
            if (Math.abs(Math.log((double) range / span(p.name) / 100)) < Math.abs(Math.log((double) range / span(best.name) / 100))) best = p;
        }
        return best;
    }

    /** Symbol details for the trading screen: candles and studies for the range and period, quote, day statistics and terms. */
    SymbolDetailsResponseTO details(SymbolDetailsParamsTO params) {
        Instrument i = instruments.get(params.symbol);
        if (i == null) return null;
        long range = span(params.range.name);
        ChartAggregationPeriodEnum period = params.aggregationPeriod == ChartAggregationPeriodEnum.AUTO
                ? autoPeriod(range) : params.aggregationPeriod;
        // the DEFAULT range is the server's choice: a day, or a hundred candles of a longer period
        if (params.range.name.equals("DEFAULT")) range = Math.max(range, 100 * span(period.name));
        SymbolDetailsResponseTO r = new SymbolDetailsResponseTO();
        r.instrument = i.toTO();
        r.quote = i.quote();
        r.chart = i.candles(range, period);
        for (SecurityChartLibStudyTO s : params.studies) {
            StudyTO study = Studies.compute(s, r.chart.closes);
            if (study != null) r.chart.studies.add(study);
        }
        ChartTO day = i.candles(DAY, ChartAggregationPeriodEnum.MIN15);
        double high = i.price, low = i.price;
        for (int k = 0; k < day.highs.length; k++) {
            high = Math.max(high, Decimal.toDouble(day.highs[k]));
            low = Math.min(low, Decimal.toDouble(day.lows[k]));
        }
        r.high = Decimal.encode(i.round(high));
        r.low = Decimal.encode(i.round(low));
        for (double[] tier : i.marginTiers()) {
            MarginRateTO m = new MarginRateTO();
            m.endVolume = Decimal.encode(tier[0]);
            m.marginRate = Double.doubleToLongBits(tier[1]);
            r.marginRates.add(m);
        }
        r.tradingHours = i.tradingHours();
        r.financing = i.financing();
        r.exDividends = i.exDividends();
        return r;
    }

    static final class Instrument {
        final int id;
        final String symbol;
        final String description;
        final String type;
        final int precision;
        final double open;
        final List<Double> history = new ArrayList<>();
        volatile double price;
        volatile double previous;
        volatile long stepTime = System.currentTimeMillis();

        Instrument(int id, String symbol, String description, String type, double price, int precision) {
            this.id = id;
            this.symbol = symbol;
            this.description = description;
            this.type = type;
            this.price = this.previous = this.open = price;
            this.precision = precision;
            for (int i = 0; i < 30; i++) history.add(price);
        }

        synchronized void step(Random random) {
            previous = price;
            stepTime = System.currentTimeMillis();
            price = Math.max(price * (1 + random.nextGaussian() * 0.0005), Math.pow(10, -precision));
            history.add(price);
            if (history.size() > 60) history.remove(0);
        }

        /** The currency prices are quoted in: the second of a pair, else US dollars. */
        String currency() {
            return type.equals("FOREX") ? symbol.substring(3) : "USD";
        }

        double tick() {
            return Math.pow(10, -precision);
        }

        double round(double v) {
            return Math.round(v / tick()) * tick();
        }

        double spread() {
            return (type.equals("FOREX") ? 2 : 5) * tick();
        }

        double bid() {
            return round(price - spread() / 2);
        }

        double ask() {
            return round(price + spread() / 2);
        }

        double dailyVolatility() {
            switch (type) {
                case "FOREX": return 0.006;
                case "METAL": return 0.01;
                case "STOCK": return 0.015;
                default: return 0.03;
            }
        }

        boolean tradableAt(long time) {
            if (type.equals("CRYPTO")) return true;
            DayOfWeek day = Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).getDayOfWeek();
            if (day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY) return false;
            if (!type.equals("STOCK")) return true;
            long inDay = Math.floorMod(time, DAY);
            return inDay >= 13 * HOUR + 30 * MIN && inDay < 20 * HOUR;
        }

        /** {end volume, rate}: the rate applies to the part of a position's quantity up to the end volume. */
        double[][] marginTiers() {
            switch (type) {
                case "FOREX": return new double[][]{{1_000_000, 0.0333}, {5_000_000, 0.05}, {Double.MAX_VALUE, 0.1}};
                case "METAL": return new double[][]{{500, 0.05}, {Double.MAX_VALUE, 0.1}};
                case "STOCK": return new double[][]{{10_000, 0.2}, {Double.MAX_VALUE, 0.3}};
                default: return new double[][]{{10, 0.5}, {Double.MAX_VALUE, 1}};
            }
        }

        /** Margin for a quantity at a price (in quote currency), rate by rate over the tiers. */
        double margin(double quantity, double price) {
            double rest = Math.abs(quantity), start = 0, m = 0;
            for (double[] tier : marginTiers()) {
                double part = Math.min(rest, tier[0] - start);
                m += part * tier[1];
                rest -= part;
                start = tier[0];
                if (rest <= 0) break;
            }
            return m * price;
        }

        /** Yearly financing rates (long, short) in percent. */
        double[] financingRates() {
            switch (type) {
                case "FOREX": return new double[]{-2.5, 0.8};
                case "METAL": return new double[]{-4.0, 1.2};
                case "STOCK": return new double[]{-6.5, -1.5};
                default: return new double[]{-18.0, -18.0};
            }
        }

        ListTO<FinancingTO> financing() {
            ListTO<FinancingTO> list = new ListTO<>();
            double[] rates = financingRates();
            FinancingTO f = new FinancingTO();
            f.name = "Overnight";
            f.longRate = Decimal.encode(rates[0]);
            f.shortRate = Decimal.encode(rates[1]);
            // the charge for Wednesday nights covers the weekend
            f.days = type.equals("CRYPTO") ? 1 : 3;
            list.add(f);
            return list;
        }

        /** Quarterly dividends of a share (0.6 % of the price), on the next four quarter ends. */
        ListTO<ExDividendTO> exDividends() {
            ListTO<ExDividendTO> list = new ListTO<>();
            if (!type.equals("STOCK")) return list;
            LocalDate d = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
            for (int n = 0; n < 4; ) {
                d = d.plusMonths(1);
                if (d.getMonthValue() % 3 != 0) continue;
                ExDividendTO e = new ExDividendTO();
                e.date = d.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                e.longAmount = Decimal.encode(round(price * 0.006));
                e.shortAmount = Decimal.encode(-round(price * 0.006));
                list.add(e);
                n++;
            }
            return list;
        }

        /** This week's sessions, Monday (day 1) to Sunday, as UTC times (ms) of their start and end. */
        InstrumentTradingHoursTO tradingHours() {
            InstrumentTradingHoursTO h = new InstrumentTradingHoursTO();
            ListTO<DayTradingHoursTO> days = new ListTO<>();
            long monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            for (int d = 0; d < 7; d++) {
                DayTradingHoursTO t = new DayTradingHoursTO();
                long day = monday + d * DAY;
                t.day = d + 1;
                t.tradable = tradableAt(day + 14 * HOUR);
                ListTO<TimeRangeTO> ranges = new ListTO<>();
                if (t.tradable) {
                    TimeRangeTO r = new TimeRangeTO();
                    r.timeStart = t.timeStart = day + (type.equals("STOCK") ? 13 * HOUR + 30 * MIN : 0);
                    r.timeEnd = t.timeEnd = day + (type.equals("STOCK") ? 20 * HOUR : DAY);
                    ranges.add(r);
                }
                t.timeRanges = ranges;
                days.add(t);
            }
            h.tradingHours = days;
            return h;
        }

        InstrumentTO toTO() {
            InstrumentTO to = new InstrumentTO(symbol, description);
            to.id = id;
            to.precision = precision;
            to.currency = currency();
            to.type = type;
            to.tickSize = Decimal.encode(tick());
            to.lotSize = Decimal.encode(1);
            return to;
        }

        QuoteTO quote() {
            QuoteTO q = new QuoteTO();
            q.instrument = toTO();
            q.bid = Decimal.encode(bid());
            q.ask = Decimal.encode(ask());
            q.last = Decimal.encode(round(price));
            q.change = Decimal.encode(round(price - open));
            q.direction = price > previous ? QuoteDirection.UP : price < previous ? QuoteDirection.DOWN : QuoteDirection.UNDEFINED;
            q.timestamp = stepTime;
            return q;
        }

        /** The last half minute, two steps a candle, for mini charts. */
        synchronized ChartTO chart() {
            int n = history.size() / 2;
            long now = stepTime;
            ChartTO c = newChart(n);
            for (int k = 0; k < n; k++) {
                put(c, k, now - (n - k) * 1000L, history.get(2 * k), history.get(2 * k + 1), 0);
            }
            return c;
        }

        /**
         * Candles of one period over the range, ending with the current one. Each bucket's return
         * comes from a generator seeded by symbol and bucket start, walked back from the current price.
         */
        ChartTO candles(long range, ChartAggregationPeriodEnum period) {
            long step = span(period.name);
            int n = (int) Math.max(1, Math.min(500, range / step));
            long last = System.currentTimeMillis() / step * step;
            double sigma = dailyVolatility() * Math.sqrt((double) step / DAY);
            double[] closes = new double[n + 1];
            double[] wiggle = new double[n];
            closes[n] = price;
            for (int k = n - 1; k >= 0; k--) {
                Random r = new Random(symbol.hashCode() * 31L + last - (n - 1 - k) * step);
                closes[k] = closes[k + 1] / Math.exp(r.nextGaussian() * sigma);
                wiggle[k] = Math.abs(r.nextGaussian()) * sigma / 2;
            }
            ChartTO c = newChart(n);
            c.period = period;
            for (int k = 0; k < n; k++) {
                put(c, k, last - (n - 1 - k) * step, closes[k], closes[k + 1], wiggle[k]);
            }
            return c;
        }

        private static ChartTO newChart(int n) {
            ChartTO c = new ChartTO();
            c.times = new long[n];
            c.opens = new long[n];
            c.highs = new long[n];
            c.lows = new long[n];
            c.closes = new long[n];
            return c;
        }

        private void put(ChartTO c, int k, long time, double o, double cl, double wiggle) {
            c.times[k] = time;
            c.opens[k] = Decimal.encode(round(o));
            c.closes[k] = Decimal.encode(round(cl));
            c.highs[k] = Decimal.encode(round(Math.max(o, cl) * (1 + wiggle)));
            c.lows[k] = Decimal.encode(round(Math.min(o, cl) * (1 - wiggle)));
        }
    }

    /** The studies the chart offers, and their values over a chart's closes. */
    static final class Studies {
        static final String[][] KNOWN = {
                // id, title, parameter, default, min, max, plot, over the prices
                {"SMA", "Simple Moving Average", "period", "14", "2", "200", "SMA", "true"},
                {"EMA", "Exponential Moving Average", "period", "14", "2", "200", "EMA", "true"},
                {"RSI", "Relative Strength Index", "period", "14", "2", "100", "RSI", "false"},
        };

        static ListTO<StudyDescriptionTO> descriptions() {
            ListTO<StudyDescriptionTO> list = new ListTO<>();
            for (String[] k : KNOWN) list.add(description(k));
            return list;
        }

        static StudyDescriptionTO description(String[] k) {
            StudyDescriptionTO d = new StudyDescriptionTO();
            d.id = k[0];
            d.title = k[1];
            StudyParameterRangeTO range = new StudyParameterRangeTO();
            range.parameter = parameter(k[2], k[3]);
            range.min = k[4];
            range.max = k[5];
            d.parameters.add(range);
            d.plots.add(plot(k[6]));
            d.overlay = Boolean.parseBoolean(k[7]);
            return d;
        }

        static StudyParameterTO parameter(String name, String value) {
            StudyParameterTO p = new StudyParameterTO();
            p.name = name;
            p.value = value;
            p.type = StudyParameterTypeEnum.INTEGER;
            return p;
        }

        static StudyPlotTO plot(String name) {
            StudyPlotTO p = new StudyPlotTO();
            p.name = name;
            p.type = StudyPlotTypeEnum.LINE;
            p.colorId = name.toLowerCase();
            p.colors.add("#2F80ED");
            return p;
        }

        /** The study's values for each close (NaN, encoded 0, until enough closes); null for an unknown study. */
        static StudyTO compute(SecurityChartLibStudyTO s, long[] encodedCloses) {
            String[] known = null;
            for (String[] k : KNOWN) if (k[0].equalsIgnoreCase(s.id)) known = k;
            if (known == null) return null;
            int period = Integer.parseInt(known[3]);
            for (StudyParameterTO p : s.parameters) {
                if (p.name.equals(known[2])) period = Math.max(Integer.parseInt(known[4]), Math.min(Integer.parseInt(known[5]), (int) Double.parseDouble(p.value)));
            }
            double[] c = new double[encodedCloses.length];
            for (int k = 0; k < c.length; k++) c[k] = Decimal.toDouble(encodedCloses[k]);
            double[] v = new double[c.length];
            java.util.Arrays.fill(v, Double.NaN);
            switch (known[0]) {
                case "SMA": {
                    double sum = 0;
                    for (int k = 0; k < c.length; k++) {
                        sum += c[k] - (k >= period ? c[k - period] : 0);
                        if (k >= period - 1) v[k] = sum / period;
                    }
                    break;
                }
                case "EMA": {
                    double a = 2.0 / (period + 1);
                    for (int k = 0; k < c.length; k++) v[k] = k == 0 ? c[0] : a * c[k] + (1 - a) * v[k - 1];
                    break;
                }
                default: { // RSI, Wilder's smoothing
                    double up = 0, down = 0;
                    for (int k = 1; k < c.length; k++) {
                        double d = c[k] - c[k - 1];
                        if (k <= period) {
                            up += Math.max(d, 0) / period;
                            down += Math.max(-d, 0) / period;
                        } else {
                            up = (up * (period - 1) + Math.max(d, 0)) / period;
                            down = (down * (period - 1) + Math.max(-d, 0)) / period;
                        }
                        if (k >= period) v[k] = down == 0 ? 100 : 100 - 100 / (1 + up / down);
                    }
                }
            }
            StudyTO t = new StudyTO();
            t.description = description(known);
            t.plots.add(plot(known[6]));
            t.parameters.add(parameter(known[2], String.valueOf(period)));
            t.values = new long[v.length];
            for (int k = 0; k < v.length; k++) t.values[k] = Decimal.encode(v[k]);
            return t;
        }
    }
}
