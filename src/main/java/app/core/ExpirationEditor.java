/*
 * Order-editor widget that picks an order's expiration type and, for GTD, a date and then a time.
 * Validation responses reach updateFromValidation, which matches the order's expiration against
 * the allowed values, publishes the list through listData and sets the selector's text, enablement
 * and visibility. A selector click sends an ExpirationSelectorEvent carrying the exchange, and the
 * picked value returns through applyExpiration. For GTD that opens the date picker, whose
 * onDateSet opens the time picker. The previous type and time are saved before each pick so that
 * cancelling either dialog restores them. All order state lives in the session's order, cast to
 * MarketOrderType.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.View;

import com.fenvetro.aurora.mobile.analytics.Events;
import com.fenvetro.dxmarket.client.ui.order.editor.base.ExpirationSelectorExchangeImpl;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;

import kotlin.Unit;

/**
 * Widget that allows to choose order expiration: GTC, Sessions, GTD, etc.
 */
public class ExpirationEditor extends OrderEditorBase implements TimePickerDialog.OnTimeSetListener, DatePickerFragment.OnDateSetListener, ValueSelectionListener<OrderExpirationEnum> {

    /**
     * A BehaviorSubject replays its latest item to each new subscriber, so callers of getData get
     * the current allowed list at once.
     */
    public final BehaviorSubject listData = BehaviorSubject.create();
    public final View expirationContainer;
    public final View emptyView;
    public final SelectorView expirationSelector;
    public final ExpirationExchange exchange;
    /**
     * Stays UNDEFINED until validation or a pick sets it. savedExpiration and savedTime hold the
     * values from before the latest pick so that the dismiss handlers can roll back.
     */
    public OrderExpirationEnum currentExpiration = OrderExpirationEnum.UNDEFINED;
    public OrderExpirationEnum savedExpiration;
    public long savedTime;

    public ExpirationEditor(final Context context, View editorView, OrderEditorListener listener, OrderEditorDataHolder orderEditorDataHolder) {
        super(context, editorView, listener, orderEditorDataHolder);
        expirationContainer = editorView.findViewById(R.id.order_expiration_container);
        emptyView = editorView.findViewById(R.id.order_expiration_emptyView);
        expirationSelector = editorView.findViewById(R.id.order_editor_expiration);
        // The exchange reports a picked expiration through this lambda, which also captures the
        // data holder so applyExpiration can look up the symbol.
        exchange = new ExpirationSelectorExchangeImpl(this, expiration -> applyExpiration(orderEditorDataHolder, expiration));
        expirationSelector.setOnClickListener(v -> onSelectorClicked(orderEditorDataHolder, v));
    }

    /**
     * A timestamp of 0 means no GTD time is set and shows a placeholder string. Any other value is
     * read as epoch milliseconds, converted in the system default zone and formatted with
     * DateFormats.dateTimeFormatter.
     */
    public final CharSequence formatTimestamp(long timestamp) {
        if (timestamp == 0) {
            return getContext().getString(R.string.trader_expiration_time);
        }
        return Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault()).toLocalDateTime()
                .format(DateFormats.dateTimeFormatter());
    }

    private Unit applyExpiration(OrderEditorDataHolder orderEditorDataHolder, OrderExpirationEnum expiration) {
        final MarketOrderType state = getOrderState();
        // The snapshot is taken before the state changes, because it is what onDateDialogDismissed
        // and onTimeDialogDismissed write back.
        savedExpiration = currentExpiration;
        savedTime = state.getExpirationTime();
        // Re-picking the same non-GTD type, or any pick while the stored GTD time is in the past,
        // moves the time to now plus 86,400,000 ms (one day) and applies the picked type without
        // opening the date picker.
        if (isSameExpiration(expiration, state) || isExpired(state)) {
            state.setExpirationTime(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
            state.setExpiration(expiration);
        } else {
            // showDatePicker only posts a ShowDialogFragmentEvent, so the type is set to GTD on
            // the next line before any date is chosen. The time stays unchanged until onDateSet.
            if (OrderExpirationEnum.GTD.equals(expiration)) {
                showDatePicker(state);
            }
            state.setExpiration(expiration);
        }
        Events.Order.Create.Expiration.Item oldItem = toEventItem(currentExpiration);
        Events.Order.Create.Expiration.Item newItem = toEventItem(expiration);
        EventBus.getInstance().post(new ExpirationChangedEvent(orderEditorDataHolder.getModel().getOrder().getInstrument().getSymbolInfo().getSymbol(), newItem, oldItem));
        currentExpiration = expiration;
        return Unit.INSTANCE;
    }

    /**
     * Opens the selection UI by sending the exchange to the listener, then posts an analytics
     * event with the instrument's symbol.
     */
    private void onSelectorClicked(OrderEditorDataHolder orderEditorDataHolder, View view) {
        getListener().onEvent(new ExpirationSelectorEvent(exchange));
        EventBus.getInstance().post(new ExpirationSelectedEvent(orderEditorDataHolder.getModel().getOrder().getInstrument().getSymbolInfo().getSymbol()));
    }

    /**
     * Uses the state captured when the picker was shown. Resetting the selector text matters for
     * GTD, whose label shows the restored time.
     */
    private void onDateDialogDismissed(MarketOrderType state, DialogInterface dialog) {
        state.setExpiration(savedExpiration);
        state.setExpirationTime(savedTime);
        currentExpiration = savedExpiration;
        expirationSelector.getValue().setText(formatExpiration(currentExpiration));
    }

    /**
     * Same rollback as for the date dialog, but it reads the order state again at cancel time.
     */
    private void onTimeDialogDismissed(DialogInterface dialog) {
        final MarketOrderType state = getOrderState();
        state.setExpiration(savedExpiration);
        state.setExpirationTime(savedTime);
        currentExpiration = savedExpiration;
        expirationSelector.getValue().setText(formatExpiration(currentExpiration));
    }

    /**
     * Params of type EmptyOrderValidationParamsTO skip the whole update and leave the UI as it
     * was. Values are matched by id, not by equals, so currentExpiration becomes the list's own
     * instance. If no id matches, it keeps its earlier value.
     */
    public void updateFromValidation(OrderValidationDetailsTO validationDetails) {
        if (hasEmptyParams(validationDetails)) {
            return;
        }
        AbstractListTO data = validationDetails.getValues();
        for (OrderExpirationEnum expiration : (AbstractListTO<OrderExpirationEnum>) data) {
            if (expiration.getId() == getOrderState().getExpiration().getId()) {
                currentExpiration = expiration;
            }
        }
        listData.onNext(data);
        int size = data.size();
        expirationSelector.getValue().setText(formatExpiration(currentExpiration));
        // The selector is enabled only when there is more than one choice. One value leaves
        // nothing to switch to.
        expirationSelector.setEnabled(size > 1);
        // An empty list makes emptyView INVISIBLE, and updateContainerVisibility then hides the
        // whole container.
        emptyView.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        updateContainerVisibility();
    }

    /**
     * The picker starts at the stored expiration time, or at now when that time is 0. The minimum
     * date is the current day, so past dates cannot be picked.
     */
    public final void showDatePicker(MarketOrderType orderState) {
        Calendar calendar = Calendar.getInstance();
        if (orderState.getExpirationTime() == 0) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(orderState.getExpirationTime());
        }
        DatePickerFragment fragment = DatePickerFragment.newInstance(
                this,
                new DateLocale(getContext()),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        fragment.setThemeDark(false);
        Calendar now = getCurrentCalendar();
        fragment.setMinDate(now);
        fragment.setCancelable(true);
        fragment.setOnCancelListener(dialog -> onDateDialogDismissed(orderState, dialog));
        this.getListener().onEvent(new ShowDialogFragmentEvent(this, fragment));
    }

    /**
     * The picker starts at the time of day of the stored expiration, which onDateSet has just set.
     * The last argument false keeps the picker in 12-hour mode.
     */
    public final void showTimePicker() {
        int hour;
        int minute;
        int seconds;
        Calendar calendar;
        Calendar now;
        calendar = Calendar.getInstance();
        long millis = getOrderState().getExpirationTime();
        calendar.setTimeInMillis(millis);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);
        final TimePickerDialog fragment = TimePickerDialog.newInstance(this, hour, minute, seconds, false);
        fragment.setLocale(new DateLocale(getContext()).getLocale());
        now = getCurrentCalendar();
        // The current time is the minimum only when the expiration falls on today.
        if (isSameDay(now, calendar))
            fragment.setMinTime(now.get(Calendar.HOUR_OF_DAY + 0), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        fragment.enableSeconds(true);
        fragment.setThemeDark(false);
        fragment.setOnCancelListener(this::onTimeDialogDismissed);
        this.getListener().onEvent(new ShowDialogFragmentEvent(this, fragment));
    }

    public void updateContainerVisibility() {
        ViewUtils.setVisible(expirationContainer, emptyView.getVisibility() == View.VISIBLE);
    }

    @Override
    public OrderExpirationEnum getSelectedValue() {
        return currentExpiration;
    }

    @Override
    public Object convertResponse(Object response) {
        return parseValidationDetails(response);
    }

    /**
     * Keeps the date of the stored expiration and replaces only hour and minute. The picked second
     * is not used, so a pick of 14:30:45 is stored as 14:30:00.000.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        long timestamp = getOrderState().getExpirationTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        getOrderState().setExpirationTime(calendar.getTimeInMillis());
    }

    @Override
    public void onValidationDetails(Object validationDetails) {
        updateFromValidation((OrderValidationDetailsTO) validationDetails);
    }

    @Override
    public Observable getData() {
        return listData;
    }

    /**
     * Any response that is not an OrderEditorResponse yields null instead of validation details.
     */
    @Override
    public OrderValidationDetailsTO parseValidationDetails(Object response) {
        if (response instanceof OrderEditorResponse) {
            return super.parseValidationDetails(response);
        }
        return null;
    }

    /**
     * Maps each known expiration to its analytics item by equals. Any other value, UNDEFINED
     * included, maps to Item.UNDEFINED.
     */
    public final Events.Order.Create.Expiration.Item toEventItem(OrderExpirationEnum expiration) {
        if (expiration.equals(OrderExpirationEnum.GTD)) {
            return Events.Order.Create.Expiration.Item.GTD;
        } else if (expiration.equals(OrderExpirationEnum.GTC)) {
            return Events.Order.Create.Expiration.Item.GTC;
        } else if (expiration.equals(OrderExpirationEnum.FOK)) {
            return Events.Order.Create.Expiration.Item.FOK;
        } else if (expiration.equals(OrderExpirationEnum.FAK)) {
            return Events.Order.Create.Expiration.Item.FAK;
        } else if (expiration.equals(OrderExpirationEnum.DAY)) {
            return Events.Order.Create.Expiration.Item.DAY;
        } else if (expiration.equals(OrderExpirationEnum.IOC)) {
            return Events.Order.Create.Expiration.Item.IOC;
        } else if (expiration.equals(OrderExpirationEnum.CONDITIONAL)) {
            return Events.Order.Create.Expiration.Item.CONDITIONAL;
        } else if (expiration.equals(OrderExpirationEnum.SESSION)) {
            return Events.Order.Create.Expiration.Item.SESSION;
        } else if (expiration.equals(OrderExpirationEnum.KEEP_REMAINDER)) {
            return Events.Order.Create.Expiration.Item.KEEP_REMAINDER;
        } else {
            return Events.Order.Create.Expiration.Item.UNDEFINED;
        }
    }

    /**
     * GTD is labelled with its formatted time, or with the placeholder while the time is 0. Every
     * other type uses its display name.
     */
    public final CharSequence formatExpiration(OrderExpirationEnum expiration) {
        if (OrderExpirationEnum.GTD.equals(expiration)) {
            return formatTimestamp(getOrderState().getExpirationTime());
        }
        return expiration.getDisplayName();
    }

    public final Calendar getCurrentCalendar() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        return currentCalendar;
    }

    public final MarketOrderType getOrderState() {
        return (MarketOrderType) getSession().getOrder();
    }

    /**
     * Only a GTD expiration can count as expired, and only when its time is strictly before now. A
     * GTD time one millisecond in the past qualifies.
     */
    public final boolean isExpired(MarketOrderType state) {
        return OrderExpirationEnum.GTD.equals(state.getExpiration()) &&
                state.getExpirationTime() < System.currentTimeMillis();
    }

    public boolean hasEmptyParams(OrderValidationDetailsTO validationDetails) {
        return validationDetails.getParams() instanceof EmptyOrderValidationParamsTO;
    }

    /**
     * Compares year and day of year, each in its own calendar's time zone.
     */
    public final boolean isSameDay(Calendar lhs, Calendar rhs) {
        return lhs.get(Calendar.YEAR) == rhs.get(Calendar.YEAR)
                && lhs.get(Calendar.DAY_OF_YEAR) == rhs.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * GTD is excluded, so picking GTD again still opens the date picker instead of silently moving
     * the time one day ahead.
     */
    public final boolean isSameExpiration(OrderExpirationEnum expiration, MarketOrderType state) {
        return state.getExpiration().equals(expiration) && !OrderExpirationEnum.GTD.equals(state.getExpiration());
    }

    /**
     * Calendar.getInstance starts at the current moment, so the time-of-day fields come from now
     * unless overwritten. When an expiration time exists, its hour and minute are carried over: an
     * old 09:15 with a newly picked date gives that date at 09:15. The time picker then follows,
     * and its onTimeSet zeroes seconds and milliseconds.
     */
    @Override
    public void onDateSet(DatePickerFragment view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);

        long oldTimestamp = getOrderState().getExpirationTime();
        if (oldTimestamp != 0) {
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(oldTimestamp);
            calendar.set(Calendar.MINUTE, oldCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.HOUR_OF_DAY, oldCalendar.get(Calendar.HOUR_OF_DAY));
        }
        getOrderState().setExpirationTime(calendar.getTimeInMillis());
        showTimePicker();
    }
}
