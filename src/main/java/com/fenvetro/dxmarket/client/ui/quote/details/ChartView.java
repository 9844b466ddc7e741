/*
 * Draws a scrollable, zoomable price chart from a Dataset and handles touch on it. Each frame
 * fills the background, then draws the main price layer with its axis and grid, an optional
 * indicator layer, time labels, the last-price line and box, the legend, a portfolio overlay of
 * item stacks and, in expanded mode, separate oscillator tiles. Gestures from ChartTouchHandler
 * and the inner gesture listener go through dispatchAction, which advances a ChartState machine
 * and requests a redraw. Gesture callbacks and onDraw share scrollOffset, visibleStacks and
 * selectedItem. A shared background HandlerThread builds the TimeAxis and publishes it through the
 * volatile timeAxis field. setDataSource must run before bindData, because bindData passes the
 * ChartPainter created there to the controller.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.ChartRenderer;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartViewParams;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartAction;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartState;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;

import app.core.CanvasWrapper;
import app.core.ChartCanvas;
import app.core.Candle;
import app.core.ChartController;
import app.core.ChartHost;
import app.core.ChartInteractionListener;
import app.core.ChartItem;
import app.core.ChartMetricsImpl;
import app.core.ChartPainter;
import app.core.ChartSettings;
import app.core.LegendState;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartTouchHandler;
import app.core.Dataset;
import app.core.DefaultFlingController;
import app.core.DefaultScrollAnimator;
import app.core.DimenRes;
import app.core.DxMarketAppComponent;
import app.core.FlingController;
import app.core.ItemStack;
import app.core.OrderTextFormatter;
import app.core.PortfolioItem;
import app.core.PortfolioOverlay;
import app.core.ProgressCallback;
import app.core.ResourceIds3;
import app.core.ScrollAnimator;
import app.core.SeriesRenderer;
import app.core.Series;
import app.core.StackProvider;
import app.core.StringResources;
import app.core.TickRange;
import app.core.TimeAxis;
import app.core.ValueFormatter;
import app.core.ViewUtils;

/**
 * View that draws the price chart with its indicators and oscillators,
 * and adds the portfolio items to it.
 */
public class ChartView extends View implements ChartTouchHandler.Listener, ProgressCallback, ChartInteractionListener
{
    /**
     * Labels are computed from firstIndex minus this value to lastIndex plus this value, so labels
     * whose bars sit just outside the visible range are still placed.
     */
    private static final int TIME_LABEL_REWIND = 2; // render time labels for this many bars before/after
    private static final String HANDLER_THREAD_NAME = "ChartThread";
    private static final int MESSAGE_UPDATE_TIMESTAMPS = 1;
    /**
     * Assigned on the chart thread once its looper is ready and read on the UI thread; while it is
     * still null, updateTimestamps skips posting and no TimeAxis is built.
     */
    public static volatile Handler chartHandler;

    /**
     * These final fields are filled once in the constructor from the app's chart component; in the
     * layout editor they stay null or zero.
     */
    public final OrderTextFormatter overlayPalette;
    public final CanvasWrapper canvasWrapper;
    public final SeriesRenderer seriesRenderer;
    public StackProvider stackProvider;
    public final boolean showTimeLabels;
    public final boolean showLastPrice;
    public final double rightPaddingRatio;
    public final float bottomPadding;
    public final float baseStrokeWidth;

    /**
     * Written by the chart thread's handler and read by onDraw on the UI thread, hence volatile;
     * null until the first timestamp message is processed.
     */
    public volatile TimeAxis timeAxis;
    public ChartController chartController;
    public ChartPainter chartLayout;
    /**
     * labelWidth caches the width of the right-hand price label column, and 0 means
     * getEffectiveWidth recomputes it; minVolumeWidth holds the widest oscillator axis label from
     * the previous frame; topOffset is the y where the main plot starts.
     */
    public int labelWidth, minVolumeWidth, topOffset;

    public ChartViewParams viewParams;
    public boolean lastExpanded;
    /**
     * The last* values record the previous frame so onDraw can detect width, height, size and
     * expansion changes; scrollOffset is the pixel offset of the visible window's left edge, and a
     * width change or Integer.MIN_VALUE makes onDraw compute it from scratch.
     */
    public int lastWidth, lastHeight, lastSize, scrollOffset = -1, firstIndex, lastIndex, plotHeight;

    /**
     * Current gesture state; it changes only through dispatchAction.
     */
    public ChartState state = ChartState.NONE;
    public int timeLabelWidth = 0;
    public int legendWidth = 0;
    /**
     * Reused for the main layer and again for every oscillator tile in onDraw; gesture handlers
     * also reset its indicator to the main layer before converting a drag y into a value.
     */
    public final ChartSettings mainPainter = getApp().getChartComponent().createMainPainter();
    /**
     * Configures the indicator layer, and getMaxVolumeLabelWidth also uses it to format the volume
     * label.
     */
    public final ChartSettings labelPainter = new ChartSettings();
    public PortfolioOverlay portfolioOverlay;
    public final FlingController flingController = new DefaultFlingController();
    public final ScrollAnimator scrollAnimator = new DefaultScrollAnimator();
    public final ChartMetrics metrics;

    /**
     * Portfolio stacks from the last overlay pass; onDraw compares this list by identity with
     * emptyStacks to decide whether to rebuild it.
     */
    public List visibleStacks = emptyStacks;
    public boolean scrolling = false;


    /**
     * Shared sentinel meaning "no stacks built"; clearVisibleStacks assigns it and onDraw tests
     * for it by reference, so it must never be replaced by another empty list.
     */
    public static final List emptyStacks = new ArrayList(0);

    /**
     * Touch tolerance around a stack or item; with hitRangeWidth, the horizontal hit zone runs
     * from effectiveWidth - 124dp to effectiveWidth + 24dp.
     */
    public final float hitRadius = ViewUtils.dpToPx(getContext(), 24.0F);
    public final float hitRangeWidth = ViewUtils.dpToPx(getContext(), 100.0F); // target max value for hit zone width calculation
    /**
     * Lets the host turn off long-press selection of portfolio items.
     */
    public boolean touchPortfolioItemAllowed = true;
    /**
     * Item being long-pressed or dragged; onStateChanged clears it when the CHANGING_PORTFOLIO
     * state is left.
     */
    public PortfolioItem selectedItem;

    static {
        // One HandlerThread serves every ChartView; it starts when the class loads, at display
        // priority, so timestamp processing runs off the UI thread.
        new HandlerThread(HANDLER_THREAD_NAME, Process.THREAD_PRIORITY_DISPLAY) {
            @Override
            public void onLooperPrepared() {
                // The handler is created inside onLooperPrepared, so it is bound to this thread's
                // looper.
                chartHandler = new Handler((Message msg) -> {
                    if (msg.what == MESSAGE_UPDATE_TIMESTAMPS) {
                        // msg.obj carries the view that posted, and updateTimestamps also uses it
                        // to remove stale messages for that view.
                        ChartView view = (ChartView) msg.obj;
                        long[] timestamps = msg.getData().getLongArray(".chart_timestamps");
                        if (timestamps != null) {
                            // Only a non-null array replaces the axis; postInvalidate is used
                            // because this code runs on the background thread.
                            view.timeAxis = TimeAxis.fromTimestamps(timestamps);
                            view.postInvalidate();
                        }
                    }
                    // Returning true marks every message as handled, including unknown what codes.
                    return true;
                });
            }
        }.start();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview gets only placeholder values, and onDraw returns early there.
        if (!isInEditMode()) {
            DxMarketAppComponent app = getApp();
            overlayPalette = app.getChartComponent().getOverlayPalette();
            Resources resources = context.getResources();
            canvasWrapper = app.getChartComponent().createCanvasWrapper(resources.getDisplayMetrics().density,
                    resources.getDimension(DimenRes.chartTextSize));
            seriesRenderer = app.getChartComponent().createSeriesRenderer();
            showTimeLabels = app.getChartComponent().isTimeGridEnabled();
            showLastPrice = app.getChartComponent().isLastPriceEnabled();
            rightPaddingRatio = app.getChartComponent().getRightPaddingRatio();
            bottomPadding = app.getChartComponent().getBottomPadding(context);
            baseStrokeWidth = app.getChartComponent().getBaseStrokeWidth(context);
            portfolioOverlay = app.getChartComponent().createPortfolioOverlay();
            metrics = new ChartMetricsImpl(context);
        } else {
            // Minimal initialization to make ChartView render in Android Studio design time
            overlayPalette = null;
            canvasWrapper = null;
            seriesRenderer = null;
            showTimeLabels = false;
            showLastPrice = false;
            rightPaddingRatio = 0;
            bottomPadding = 0;
            baseStrokeWidth = 0;
            metrics = null;
        }
        // Touch handling is installed in both modes; the gesture listener feeds taps, scrolls and
        // flings back into this view.
        setOnTouchListener(new ChartTouchHandler(context, this, new GestureDetector(context, new ChartGestureListener())));

        // The time ranges and labels come from comma-separated string resources and are set on
        // TimeAxis statically, so every constructed view sets them again for all views.
        String chartTimeRanges = context.getResources().getString(StringResources.chartTimeRanges);
        String chartTimeLabels = context.getResources().getString(StringResources.chartTimeLabels);
        TimeAxis.setTimeRanges(chartTimeRanges.split(","));
        TimeAxis.setTimeLabels(chartTimeLabels.split(","));

        // A hardware layer backs this view's drawing.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public DxMarketAppComponent getApp() {
        return (DxMarketAppComponent) getContext().getApplicationContext();
    }

    /**
     * Returns false and leaves state untouched when the action is not allowed in the current
     * state. Otherwise it moves to the next state, runs exit handling for the old state only on a
     * real change, and always invalidates. Callers use the result to gate their own side effects;
     * for example, a fling starts only when FLING is accepted.
     */
    public final boolean dispatchAction(ChartAction action) {
        if (!ChartAction.canApply(action, state)) return false;
        ChartState previousState = state;
        state = ChartState.next(previousState, action);
        if (state != previousState) {
            onStateChanged(previousState);
        }
        invalidate();
        return true;
    }

    /**
     * Handles leaving previousState, after state already holds the new value.
     */
    public final void onStateChanged(ChartState previousState) {
        switch (previousState) {
          // Leaving FLINGING stops the running fling so it cannot keep scrolling.
          case FLINGING:
              flingController.stop();
              return;

          // Going from expansion straight into changing keeps the stacks, so the picked item stays
          // in the list it was taken from.
          case EXPANDING_PORTFOLIO:
              if (state != ChartState.CHANGING_PORTFOLIO)
                  clearVisibleStacks();
              return;
          // For a single selection the drag ends with its y converted to a price on the main layer
          // over plotHeight. selectedItem must be non-null here, which onLongPress ensures before
          // this state is reached.
          case CHANGING_PORTFOLIO:
              if (isSingleSelection()) {
                  mainPainter.setIndicator(chartLayout.getMainLayer());
                  chartController.finishItemDrag(selectedItem, mainPainter.getIndicator().getValue(selectedItem.getDragY(), plotHeight));
              }
                selectedItem.endDrag();
                selectedItem = null;
                clearVisibleStacks();
                return;

          default:
              // Do nothing
        }
    }

   /**
    * Binds parameters and controller and hands the controller the current chartLayout and
    * mainPainter.
    */
   public void bindData(ChartViewParams viewParams, ChartController chartController) {
        this.viewParams = viewParams;
        this.chartController = chartController;
        chartController.setChartPainter(chartLayout);
       this.chartController.setMainSettings(mainPainter);
    }

   /**
    * Copies every timestamp on the calling thread and posts it to the chart thread. Removing
    * pending messages for this view first means only the newest snapshot is processed. Requires
    * dataSource to be set.
    */
   public void updateTimestamps() {
        if (chartHandler != null) {
            chartHandler.removeMessages(MESSAGE_UPDATE_TIMESTAMPS, this);
            Message message = chartHandler.obtainMessage(MESSAGE_UPDATE_TIMESTAMPS, this);
            Bundle bundle = new Bundle();
            long[] timestamps = new long[dataSource.size()];
            for (int i = 0; i < timestamps.length; i++)
                timestamps[i] = dataSource.getTimestamp(i);
            bundle.putLongArray(".chart_timestamps", timestamps);
            message.setData(bundle);
            message.sendToTarget();
        }
        // New data can change the price label width, so the cached width is dropped as well.
        resetLabelWidth();
   }

   /**
    * Truncates: at density 2.0, 20.3dp gives 40px.
    */
   public final int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
   }

    public Dataset dataSource;

    /**
     * Each call builds a fresh ChartPainter over the dataset and a stack provider for the given
     * host.
     */
    public void setDataSource(Dataset dataSource, ChartHost app) {
        this.dataSource = dataSource;
        chartLayout = new ChartPainter(dataSource);
        chartLayout.setHost(app);
        this.stackProvider = getApp().getChartComponent().createStackProvider(app);
    }

    /**
     * Lays out and paints the whole chart in one pass, moving the canvas origin step by step.
     * Every translate is later undone, so the wrapper returns to the origin before each
     * absolute-coordinate section.
     */
    @Override public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            // preview in Android Studio context, not valid at runtime
            return;
        }

        // Fields are copied into locals so each frame works on one snapshot; this matters most for
        // the volatile timeAxis, which the background thread may replace mid-frame.
        final ChartViewParams viewParams = this.viewParams;
        final CanvasWrapper canvasWrapper = this.canvasWrapper;
        final ChartPainter chartLayout = this.chartLayout;
        final ChartSettings mainPainter = this.mainPainter;
        final ChartSettings labelPainter = this.labelPainter;
        final Dataset dataSource = this.dataSource;
        final ChartMetrics chartMetrics = this.metrics;
        final TimeAxis timeAxis = this.timeAxis;
        final SeriesRenderer seriesRenderer = this.seriesRenderer;
        final boolean showTimeLabels = this.showTimeLabels;
        final boolean showLastPrice = this.showLastPrice;

        // Padding subtracted from the plot width and from the x of the price box.
        final int BOTTOM_PADDING = (int) getResources().getDimension(DimenRes.chartLabelPadding);

        if (dataSource == null)
            return; // no data to show

        try {
            final int canvasWidth = getWidth();
            final int canvasHeight = getHeight();
            canvasWrapper.attach(canvas, canvasWidth, canvasHeight);
            canvasWrapper.setDefaultStrokeWidth(baseStrokeWidth);

            final int size = dataSource.size();
            // The background is filled before the size checks, so a too-short view or an empty
            // dataset still shows it.
            canvasWrapper.setColor(chartMetrics.getBackgroundColor());
            canvasWrapper.fillRect(0, 0, canvasWrapper.getWidth(), canvasWrapper.getHeight());
            if (canvasHeight < 20 || size == 0)
                return;

            // Calculate dimensions
            final int effectiveWidth = getEffectiveWidth();
            // The returned value is used as the pixel width of one bar for the rest of the frame.
            final int itemWidth = computeItemCount(viewParams.getCandleWidth(), effectiveWidth, false);
            // A changed width invalidates the old offset; Integer.MIN_VALUE marks it for
            // recomputation below.
            int offset = canvasWidth != this.lastWidth ? Integer.MIN_VALUE : scrollOffset;

            // Never more bars than the dataset holds, nor more than the parameters ask for.
            final int effectiveSize = Math.min(viewParams.getVisibleCount(), size);

            // Fresh layout. With auto-scroll the view jumps to the right end; otherwise enough
            // room is kept to show effectiveSize bars: 50 bars of 10px in a 400px area gives
            // offset max(500 - 400, 0) = 100, then clamped.
            if (offset == Integer.MIN_VALUE) {
                lastIndex = effectiveSize;
                if (shouldAnimate(viewParams)) {
                    offset = getMaxScroll(scrolling);
                } else {
                    offset = clampScroll(Math.max(lastIndex * itemWidth - effectiveWidth, 0), scrolling);
                    lastIndex = computeLastIndex(size, effectiveWidth, itemWidth, offset);
                }
                scrollOffset = offset;
            } else {
                // Existing layout. With auto-scroll the offset moves right by the width of newly
                // appended bars: 3 new bars at 10px add 30px.
                lastIndex = computeLastIndex(size, effectiveWidth, itemWidth, offset);

                // adjust chart to data updates: if new bars are being added from the right, scroll
                // the chart to the right accordingly
                if (shouldAnimate(viewParams)) {
                    offset = clampScroll(Math.max(offset + (size - lastSize) * itemWidth, 0), scrolling);
                    scrollOffset = offset;
                    lastIndex = effectiveSize;
                }
            }

            // Index of the leftmost visible bar: offset 100 with 10px bars gives 10.
            firstIndex = Math.max(0, offset / itemWidth);
            // An inconsistent range skips drawing this frame; the finally block still releases the
            // wrapper.
            if (firstIndex < 0 || lastIndex < firstIndex || lastIndex > size) {
                String s = "CHART CONTEXT CONSTRAINT VIOLATED: size = " + size + ", firstIndex = " + firstIndex + ", lastIndex = " + lastIndex;
                return;
            }

            // Calculate boundaries

            final boolean autoScale = chartLayout.recalculate(!viewParams.isScaleLocked()) || lastHeight != canvasHeight;
            // autoScale above is true when chartLayout reports a recalculation or the height
            // changed; it feeds expandedChanged, which forces the portfolio stacks to be rebuilt.
            final boolean expandedMode = viewParams.isExpanded();
            chartLayout.setExpanded(expandedMode);

            chartLayout.setVisibleRange(firstIndex, lastIndex);

            // Vertical gap of 1.5 text lines; a 20px "W" gives 30px.
            final int gapHeight = canvasWrapper.getTextHeight("W") * 3 / 2;

            // legendWidth holds the legend height measured in the previous frame, so a taller
            // legend pushes the plot down from the next frame on.
            topOffset = Math.max(gapHeight, legendWidth + dpToPx(20.0F));

            Candle indicator = chartLayout.getIndicatorLayer();
            boolean hasIndicator = indicator != null && indicator.isVisible();

            final int timeLabelHeight = canvasWrapper.getTextHeight("W") * 3 / 2;
            final int timeLabelGap = timeLabelHeight / 3;
            // Bottom of the area left for the plots once the time label row and its gap are
            // reserved.
            int bottomOffset = canvasHeight - (timeLabelHeight + timeLabelGap);

            // The non-short-circuit | evaluates every operand; any layout change or an invalid
            // stack provider makes the stacks be rebuilt.
            final boolean expandedChanged = autoScale | expandedMode != lastExpanded | !stackProvider.isValid();

            // In expanded mode the oscillators take a part of the height below the main chart
            final int oscillatorCount = chartLayout.getOscillatorCount();
            int oscillatorTilePayload;
            // More than two oscillators take half the height, otherwise two fifths. For
            // bottomOffset 1000 with 3 oscillators and a 30px gap, each tile gets 500 / 3 - 30 =
            // 136px; with 1 oscillator, 400 - 30 = 370px.
            if (expandedMode && oscillatorCount > 0) {
                int oscillatorsHeight;
                if (oscillatorCount > 2) {
                    oscillatorsHeight = bottomOffset / 2;
                } else {
                    oscillatorsHeight = bottomOffset * 2 / 5;
                }
                bottomOffset -= oscillatorsHeight;
                oscillatorTilePayload = oscillatorsHeight / oscillatorCount - gapHeight;
            } else {
                oscillatorTilePayload = 0;
            }

            // A visible indicator takes a quarter of the height left above the oscillators.
            final int oscillatorLayerHeight = hasIndicator ? bottomOffset / 4 : 0;

            // For bottomOffset 600, an indicator of 150, topOffset 40 and gap 30: 600 - 150 - (40
            // + 45) = 365px of main plot.
            final int plotAreaHeight = bottomOffset - oscillatorLayerHeight - (topOffset + gapHeight * 3 / 2);

            this.plotHeight = plotAreaHeight;

            // Derived from a text height and used below as the label allowance passed to
            // setBounds.
            final int priceLabelWidth = canvasWrapper.getTextHeight("0.0W") * 2;

            final Candle mainCandle = chartLayout.getMainLayer();
            final int rightAreaWidth = canvasWidth - effectiveWidth;
            // The main layer's value range is fitted to the plot height with a 1.5x label
            // allowance.
            mainCandle.setBounds(plotAreaHeight, priceLabelWidth * 1.5);
            if (indicator != null)
                indicator.setBounds(oscillatorLayerHeight, priceLabelWidth * 1.5);

            // Draw main layer
            mainPainter.setSeries(canvasWrapper);
            mainPainter.setLabelsVisible(false);
            mainPainter.setMaxBars(plotAreaHeight);
            final int plotWidth = effectiveWidth - BOTTOM_PADDING;
            mainPainter.setMinBars(plotWidth);
            mainPainter.setChartMetrics(chartMetrics);
            mainPainter.setIndicator(chartLayout.getMainLayer());
            mainPainter.setIndicatorSettings(dataSource);
            mainPainter.setOffset(topOffset);
            mainPainter.setPrecisionLimit(gapHeight);
            mainPainter.setSpacing(rightAreaWidth);
            mainPainter.setCalculating(true);
            mainPainter.setPriceScale(itemWidth);
            mainPainter.setGridVisible(true);

            // y where the indicator area begins, one gap below the main plot.
            int baseOffset = topOffset + plotAreaHeight + gapHeight;
            // The axis is drawn before the scroll translation, so it stays fixed on screen.
            ChartRenderer.drawAxis(mainPainter);

            // handle the scroll offset manually
            canvasWrapper.translate(-offset, 0);
            // After the axis is drawn, series drawing spans the full effective width.
            mainPainter.setMinBars(effectiveWidth);

            // y of the time label row, below the indicator layer if there is one.
            final int timeAxisOffset = baseOffset + oscillatorLayerHeight + timeLabelGap;

            List timeValues = null;

            if (timeAxis != null) {
                // Measured once per view from a sample label width plus 20% and kept afterwards.
                if (timeLabelWidth == 0) {
                    timeLabelWidth = (int) (canvasWrapper.getTextWidth("09/09") * 1.2);
                }
                // Labels for the visible bars plus the rewind margin, spaced so each label fits in
                // timeLabelWidth.
                timeValues = timeAxis.computeLabels(firstIndex - TIME_LABEL_REWIND, lastIndex + TIME_LABEL_REWIND,
                        dataSource.getAggregation().getPeriod(), itemWidth, timeLabelWidth);
                if (showTimeLabels)
                    TimeAxis.drawGridLines(timeValues, canvasWrapper, chartMetrics.getGridColor(), topOffset, timeAxisOffset);
            }

            // finally draw series
            canvasWrapper.setPlotHeight(plotAreaHeight);

            // The main series is drawn in scrolled coordinates.
            seriesRenderer.draw(viewParams, canvasWrapper, chartLayout, chartMetrics, itemWidth, topOffset, plotAreaHeight, gapHeight + timeLabelGap);

            // Main-chart series are collected for the legend; in expanded mode they are also drawn
            // here, while other series are drawn later in their own tiles.
            List<Series> visibleSets = new ArrayList<>();
            for (int i = 0; i < dataSource.getSeriesCount(); i++) {
                Series s = dataSource.getSeries(i);
                if (s.isOnMainChart()) {
                    if (expandedMode) {
                        ChartRenderer.drawSeries(chartLayout, canvasWrapper, 0, topOffset,
                                s, chartLayout.getMainLayer(), plotAreaHeight, size, chartMetrics, itemWidth);
                    }
                    visibleSets.add(s);
                }
            }

            // The last-price line starts at the first visible bar and runs twice the plot width:
            // with firstIndex 10, 10px bars and minBars 400 it spans x 100 to 900, and it is
            // skipped when the price maps below the plot.
            if (showLastPrice && !Double.isNaN(dataSource.getLastPrice())) {
                int y = topOffset + chartLayout.getMainLayer().getY(dataSource.getLastPrice(), plotAreaHeight);
                // stop drawing dashed line if it's out of chart view
                if (y < plotHeight) {
                    final int startX = itemWidth * firstIndex;
                    final int endX = mainPainter.getMinBars() * 2 + startX;
                    final int color = chartMetrics.getLastPriceLine().getColor();

                    final float currentWidth = canvasWrapper.getStrokeWidth();
                    canvasWrapper.setColor(color);
                    canvasWrapper.drawLine(startX, y, endX, y);
                    // The stroke width is restored so later drawing is not affected by the line.
                    canvasWrapper.setStrokeWidth(currentWidth);
                }
            }

            // Back to screen coordinates for the legend and overlay.
            canvasWrapper.translate(offset, 0);

            // local param state object
            LegendState state = new LegendState();
            // Draw legend
            if (viewParams.isLegendVisible()) {
                state.setSeries(visibleSets.toArray(new Series[visibleSets.size()]));
                state.setCanvas(canvasWrapper);
                state.setWidth(effectiveWidth);
                state.setMetrics(chartMetrics);
                legendWidth = measureLegendWidth(state, state.getSeries());

                ChartRenderer.drawLegend(state, dpToPx(16.0F), 0);
            }

            // Draw overlay
            if(viewParams.getPortfolioViewMode()!= ChartParams.PortfolioViewMode.NONE) {
                // The overlay draws with its own default stroke width, which is restored to
                // baseStrokeWidth afterwards.
                canvasWrapper.setDefaultStrokeWidth(bottomPadding);

                int maxValueLabelWidth = priceLabelWidth + 1;
                // Stacks are rebuilt only after a layout change or a clear; otherwise the same
                // list is reused, so a stack's expanded flag survives between frames.
                if (expandedChanged || visibleStacks == emptyStacks) {
                    visibleStacks = stackProvider.buildStacks(chartLayout, mainPainter,
                            getApp().getChartComponent().createStackLayout(maxValueLabelWidth, chartMetrics));
                }

                // the overlay may be drawn with the scroll offset of the chart
                if (portfolioOverlay.isBehindChart()) {
                    canvasWrapper.translate(-offset, 0);
                }
                float currentWidth = canvasWrapper.getStrokeWidth();
                canvasWrapper.setStrokeWidth(ViewUtils.dpToPx(getContext(), 1.5f));
                portfolioOverlay.draw(mainPainter, visibleStacks, overlayPalette);
                canvasWrapper.setStrokeWidth(currentWidth);

                if (portfolioOverlay.isBehindChart()) {
                    canvasWrapper.translate(offset, 0);
                }
                canvasWrapper.setDefaultStrokeWidth(baseStrokeWidth);
            } else {
                // With the portfolio hidden, the stacks are emptied so taps and long presses find
                // nothing.
                clearVisibleStacks();
            }

            // Origin moves to the top of the indicator area.
            canvasWrapper.translate(0, baseOffset);

            // draw oscillator
            if (hasIndicator) {
                // The indicator layer is laid out like the main layer: its axis is fixed, its
                // series is scrolled, and it has no top offset.
                labelPainter.setSeries(canvasWrapper);
                labelPainter.setLabelsVisible(false);
                labelPainter.setMinBars(plotWidth);
                labelPainter.setChartMetrics(chartMetrics);
                labelPainter.setIndicatorSettings(dataSource);
                labelPainter.setMaxBars(oscillatorLayerHeight);
                labelPainter.setIndicator(chartLayout.getIndicatorLayer());
                labelPainter.setOffset(0);
                labelPainter.setPrecisionLimit(0);
                labelPainter.setSpacing(rightAreaWidth);

                canvasWrapper.setPlotHeight(oscillatorLayerHeight);
                ChartRenderer.drawAxis(labelPainter);
                labelPainter.setMinBars(effectiveWidth);
                canvasWrapper.translate(-offset, 0);
                ChartRenderer.drawIndicator(chartLayout, canvasWrapper, chartMetrics, itemWidth, oscillatorLayerHeight);
                canvasWrapper.translate(offset, 0);

                // Moves past the indicator so the time labels come next.
                canvasWrapper.translate(0, oscillatorLayerHeight);
            }

            // Scrolled and shifted down by the gap so the time labels line up with their bars.
            canvasWrapper.translate(-offset, timeLabelGap);

            // draw time values
           if (timeValues != null)
               TimeAxis.drawLabels(timeValues, canvasWrapper, chartMetrics.getTimeLabelColor());

            // translate back to initial state
            canvasWrapper.translate(offset, 0);
            // The y shifts add up to baseOffset + oscillatorLayerHeight + timeLabelGap, which
            // equals timeAxisOffset, so this returns the origin to the top of the view.
            canvasWrapper.translate(0, -timeAxisOffset);

            canvasWrapper.setColor(chartMetrics.getLabelAreaColor());
            // Fills the right label column over any series that ran past effectiveWidth, before
            // the price labels are drawn on it.
            canvasWrapper.fillRect(effectiveWidth, 0, canvasWidth, timeAxisOffset + timeLabelHeight + timeLabelHeight);
            canvasWrapper.translate(0, 0);

            // Draw price labels
            ChartRenderer.drawAxisLabels(mainPainter);

            // Draw last point's price
            if (showLastPrice && !Double.isNaN(dataSource.getLastPrice())) {
                // Left edge of the price box, at the plot's right border less padding.
                final int priceBoxOriginX = mainPainter.getMinBars() - BOTTOM_PADDING;
                final int y = topOffset + chartLayout.getMainLayer().getY(dataSource.getLastPrice(), plotAreaHeight);
                if (y <= plotHeight) {
                    // Text height used to centre the price text vertically in the box.
                    int paddedWidth = mainPainter.getCanvas().getTextHeight("0123456789W");
                    // Centers price vertically in price box.
                    float baseline = ((CanvasWrapper) mainPainter.getCanvas()).getFontMetrics().top;

                    int boxSize = (int) getResources().getDimension(DimenRes.priceBoxSize);
                    int boxRadius = boxSize/2;
                    int inset = ViewUtils.dpToPxInt(getContext(), 2.0F);

                    // A round marker is drawn first and the box is then drawn over its right half.
                    drawLastPriceMarker(priceBoxOriginX, y, boxRadius);

                    // Draw price box
                    BaseEnum quoteMove = dataSource.getQuoteDirection();
                    // The box colour follows the quote direction; any other direction uses the
                    // last-price line colour.
                    if (quoteMove.equals(QuoteDirection.UP)) {
                        mainPainter.getCanvas().setColor(chartMetrics.getUpColor());
                    } else if (quoteMove.equals(QuoteDirection.DOWN)) {
                        mainPainter.getCanvas().setColor(chartMetrics.getDownColor());
                    } else
                        mainPainter.getCanvas().setColor(chartMetrics.getLastPriceLine().getColor());
                    mainPainter.getCanvas().fillRoundRect(boxRadius + priceBoxOriginX, y - (boxSize + inset), priceBoxOriginX + mainPainter.getSpacing(), boxSize + y + inset, (int) getResources().getDimension(DimenRes.priceBoxCornerRadius));
                    mainPainter.getCanvas().setColor(ContextCompat.getColor(getContext(), ResourceIds3.priceBoxTextColor));
                    // The price is formatted by the main painter, so it uses the same precision as
                    // the axis labels.
                    mainPainter.getCanvas().drawText((int) getResources().getDimension(DimenRes.priceBoxTextPadding) + priceBoxOriginX, (int) ( y + baseline + paddedWidth / 2), mainPainter.formatValue(dataSource.getLastPrice()));

                    // Draw point mark
                    canvasWrapper.setColor(chartMetrics.getDotColor());
                    // Dot to the left of the box origin: for d = 8 at y = 100 with origin 500, the
                    // rectangle is x 492–500, y 96–104, with radius 4, which gives a circle.
                    int d = chartMetrics.getDotSize();
                    int top = y - d / 2;
                    int left = priceBoxOriginX - d;
                    int right = left + d;
                    int bottom = d / 2 + y;
                    int radius = (bottom - top) / 2;

                    canvasWrapper.setColor(chartMetrics.getDotColor());
                    canvasWrapper.fillRoundRect(left, top, right, bottom, radius);
                }
            }

            // From the origin back down to the indicator area for its labels.
            canvasWrapper.translate(0, baseOffset);

            // draw labels (right part of separate set)
            if (hasIndicator) {
                // The indicator's axis labels are drawn after the label column fill, so they stay
                // visible.
                ChartRenderer.drawAxisLabels(labelPainter);
                canvasWrapper.translate(0, oscillatorLayerHeight);
            }

            // translate to oscillator tiles offset
            canvasWrapper.translate(0, timeLabelGap + timeLabelHeight);

            int oscIndex = 0;
            int oscillatorMaxWidth = 0;
            // Tiles are drawn only in expanded mode and only when each tile has positive height.
            for (int i = 0; expandedMode && i < dataSource.getSeriesCount() && oscillatorTilePayload > 0; i++) {
                Series series = dataSource.getSeries(i);
                if (!series.isOnMainChart()) {
                    // Legend height reserved above the tile; it is 0 when the legend is hidden,
                    // because the LegendState canvas is only set when the legend is shown.
                    final int dynamicPayload = measureLegendWidth(state, series);
                    mainPainter.setPrecisionLimit(gapHeight);
                    mainPainter.setSeries(canvasWrapper);
                    mainPainter.setLabelsVisible(false);
                    // Payload 136 with a 20px legend leaves a 116px plot.
                    int layerHeight = oscillatorTilePayload - dynamicPayload;
                    mainPainter.setMaxBars(layerHeight);
                    Candle layer = chartLayout.getOscillatorLayer(oscIndex++);
                    // The value range is fitted to the tile height with a 0.8x label allowance.
                    layer.setBounds(layerHeight, 0.8 * priceLabelWidth);
                    mainPainter.setIndicator(layer);
                    mainPainter.setOffset(0);
                    // Calculation is turned off for tile drawing, unlike the main layer pass.
                    mainPainter.setCalculating(false);
                    // Each tile moves the origin by spacing, then gap - spacing + legend height,
                    // then layerHeight, which adds up to gap + payload, the tile share computed
                    // above.
                    int spacing = gapHeight / 2;
                    // divider
                    canvasWrapper.translate(0, spacing);
                    float currentStrokeWidth = canvasWrapper.getStrokeWidth();
                    canvasWrapper.setStrokeWidth(3.0F);
                    canvasWrapper.setColor(Color.BLACK);
                    canvasWrapper.drawLine(0, 0, canvasWidth, 0);
                    canvasWrapper.setStrokeWidth(currentStrokeWidth);
                    canvasWrapper.translate(0, gapHeight - spacing + dynamicPayload);
                    ChartRenderer.drawAxis(mainPainter);
                    canvasWrapper.translate(-offset, 0);
                    ChartRenderer.drawSeries(chartLayout, canvasWrapper, 0, 0, series, layer, layerHeight, size, chartMetrics, itemWidth);
                    canvasWrapper.translate(offset, 0);
                    canvasWrapper.translate(0, 0);
                    ChartRenderer.drawAxisLabels(mainPainter);
                    canvasWrapper.translate(0, 0);
                    // this helps to calculate labels offset
                    oscillatorMaxWidth = Math.max(oscillatorMaxWidth, measureAxisWidth(mainPainter, layer));

                    if(viewParams.isLegendVisible()) {
                        // Steps back up into the reserved legend space, draws this series' legend
                        // line, then returns.
                        canvasWrapper.translate(0, -spacing - dynamicPayload);
                        state.setSeries(new Series[]{series});
                        ChartRenderer.drawLegendLine(state);
                        canvasWrapper.translate(0, spacing + dynamicPayload);
                    }

                    canvasWrapper.translate(0, layerHeight);
                }
            }

            // state subsetting
            this.lastWidth = canvasWidth;
            // The previous-frame values are updated only after a full draw; early returns keep the
            // older ones.
            this.lastHeight = canvasHeight;
            this.lastExpanded = expandedMode;
            this.lastSize = size;
            this.minVolumeWidth = oscillatorMaxWidth;
        }
        finally {
            // Runs on every path after the wrapper is attached, including the early returns inside
            // the try.
            canvasWrapper.release();
        }
    }

    /**
     * A round rect with radius r over a 2r square draws a filled circle centred on (x, y).
     */
    public final void drawLastPriceMarker(int x, int y, int r) {
        mainPainter.getCanvas().setColor(ContextCompat.getColor(getContext(), ResourceIds3.lastPriceMarkerColor));
        mainPainter.getCanvas().fillRoundRect(x - r, y - r, x + r, y + r, r);
    }


    /**
     * User scrolls pass the current scrolling flag, so an active drag may go past the bounds.
     */
    @Override public void onScrollBy(int dx) {
        scrollBy(dx, scrolling);
    }

    /**
     * Snap-back steps always clamp to the hard bounds.
     */
    @Override public void onSnapBackBy(int dx) {
        scrollBy(dx, false);
    }

    /**
     * Auto-scroll is turned off while portfolio stacks are expanded or being changed, so new data
     * never moves the chart during those states.
     */
    public final boolean shouldAnimate(ChartViewParams viewParams) {
        return (state == ChartState.EXPANDING_PORTFOLIO || state == ChartState.CHANGING_PORTFOLIO) ?  false : viewParams.isAutoScroll();
    }

    /**
     * Requires selectedItem to be non-null.
     */
    public final boolean isSingleSelection() {
        return selectedItem.getEntry().getType() == 1;
    }

    /**
     * Returns the expanded stack, if any.
     */
    public final ItemStack findActiveStack() {
        // Returns the first expanded stack, or null when none is expanded or the stacks were
        // cleared.
        for (ItemStack m: (List<ItemStack>) visibleStacks){
            if(m.isExpanded()){
                return m;
            }
        }
        return null;
    }

    /**
     * Stack positions depend on the offset, so they are dropped and rebuilt on the next draw.
     */
    public final void scrollBy(int dx, boolean animate) {
        applyScrollOffset(scrollOffset + dx, animate);
        clearVisibleStacks();
        invalidate();
    }

    /**
     * Returns the last candidate that passes the filter and lies in the hit zone near the right
     * edge, within hitRadius vertically of topOffset plus the getter's value; later matches
     * replace earlier ones.
     */
    public final Object findItemAt(MotionEvent event, ValueFormatter.Predicate filter, List candidates, ItemValueGetter getter) {
        int effectiveWidth = getEffectiveWidth();
        float x = event.getX();
        float y = event.getY();
        Object result = null;
        for (Object e : candidates) {
            if (!filter.apply(e)) continue;
            float verticalDistance = Math.abs(topOffset + getter.get(e) - y);
            float left = effectiveWidth - hitRangeWidth - hitRadius;
            float right = effectiveWidth + hitRadius;
            if(left < x && x < right && verticalDistance < hitRadius &&
                    verticalDistance < Float.MAX_VALUE) {
                result = e;
            }
        }
        return result;
    }

    /**
     * Used by long press: only a single-item stack can be grabbed without expanding it first.
     */
    public static boolean isSingleItemStack(ItemStack stack) {
        return stack.getItems().size() == 1;
    }

    public static boolean acceptAnyItem(ChartItem item) {
        return true;
    }

    public interface ItemValueGetter {
        int get(Object item);
    }

    public static final ValueFormatter.Predicate singleItemStackFilter = item -> isSingleItemStack((ItemStack) item);
    public static final ValueFormatter.Predicate anyItemFilter = item -> acceptAnyItem((ChartItem) item);
    /**
     * Stacks are hit-tested at their vertical centre and items at their own y.
     */
    public static final ItemValueGetter stackCenterGetter = item -> getStackCenter((ItemStack) item);
    public static final ItemValueGetter itemValueGetter = item -> getItemHeight((ChartItem) item);

    /**
     * Integer midpoint: top 100 and bottom 131 give 115.
     */
    public static int getStackCenter(ItemStack stack) {
        return (stack.getTop() + stack.getBottom()) / 2;
    }

    public static int getItemHeight(ChartItem item) {
        return ((PortfolioItem) item).getY();
    }

    /**
     * Inside an expanded stack any item can be picked; otherwise only a single-item stack. The
     * pick happens only when the state machine accepts LONGTAP_ON_ITEM.
     */
    @Override
    public void onLongPress(MotionEvent event) {
        if(!touchPortfolioItemAllowed) return;
        ItemStack activeStack = findActiveStack();
        if (activeStack != null) {
            ChartItem hitItem = (ChartItem) findItemAt(event, anyItemFilter, activeStack.getItems(), itemValueGetter);
            if (hitItem != null && dispatchAction(ChartAction.LONGTAP_ON_ITEM)) {
                // The expanded stack collapses once one of its items is taken.
                activeStack.setExpanded(false);
                selectedItem = (PortfolioItem) hitItem;
            }
        } else {
            ItemStack hitStack = (ItemStack) findItemAt(event, singleItemStackFilter, visibleStacks, stackCenterGetter);
            if (hitStack != null && dispatchAction(ChartAction.LONGTAP_ON_ITEM)) {
                selectedItem = (PortfolioItem) hitStack.getItems().get(0);
            }
        }

        // On selection the device vibrates for 50ms and the drag y is stored relative to the plot
        // top. A single item starts a price drag, and anything else opens its position via the
        // entry's source.
        if (selectedItem != null) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
            selectedItem.setDragY((int)event.getY() - topOffset);
            if (isSingleSelection()) {
                mainPainter.setIndicator(chartLayout.getMainLayer());
                chartController.startItemDrag(selectedItem, mainPainter.getIndicator().getValue(selectedItem.getDragY(), plotHeight));
            } else {
                PositionTO pos = (PositionTO) selectedItem.getEntry().getSource();
                chartController.showPosition(pos);
            }
            invalidate();
        }
    }

    /**
     * Steps changing the candle width by less than 1px are ignored: at width 10, scale 1.05
     * changes it by 0.5. The ZOOM action is dispatched before that check.
     */
    @Override
    public boolean onZoom(float scale, float v1) {
        if (!dispatchAction(ChartAction.ZOOM)) return false;
        int viewParamsCandleWidth = viewParams.getCandleWidth();
        if (Math.abs(1 - scale) * viewParamsCandleWidth < 1) return false; // avoid too small steps
        int effectiveWidth = getEffectiveWidth();
        int candleWidth = (int) (viewParamsCandleWidth * scale);
        int itemCount = computeItemCount(candleWidth, effectiveWidth, true);
        // The offset is scaled so the same bar stays at the left edge, then shifted by the focus
        // term: offset 100, width 10→12, v1 200 gives 120 + 200 * 2 / 10 = 160.
        int lastShiftValue = (int) (scrollOffset * ((double) itemCount / viewParamsCandleWidth));
        applyScrollOffset((int) (lastShiftValue + v1 * (itemCount - viewParamsCandleWidth) / ((float) viewParamsCandleWidth)), false);
        clearVisibleStacks();
        invalidate();
        return true;
    }

    /**
     * The fling animation has finished, so the state machine leaves FLINGING.
     */
    @Override public void onComplete() {
        dispatchAction(ChartAction.STOP_FLING);
    }

    @Override public void onScrollEnd() {
        scrolling = false;
    }

    /**
     * After release the view snaps back within bounds, unless a fling is running; the fling's own
     * end handles that case.
     */
    @Override public void onFingersUp() {
        dispatchAction(ChartAction.FINGERS_UP);
        if (state != ChartState.FLINGING) {
            snapBackIfOutOfBounds();
        }
    }

    /**
     * Tap, scroll and fling gestures.
     */
    public class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Anything but exactly one item counts, so a tap can expand multi-item stacks.
         */
        public final ValueFormatter.Predicate multiItemStackFilter = item -> isMultiItemStack((ItemStack) item);

        /**
         * A tap first collapses an open stack; otherwise it expands a tapped multi-item stack or
         * reports a plain chart tap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            ItemStack selectedStack = findActiveStack();
            if (selectedStack != null) {
                selectedStack.setExpanded(false);
                dispatchAction(ChartAction.TAP_ON_CHART);
                return true;
            }
            ItemStack tappedStack = (ItemStack) findItemAt(event, multiItemStackFilter, visibleStacks, stackCenterGetter);
            boolean handled = tappedStack != null;
            if (handled) {
                tappedStack.setExpanded(true);
                dispatchAction(ChartAction.TAP_ON_STACK);
            } else {
                dispatchAction(ChartAction.TAP_ON_CHART);
            }
            return handled;
        }

        public boolean isMultiItemStack(ItemStack stack) {
            return stack.getItems().size() != 1;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            dispatchAction(ChartAction.STOP_FLING);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float vx, float vy) {
            int scrollOffset = ChartView.this.scrollOffset;
            if (scrollOffset > getMaxScroll(false) || scrollOffset < getMinScroll(false)) {
                return false;
            }

            scrolling = false;

            if (Math.abs(downEvent.getY() - moveEvent.getY()) > 100.0F) {
                return false;
            }
            if (Math.abs(moveEvent.getX() - downEvent.getX()) > 80.0F && Math.abs(vx) > 200.0F
                    && dispatchAction(ChartAction.FLING)) {
                // The fling runs from the current offset up to the hard maximum.
                flingController.start(ChartView.this, getContext(), scrollOffset, getMaxScroll(false), vx);
                return true;
            }
            return false;
        }


        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float vx, float vy) {
            if (selectedItem != null && isSingleSelection()) {
                selectedItem.setDragY((int) moveEvent.getY() - topOffset);
                mainPainter.setIndicator(chartLayout.getMainLayer());
                chartController.updateItemDrag(selectedItem, mainPainter.getIndicator().getValue(selectedItem.getDragY(), plotHeight));
                invalidate();
                return true;
            }

            // Mostly vertical movement is handed back to the parent, so an enclosing scroll
            // container can take it.
            if (Math.abs(vy) > 100.0F || Math.abs(vy) - Math.abs(vx) > 10.0F) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
            if (dispatchAction(ChartAction.SCROLL)) {
                // scroll slower when out of bounds
                float compensation = 1;
                int currentOffset = scrollOffset;
                // Past the bounds the movement is divided by 3: 30px of finger travel scrolls
                // 10px.
                if (currentOffset > getMaxScroll(false) || currentOffset < getMinScroll(false)) {
                    compensation = 3;
                }

                // The flag is set before it is read, so this and later scrolls may enter the
                // rubber range.
                scrollBy((int) (vx / compensation), scrolling = true);
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // A double tap returns the chart to its default scroll position.
            resetState();
            return true;
        }

    }

    /**
     * Integer.MIN_VALUE plus lastWidth 0 make the next onDraw compute the offset from scratch.
     */
    public void resetState() {
        dispatchAction(ChartAction.STOP_FLING);
        scrolling = false;
        scrollOffset = Integer.MIN_VALUE;
        lastWidth = 0;
        clearVisibleStacks();
        resetLabelWidth();
    }

    /**
     * Stacks are kept while portfolio editing is in progress, so the item being edited is not
     * lost.
     */
    public void resetLabelWidth() {
        if (state != ChartState.EXPANDING_PORTFOLIO && state != ChartState.CHANGING_PORTFOLIO) {
            clearVisibleStacks();
        }
        labelWidth = 0;
        invalidate();
    }

    public void setTouchPortFolioItemAllowed(boolean touchPortFolioItemAllowed) {
        this.touchPortfolioItemAllowed = touchPortFolioItemAllowed;
    }


    /**
     * Integer two fifths: 500 gives 200.
     */
    public final int fractionOfWidth(int value) {
        return value * 2 / 5;
    }

    /**
     * For 100 bars of 10px and width 500, dx = 500. The rubber limit is min(500 + 200, 990) = 700;
     * the hard limit adds the right padding, 500 + 50 = 550 at ratio 0.1. It uses the parameter
     * candle width, not the computed bar width.
     */
    public final int getMaxScroll(boolean rubber) {
        final int effectiveWidth = getEffectiveWidth();
        final int dx = dataSource.size() * viewParams.getCandleWidth() - effectiveWidth;
        if (rubber) {
            return Math.min(Math.max(dx, 0) + fractionOfWidth(effectiveWidth), (dataSource.size() - 1) * viewParams.getCandleWidth());
        } else {
            return Math.max(dx + (int) (effectiveWidth * rightPaddingRatio), 0);
        }
    }

    /**
     * Rubber scrolling may go two fifths of the width to the left of the start.
     */
    public final int getMinScroll(boolean rubber) {
        return rubber ? -fractionOfWidth(getEffectiveWidth()) : 0;
    }

    /**
     * Applies the maximum first, then the minimum, so the minimum wins if the two cross.
     */
    public final int clampScroll(int value, boolean rubber) {
        return Math.max(Math.min(value, getMaxScroll(rubber)), getMinScroll(rubber));
    }

    /**
     * Only acts after a scroll drag; the animator moves the chart back by the overshoot on
     * whichever side was exceeded.
     */
    public final void snapBackIfOutOfBounds() {
        if (!scrolling) return;
        int dx = scrollOffset - getMaxScroll(false);
        if (dx > 0) {
            scrollAnimator.start(ChartView.this, getContext(), scrollOffset, dx);
        } else {
            dx = scrollOffset - getMinScroll(false);
            if (dx < 0) {
                scrollAnimator.start(ChartView.this, getContext(), scrollOffset, dx);
            }
        }
    }

    public final void clearVisibleStacks() {
        visibleStacks = emptyStacks;
    }

    /**
     * Every offset change also tells the controller the new last visible index.
     */
    public final int applyScrollOffset(int scrollOffset, boolean rubber) {
        int scrollOffsetFinal = clampScroll(scrollOffset, rubber);
        int lastIndex = computeLastIndex(dataSource.size(), getEffectiveWidth(), viewParams.getCandleWidth(), scrollOffsetFinal);
        chartController.setLastVisibleIndex(lastIndex);
        this.scrollOffset = scrollOffsetFinal;
        return scrollOffsetFinal;
    }

    /**
     * Offset 100, width 500, 10px bars: (600 / 10) + 1 = 61, capped at size; a zero width returns
     * size.
     */
    public final int computeLastIndex(int size, int effectiveWidth, int itemWidth, int scrollOffset) {
        return itemWidth == 0 ? size : Math.min(size, (scrollOffset + effectiveWidth) / itemWidth + 1);
    }

    /**
     * The controller receives the width less the right padding share and returns the bar width in
     * pixels.
     */
    public final int computeItemCount(int itemWidth, int effectiveWidth, boolean expanding) {
        return chartController.computeItemWidth(itemWidth, metrics, (int) (effectiveWidth * (1.0 - rightPaddingRatio)), expanding);
    }

    /**
     * The label column is sized from the wider of the floored last price at the dataset precision
     * and a fixed sample, plus a third: 60px becomes 80px. A NaN price recomputes it every call.
     * Afterwards it only grows, to fit volume and oscillator labels.
     */
    private int getEffectiveWidth() {
        double lastVal = dataSource.getLastPrice();
        if (labelWidth == 0 || Double.isNaN(lastVal)) {
            int scale = dataSource.getPrecision();
            labelWidth = Math.max(canvasWrapper.getTextWidth(Decimal.format(Decimal.encodeScaled(Math.floor(lastVal), scale, scale))), canvasWrapper.getTextWidth("00000K"));
            labelWidth += labelWidth / 3;
        }
        labelWidth = Math.max(labelWidth, Math.max(minVolumeWidth, getMaxVolumeLabelWidth()));
        return getWidth() - labelWidth;
    }

    /**
     * Scans from the first visible bar to the end of the data and returns the width of the
     * formatted maximum volume.
     */
    private int getMaxVolumeLabelWidth() {
        double max = 0;
        for (int i = firstIndex; i < dataSource.size(); i++) {
            if (dataSource.getVolume(i) > max) {
                max = dataSource.getVolume(i);
            }
        }
        String label = labelPainter.formatValue(max);
        return canvasWrapper.getTextWidth(label);
    }

    /**
     * Returns a height, not a width: text 900px wide in a 400px row needs 3 lines; with 20px text
     * that gives 60 + 2 * 10 of spacing, plus 10 per set when there is more than one set. It
     * returns 0 when the state has no canvas.
     */
    public final int measureLegendWidth(LegendState state, Series... sets) {
        ChartCanvas labelPainter = state.getCanvas();
        if (labelPainter == null)
            return 0;

        StringBuilder sb = new StringBuilder();
        for (Series s : sets) {
            sb.append(buildSeriesKey(s));
            sb.append("__");
        }
        String str = sb.toString();
        int lineCount = (int) Math.ceil((double) labelPainter.getTextWidth(str) / state.getWidth());
        int lineSpacing = (int) (labelPainter.getTextHeight("W") * 0.5);
        return labelPainter.getTextHeight("W") * lineCount + (lineCount - 1) * lineSpacing + (sets.length > 1 ? lineSpacing * sets.length : 0);
    }

    /**
     * Builds the sample text used to measure the legend: name, parameter values in parentheses and
     * output names, for example "MA(14,)line_".
     */
    public final String buildSeriesKey(Series series) {
        StringBuilder sb = new StringBuilder(series.getName());
        sb.append("(");
        for (int i = 0; i < series.getParameterCount(); i++) {
            sb.append(series.getParameter(i).getValue());
            sb.append(",");
        }
        sb.append(")");
        for (int i = 0; i < series.getOutputCount(); i++) {
            sb.append(series.getOutput(i).getName());
            sb.append("_");
        }

        return sb.toString();
    }

    /**
     * Walks the ticks upward from the start value until one maps above the layer's top, keeps the
     * widest formatted label and adds one "W" of margin. The text height used for tick spacing is
     * doubled for top-aligned labels.
     */
    public final int measureAxisWidth(ChartSettings labelPainter, Candle mainLayer) {
        int mainWidth = 0;
        final int originX = labelPainter.getOffset();
        final int maxWidth = labelPainter.getMaxBars();
        final int pricePrecisionHeight = canvasWrapper.getTextHeight("0.00") * (labelPainter.getChartMetrics().getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP ? 2 : 1);
        TickRange tickRange = mainLayer.computeTicks(maxWidth, pricePrecisionHeight, labelPainter.getIndicatorSettings().getPrecision());
        if (tickRange != null) {
            double v = tickRange.getStart();
            while (true) {
                int y = mainLayer.getY(v, maxWidth);
                int xPos = originX + y;
                if (xPos < originX) {
                    break;
                }
                String str = labelPainter.formatValue(v);
                int strWidth = canvasWrapper.getTextWidth(str);
                if (strWidth > mainWidth)
                    mainWidth = strWidth;
                v += tickRange.getStep();
            }
        }
        return mainWidth + canvasWrapper.getTextWidth("W");
    }

}
