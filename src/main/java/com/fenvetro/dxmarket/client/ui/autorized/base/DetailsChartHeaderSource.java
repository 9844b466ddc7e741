/*
 * Builds the header shown above an instrument's details chart by combining two RxJava streams,
 * mini-chart data and instrument data, into DetailsChartHeader.HeaderData. combineLatest emits
 * nothing until both streams have emitted at least once, then rebuilds the header whenever either
 * emits, pairing it with the latest value of the other. The resulting stream is built once in the
 * constructor and exposed through getHeader.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base;

import com.fenvetro.dxmarket.client.transport.base.InstrumentData;
import com.fenvetro.dxmarket.client.util.PriceType;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;

import org.jetbrains.annotations.NotNull;

import com.fenvetro.dxmarket.client.transport.chart.MiniChartData;
import app.core.PriceFormatter;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader;

public final class DetailsChartHeaderSource implements HeaderSource {

    @NotNull
    public final Observable instrumentData;
    @NotNull
    public final Observable miniChartData;
    @NotNull
    public final Observable header;

    public DetailsChartHeaderSource(@NotNull Observable instrumentData, @NotNull Observable miniChartData) {
        Intrinsics.checkNotNullParameter(instrumentData, "instrumentData");
        Intrinsics.checkNotNullParameter(miniChartData, "miniChartData");
        this.instrumentData = instrumentData;
        this.miniChartData = miniChartData;
        // The lambda's arguments follow combineLatest's source order: mini chart first, instrument
        // second.
        Observable combineLatest = Observable.combineLatest(miniChartData, instrumentData, (miniChart, instrument) -> createHeader((MiniChartData) miniChart, (InstrumentData) instrument));
        Intrinsics.checkNotNullExpressionValue(combineLatest, "combineLatest(...)");
        this.header = combineLatest;
    }

    @NotNull
    public static final DetailsChartHeader.HeaderData createHeader(@NotNull MiniChartData miniChart, @NotNull InstrumentData instrument) {
        Intrinsics.checkNotNullParameter(miniChart, "miniChart");
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        // Ask and bid strings come from the same series formatted with different price types; a
        // chart type equal to ChartTO.EMPTY yields NoChart instead of a Chart state holding the
        // series and type.
        return new DetailsChartHeader.HeaderData(instrument.getName(), instrument.getDescription(), PriceFormatter.format(miniChart.getSeries(), PriceType.ASK), PriceFormatter.format(miniChart.getSeries(), PriceType.BID), Intrinsics.areEqual(miniChart.getType(), ChartTO.EMPTY) ? DetailsChartHeader.ChartState.NoChart.INSTANCE : new DetailsChartHeader.ChartState.Chart(miniChart.getSeries(), miniChart.getType()));
    }

    @Override
    @NotNull
    public Observable getHeader() {
        return this.header;
    }
}
