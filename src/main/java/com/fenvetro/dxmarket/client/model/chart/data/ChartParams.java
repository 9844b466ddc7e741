/*
 * Holds the mutable state of one chart (instrument, range, aggregation period, chart type, scale,
 * visibility flags, portfolio mode and point limit) and reports changes to the required
 * PositionNetHeaderExchange listener. Changes to instrument, period or range go through reset.
 * reset marks the data as needing reload, re-derives the selection state and asks the ChartLoader
 * for new data built from the ChartItemList helper's items. Most setters compare against the
 * current value first, so repeating a value fires no callback. saveState and restoreState write
 * these fields to a PreferenceStore as strings and read them back.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;

import core.ChartContext;
import app.core.ChartItemList;
import core.ChartLoader;
import core.ChartParamsCallback;
import core.ChartPeriodKey;
import core.ChartPeriodMapper;
import core.ChartRequestBuilder;
import core.CollectionUtils;
import core.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the read-only ChartSettings view and as the ChartParamsCallback whose onItemsChanged
 * answers item changes with a new selection check and load.
 */
public class ChartParams implements ChartSettings, ChartParamsCallback {

    public InstrumentTO instrument = InstrumentTO.L;
    public final PositionNetHeaderExchange listener;
    public ChartRangeEnum range = ChartRangeEnum.D;
    public ChartAggregationPeriodEnum aggregationPeriod = ChartAggregationPeriodEnum.y;
    public boolean includeHidden = false;
    
    /**
     * Null until setLoader is called; reload sends no request while it is null.
     */
    public ChartLoader loader;
    /**
     * While true, setMaxPoints and restoreState force maxPoints to Integer.MAX_VALUE; reset sets
     * it to true.
     */
    public boolean needsReload;
    
    public ChartMetrics.ChartType chartType = ChartMetrics.ChartType.TYPE_CANDLE;
    public ChartItemList helper;
    
    public int scale;
    public boolean portfolioEnabled;
    public boolean volumeVisible = true;
    public boolean legendVisible = true;
    
    // 1: inactive, 2: hidden, 3: presented
    public int selectionState = 2;
    
    public PortfolioViewMode portfolioViewMode = PortfolioViewMode.NONE;
    /**
     * Period keys for which the chart has been presented (state 3). setSelectionState adds,
     * removes and looks up the current key here through ArrayList's equals-based methods, since
     * currentPeriodKey builds a new key each time. setInstrument replaces the list with an empty
     * one.
     */
    public ArrayList selectedPeriods = new ArrayList();
    public boolean active = true;
    /**
     * Integer.MAX_VALUE is what reset assigns and what setMaxPoints and restoreState force while
     * needsReload is true.
     */
    public int maxPoints = Integer.MAX_VALUE;
    public boolean autoScale = true;
    public ChartContext context;
    public int thresholdIndex = 1;
    
    /**
     * The listener is required because nearly every setter calls it; context is stored unchecked.
     * The listener is assigned before helper is built, so the ChartItemList receives this object
     * together with that same listener.
     */
    public ChartParams(PositionNetHeaderExchange listener, ChartContext context) {
        if(listener == null ) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        
        this.listener = listener;
        this.context = context;
        this.helper = new ChartItemList(this, listener);
    }
 
    /**
     * Builds eight keys that share range ChartRangeEnum.y and differ only in aggregation period,
     * in this fixed order. restoreState takes the first entry as its default range and period.
     */
    public static List createPeriodList(ChartContext context) {
        List list = new ArrayList();
        
        ChartRangeEnum range = ChartRangeEnum.y;
        
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.y, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.z, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.B, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.C, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.D, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.I, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.J, range, context));
        list.add(new ChartPeriodKey(ChartAggregationPeriodEnum.K, range, context));
        
        return list;
    }
    
    /**
     * Starts a load at once with the current instrument, range and period; passing null only fires
     * onReloadStarted.
     */
    public void setLoader(ChartLoader loader) {
        this.loader = loader;
        reload();
    }
    
    /**
     * Adjusts the requested state against the current period key before storing it. 3 records the
     * key, 2 becomes 3 when the key is already recorded, 1 forgets the key, and any other value is
     * stored unchanged. For example, returning to a period presented earlier turns reset's call
     * with 2 into 3. onSelectionStateChanged fires only if the final state differs from the stored
     * one.
     */
    public void setSelectionState(int state) {
        ChartPeriodKey currentKey = currentPeriodKey();
        if(state == 3) {
            if(!selectedPeriods.contains(currentKey)) {
                selectedPeriods.add(currentKey);
            }
        } else if(state == 2 && selectedPeriods.contains(currentKey)) {
            // a period that was presented before stays presented
            state = 3;
        } else if(state == 1) {
            selectedPeriods.remove(currentKey);
        }
        
        if(selectionState != state) {
            selectionState = state;
            listener.onSelectionStateChanged();
        }
    }
    
    /**
     * The load request is built from the helper's items, so an item change re-checks the selection
     * and then requests data again.
     */
    @Override
    public void onItemsChanged() {
        setSelectionState(2);
        
        reload();
    }
    
    public void setNeedsReload(boolean needsReload) {
        
        this.needsReload = needsReload;
    }
    
    @Override
    public boolean isNeedsReload() {
        return needsReload;
    }

    /**
     * A null instrument always passes the equality guard and is stored; the reload that follows
     * fires onReloadStarted but loads nothing. Any change clears the presented periods before
     * reset, so selection history does not carry over to another instrument.
     */
    public void setInstrument(InstrumentTO instrument) {
        if (instrument != null && instrument.equals(this.instrument)) {
            return;
        }

        this.instrument = instrument;
        selectedPeriods = new ArrayList();
        reset();
    }
    
    /**
     * While needsReload is true, a request for 500 stores Integer.MAX_VALUE instead.
     * onPointsChanged fires only when the stored value actually changes.
     */
    public void setMaxPoints(int maxPoints) {
        if(needsReload) {
            maxPoints = Integer.MAX_VALUE;
        }
        
        if(this.maxPoints != maxPoints) {
            this.maxPoints = maxPoints;
            
            notifyPointsChanged();
        }
    }
    
    /**
     * Calls equals on the current fields, so they must be non-null. If either the range or the
     * period differs, reset runs and starts a reload.
     */
    public void setPeriodAndRange(ChartAggregationPeriodEnum period, ChartRangeEnum range) {
        
        if (!this.range.equals(range) || !this.aggregationPeriod.equals(period)) {
            this.range = range;
            this.aggregationPeriod = period;
            reset();
        }
    }

    /**
     * Switching to NONE also clears portfolioEnabled and fires onPortfolioDisabled before
     * onPortfolioViewModeChanged. Switching to any other mode leaves portfolioEnabled untouched.
     */
    public void setPortfolioViewMode(PortfolioViewMode mode) {
        if (portfolioViewMode != mode) {
            portfolioViewMode = mode;
            if (mode == PortfolioViewMode.NONE) {
                portfolioEnabled = false;
                listener.onPortfolioDisabled();
            }
            listener.onPortfolioViewModeChanged(mode);
        }
    }
    
    /**
     * Hiding volume first hides the legend, and setLegendVisible(true) first shows volume, so
     * through these setters a visible legend implies visible volume. The mutual calls end because
     * each nested call goes in the direction that does not call back.
     */
    public void setVolumeVisible(boolean visible) {
        if (volumeVisible != visible) {
            if (!visible) {
                setLegendVisible(false);
            }
            volumeVisible = visible;
            listener.onVolumeVisibilityChanged();
        }
    }
    
    public void setLegendVisible(boolean visible) {
        if (legendVisible != visible) {
            if (visible) {
                setVolumeVisible(true);
            }
            legendVisible = visible;
            listener.onLegendVisibilityChanged();
        }
    }
    
    @Override
    public boolean isLegendVisible() {
        return legendVisible;
    }
    
    @Override
    public boolean isVolumeVisible() {
        return volumeVisible;
    }
    
    @Override
    public int getMaxPoints() {
        return maxPoints;
    }

    @Override
    public int getScale() {
        return scale;
    }
    
    @Override
    public boolean isPortfolioEnabled() {
        return portfolioEnabled;
    }
    
    @Override
    public ChartMetrics.ChartType getChartType() {
        return chartType;
    }
    
    @Override
    public PortfolioViewMode getPortfolioViewMode() {
        return portfolioViewMode;
    }
    
    /**
     * Shared by setMaxPoints and setScale.
     */
    public final void notifyPointsChanged() {
        listener.onPointsChanged();
    }
    
    public ChartPeriodKey currentPeriodKey() {
        return new ChartPeriodKey(getAggregationPeriod(), getRange(), context);
    }
    
    public int getSelectionState() {
        return selectionState;
    }

    public ChartItemList getHelper() {
        return helper;
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return aggregationPeriod;
    }

    public ChartRangeEnum getRange() {
        return range;
    }
        
    public int getThresholdIndex() {
        return thresholdIndex;
    }
    
    public boolean isActive() {
        return active;
    }
    
    /**
     * Assigns needsReload, active and an unbounded maxPoints directly, so no onPointsChanged
     * fires. It then fires onReset, re-derives the selection with state 2, and reloads last so the
     * selection is settled before data is requested.
     */
    public final void reset() {
        needsReload = true;
        active = true;
        maxPoints = Integer.MAX_VALUE;
        listener.onReset();
        setSelectionState(2);
        reload();
    }

    /**
     * onReloadStarted fires even when no load follows because the instrument or loader is null.
     * The request lists the helper's items mapped through ChartPeriodMapper.
     */
    public void reload() {
        listener.onReloadStarted();
        if (instrument == null) {
            return;
        }
        if (loader != null) {
            loader.load(instrument, range, aggregationPeriod,
                    new ChartRequestBuilder(
                        CollectionUtils.map(
                                        helper.getItems(), 
                                        new ChartPeriodMapper())
                                ).build());
        }
    }
    
    //-----------------------------------------------------------------
	//---- Parameters peristance 
	//-----------------------------------------------------------------
    
    public void restoreState(PreferenceStore settings) {
        // The instrument is replaced only when one was stored; otherwise the current one stays.
        String cachedInstrument = settings.getInstrument(null);
        if (cachedInstrument != null) {
            InstrumentTO i = new InstrumentTO();
            i.e0(cachedInstrument);
            this.instrument = i;
        }
        
        // Boolean.parseBoolean yields false for anything but a case-insensitive "true", so an
        // unreadable flag restores as false.
        includeHidden = Boolean.parseBoolean(settings.getIncludeHidden("false"));
        // Enum valueOf and Integer.parseInt throw on a stored name or number they cannot parse.
        // Restoring then stops at that entry, and the fields read before it stay changed.
        portfolioViewMode = PortfolioViewMode.valueOf(settings.getPortfolioViewMode(PortfolioViewMode.NONE.name()));
        portfolioEnabled = Boolean.parseBoolean(settings.getPortfolioEnabled("false"));
                
        volumeVisible = Boolean.parseBoolean(settings.getVolumeVisible("true"));
        legendVisible = Boolean.parseBoolean(settings.getLegendVisible("true"));
        autoScale = Boolean.parseBoolean(settings.getAutoScale("true"));
        // The first entry of createPeriodList supplies the range and period used when none were
        // saved.
        ChartPeriodKey defaultValue = (ChartPeriodKey) createPeriodList(context).get(0);

        range = ChartRangeEnum.W(settings.getRange(defaultValue.getRange().Q()));
        aggregationPeriod = ChartAggregationPeriodEnum.W(settings.getAggregationPeriod(defaultValue.getAggregationPeriod().Q()));

        helper.restoreState(settings);
        
        chartType = ChartMetrics.ChartType.valueOf(settings.getChartType(String.valueOf(ChartMetrics.ChartType.TYPE_CANDLE)));
        scale = Integer.parseInt(settings.getScale("1"));
        
        // As in setMaxPoints, a pending reload discards the stored limit. Every field here is
        // assigned directly, so no listener callback fires and no load starts.
        needsReload = Boolean.parseBoolean(settings.getNeedsReload("true"));
        if(needsReload) {
            maxPoints = Integer.MAX_VALUE;
        } else {
            maxPoints = Integer.parseInt(settings.getMaxPoints(String.valueOf(Integer.MAX_VALUE)));
        }
        
        active = Boolean.parseBoolean(settings.getActive("true")); 
        // The stored state is taken as is, without going through setSelectionState;
        // selectedPeriods is not part of the saved state.
        selectionState = Integer.parseInt(settings.getSelectionState(String.valueOf(2)));
    }
     
    /**
     * Writes each field as a string under the key restoreState reads. Range and period are written
     * with Q() to match W() when they are read back.
     */
    public void saveState(PreferenceStore settings) { 
        
        settings.setInstrument(instrument.a0());
        settings.setIncludeHidden(String.valueOf(includeHidden));

        settings.setRange(getRange().Q());
        settings.setAggregationPeriod(getAggregationPeriod().Q());
        
        settings.setChartType(String.valueOf(chartType));
        
        settings.setScale(String.valueOf(scale));
        
        settings.setPortfolioViewMode(portfolioViewMode.name());
        settings.setPortfolioEnabled(String.valueOf(portfolioEnabled));
        
        settings.setVolumeVisible(String.valueOf(volumeVisible));
        settings.setLegendVisible(String.valueOf(legendVisible));
        settings.setAutoScale(String.valueOf(autoScale));
        
        settings.setMaxPoints(String.valueOf(maxPoints));
        settings.setNeedsReload(String.valueOf(needsReload));
        settings.setActive(String.valueOf(active));
        settings.setSelectionState(String.valueOf(selectionState));
        
        helper.saveState(settings);
    }

    /**
     * Only assigns the flag and calls no listener method.
     */
    public void setActive(boolean active) {
        
        if(this.active != active) {
            this.active = active;
        }
    }

    public void setChartType(ChartMetrics.ChartType type) {
        if(chartType != type) {
            chartType = type;
            listener.onChartTypeChanged();
        }
    }

    /**
     * A scale change is reported to the listener as a points change.
     */
    public void setScale(int scale) {
        if(scale != this.scale) {
            this.scale = scale;
            
            notifyPointsChanged();
        }
    }

    /**
     * getCandleType, setCandleType, getPeriod, getPortfolioMode and setPortfolioMode are aliases
     * that delegate to the chart type, aggregation period and portfolio view mode members.
     */
    public ChartMetrics.ChartType getCandleType() {
        return chartType;
    }

    public void setCandleType(ChartMetrics.ChartType type) {
        setChartType(type);
    }

    public ChartAggregationPeriodEnum getPeriod() {
        return aggregationPeriod;
    }

    public PortfolioViewMode getPortfolioMode() {
        return portfolioViewMode;
    }

    public void setPortfolioMode(PortfolioViewMode mode) {
        setPortfolioViewMode(mode);
    }

    public enum PortfolioViewMode {
        ORDERS, POSITIONS, NONE, ORDER_AND_POSITIONS
    }

}
