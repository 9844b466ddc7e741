/*
 * Runs an order editor screen: it builds the screen's view holders, follows the feed and
 * validation responses, and submits order requests. Incoming objects go through handleData, which
 * hands an OrderEditorResponse back to this controller as a visitor, turns a PositionResponseTO
 * into an AccountPositionPair, and always forwards the raw object to the base controller too.
 * onValidationDetails stores the details that confirmOrder confirms before submitOrder sends the
 * request, and requestCallback then restores the progress, confirm button and submitting flag.
 * onResume binds the feed and adds feedListener to the action's feeds, and onPause removes it and
 * clears the order context's feed. resetSubmitState and submitOrder use confirmButton, which
 * createView assigns.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.AccountPositionPair;
import app.core.BaseOrderEditorController;
import app.core.BaseViewHolder;
import app.core.ChartFeedKeys;
import app.core.CreateOrderEvent;
import app.core.ErrorMessages;
import app.core.EditorDialogFragment;
import app.core.EventReporter;
import app.core.Feed;
import app.core.FeedListener;
import app.core.FeedRequest;
import app.core.HasFeeds;
import app.core.ListFilter;
import app.core.ModifyPositionEvent;
import app.core.OrderContext;
import app.core.OrderEditorActionsViewHolder;
import app.core.OrderEditorDataHolder;
import app.core.OrderEditorLayoutProvider;
import app.core.OrderEditorListener;
import app.core.OrderEditorPanelViewHolder;
import app.core.OrderEditorPresenter;
import app.core.OrderEntryTypeFilter;
import app.core.OrderFormPanel;
import app.core.OrderRequestCallback;
import app.core.OrderResponseHandler;
import app.core.StringRes;
import app.core.TradeHelperCore;
import app.core.UIEventProcessor;
import app.core.ViewIds;

public class OrderEditorViewController
        extends BaseOrderEditorController
        implements OrderResponseHandler, IndicationHelper.Provider {
    // Marker objects passed to handleData on lifecycle and validation events.
    public static final Object STOP_SIGNAL = new Object();
    /**
     * handleData receives RESUME_SIGNAL at the end of onResume and STOP_SIGNAL in onPause, just
     * before the order context's feed is cleared.
     */
    public static final Object RESUME_SIGNAL = new Object();
    /**
     * Sent by sendValidationFailed when submitOrder or confirmOrder finds the order context
     * invalid.
     */
    public static final Object VALIDATION_FAILED_SIGNAL = new Object();
    /**
     * Sent by sendRefresh, which onOrderTypeChanged posts to the view after the order type
     * actually changes.
     */
    public static final Object REFRESH_SIGNAL = new Object();
    public final OrderEditorDataHolder dataHolder;
    public final OrderEditorPresenter presenter;
    public final Notifier notifier;
    public final AccountModelDataHolder accountHolder;
    /**
     * Can be null; it is dismissed on pause and on validation errors that arrive while no submit
     * is pending.
     */
    public EditorDialogFragment dialog;
    public View progressView;
    /**
     * Set in the first onResume and kept through onPause, so later resumes hand the same feed back
     * to the order context.
     */
    public Feed feed;
    /**
     * Holds the last details passed to onValidationDetails; confirmOrder does nothing while this
     * is still null.
     */
    public OrderValidationDetailsTO validationDetails;
    /**
     * Holds the buildKey value for the action last seen; onResume compares it with the current
     * key.
     */
    public String lastKey;

    /**
     * Cached lazily by getIndicationIds; a null or empty array triggers another lookup.
     */
    public int[] indicationIds;
    public IndicationHelper indicationHelper;
    public View confirmButton;

    public OrderEditorViewController(Context context,
                                     OrderEditorPresenter presenter,
                                     OrderEditorDataHolder dataHolder,
                                     AccountModelDataHolder accountHolder,
                                     Notifier notifier) {
        super(context);
        this.accountHolder = accountHolder;
        this.dataHolder = dataHolder;
        this.presenter = presenter;
        this.notifier = notifier;
    }

    /**
     * createView attaches this as the confirm button's click listener.
     */
    private void onConfirmClick(View view) {
        confirmOrder();
    }

    /**
     * onResume registers this listener on the action's feeds and onPause removes it.
     */
    public final FeedListener feedListener = new FeedListener.Adapter() {
        @Override
        public void onOrderCancelled(Feed feed) {
            // The feed delivers on the connection's thread; the holders' views change on the main one.
            mainThread.post(() -> OrderEditorViewController.this.handleData(feed.getData()));
        }
    };

    /**
     * Bound to the main looper, so the runnables that feedListener posts run on the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private void sendRefresh() {
        this.handleData(REFRESH_SIGNAL);
    }

    @Override
    public void handleData(Object data) {
        // The response calls back onValidationDetails, onIssueDetails or onError on this
        // controller.
        if (data instanceof OrderEditorResponse) {
            ((OrderEditorResponse) data).accept(this);
        }

        if (data instanceof PositionResponseTO) {
            // When the account model is missing, the lookup gets an empty list. Both the account
            // and the position are matched against the current order context.
            AccountTO account = TradeHelperCore.findAccount(this.accountHolder.getAccountModel() != null ? this.accountHolder.getAccountModel().getAccount() : ListTO.empty(), getOrderContext());
            PositionTO pos = TradeHelperCore.findPosition((PositionResponseTO) data, getOrderContext());
            // The base controller gets the pair first and then, through the next call, the raw
            // position response as well.
            super.handleData(new AccountPositionPair(account, pos));
        }

        // Each object reaches the base controller, including the marker signals and any object
        // already handled above.
        super.handleData(data);
    }

    @Override
    public Feed getFeed() {
        return this.feed;
    }

    @Override
    public int getTitleRes() {
        return this.getPreferencesProvider().getTitleRes();
    }

    @Override
    public BaseViewHolder[] createViewHolders(View view) {
        // The holders come from the preferences provider for the current action, so each action
        // can supply its own set.
        BaseViewHolder[] ps = this.getPreferencesProvider().createHolders(getContext(), view, this, dataHolder, accountHolder);
        OrderEditorActionsViewHolder actionsViewHolder = new OrderEditorActionsViewHolder(getContext(), view, this, dataHolder);
        // Appends the panel holder, then the actions holder, which stays last. The actions holder
        // is created first because the panel holder takes it as an argument.
        // The form panel (stop loss, take profit) comes after the panel holder; it shows its messages
        // on the actions holder's line.
        this.dataHolder.setAccountHolder(this.accountHolder);
        OrderFormPanel formPanel = new OrderFormPanel(getContext(), view, this, this.dataHolder, actionsViewHolder);
        // Only the form panel receives the order context notifier's messages.
        this.getOrderContext().getNotifier().setHolders(Collections.singletonList(formPanel));
        // The array grows by three slots at the end. For example, four provider holders give a
        // length of 7: the panel is at index 4, the form at 5 and the actions holder at 6.
        ps = Arrays.copyOf(ps, ps.length + 3);
        ps[ps.length - 3] = createPanelViewHolder(getContext(), view, this, this.getPreferencesProvider().getLayoutProvider(), this.dataHolder, this.accountHolder, actionsViewHolder);
        ps[ps.length - 2] = formPanel;
        ps[ps.length - 1] = actionsViewHolder;
        return ps;
    }

    public final void sendValidationFailed() {
        this.handleData(VALIDATION_FAILED_SIGNAL);
    }

    /**
     * For example, the CREATE action gives "oe_CREATE", which is the same string onResume uses as
     * the feed request key.
     */
    public final String buildKey() {
        return new StringBuilder(
                "oe_").append(this.getAction().name()).toString();
    }

    /**
     * An empty list, or one in which no type passes OrderEntryTypeFilter, posts a validation error
     * event and returns UNDEFINED. Otherwise an UNDEFINED current type picks the first entry, and
     * any other type is matched by code, with the first entry as the fallback. For example, with
     * [A, B], a current B gives B and a current C gives A.
     */
    public final OrderEntryTypeTO selectOrderEntryType(ListTO<OrderEntryTypeTO> types) {
        if ((types.size() == 0)
                || (ListFilter.filter(types, getContext(), new OrderEntryTypeFilter())).size() == 0) {
            ErrorTO error = new ErrorTO();
            error.setMessage(getContext().getString(StringRes.order_entry_types_unavailable));
            this.getEventBus().post(new OrderEditorValidationErrorEvent(this, error));
            return OrderEntryTypeTO.UNDEFINED;
        }

        OrderEntryTypeTO type = this.dataHolder.getOrderEntryType();
        OrderEntryTypeTO orderEntryType = types.get(0);

        if (OrderEntryTypeTO.UNDEFINED.equals(type)) {
            return orderEntryType;
        } else {
            for (OrderEntryTypeTO ot : types) {
                if (ot.getCode().equals(type.getCode())) {
                    orderEntryType = ot;
                    break;
                }
            }
            return orderEntryType;
        }
    }

    public OrderContext getOrderContext() {
        return this.dataHolder.getOrderContext();
    }

    public OrderEditorActionEnum getAction() {
        return this.dataHolder.getAction();
    }

    /**
     * The provider is looked up again on each call from the current action, so the title, holders,
     * feeds and uncached indication ids follow that action.
     */
    public final OrderEditorActionPreferencesProvider getPreferencesProvider() {
        return this.getHost().getProviders().forAction(this.getAction());
    }

    @Override
    public void onError(ErrorTO error) {
    }

    public final void hideProgress() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onValidationDetails(OrderValidationDetailsTO result) {
        this.validationDetails = result;

        // Empty validation params only choose an order type, and any view update comes from the
        // refresh that onOrderTypeChanged posts.
        if (result.getValidationParams() instanceof EmptyOrderValidationParamsTO) {
            this.onOrderTypeChanged(this.selectOrderEntryType(result.getOrderEntryTypes()));
            return;
        }

        this.dismissDialog();
        // The default chart feed's current data goes through handleData again before the
        // validation result goes to the base controller.
        Feed feed = this.getHost().getFeeds().getFeed(ChartFeedKeys.DEFAULT);
        this.handleData(feed.getData());

        super.handleData(this.validationDetails.getResult());

    }

    public boolean submitOrder() {

        // An invalid context sends VALIDATION_FAILED_SIGNAL and returns false without showing
        // progress or sending a request.
        if (this.getOrderContext().isValid()) {
            this.showProgress();
            this.confirmButton.setEnabled(false);
            // While submitting is true, onValidationError neither dismisses the dialog nor shows a
            // notification.
            this.dataHolder.setSubmitting(Boolean.TRUE);

            OrderEditorRequest request = this.getOrderContext().createRequest();

            // Only CREATE and MODIFY_POSITION report an analytics event; all other actions send
            // the request without one.
            switch (dataHolder.getAction()) {
                case CREATE:
                    EventReporter.getInstance().report(new CreateOrderEvent(getOrderContext().getModel().getOrder().getTradeParams().build()));
                    break;
                case MODIFY_POSITION:
                    EventReporter.getInstance().report(new ModifyPositionEvent(
                            getOrderContext().getModel().getOrder().getTradeParams().build(),
                            getOrderContext().getInstrument().getSymbol()));
                default:
                    break;
            }

            // The callback restores the progress view, confirm button and submitting flag whether
            // the request succeeds or fails.
            this.getHost().getFeeds().getRequestSender(OrderEditorRequestProvider.INSTANCE).send(request, this.requestCallback);

            return true;
        }

        this.sendValidationFailed();
        return false;
    }

    /**
     * Both callbacks cast their arguments, so only OrderEditorRequest and OrderEditorResponse
     * objects are expected.
     */
    public final OrderRequestCallback requestCallback = new OrderRequestCallback() {
        @Override
        public void onFailure(Object request) {
            this.handleFailure((OrderEditorRequest) request);
        }

        @Override
        public void onResponse(Object request, Object response) {
            this.handleResponse((OrderEditorRequest) request, (OrderEditorResponse) response);
        }

        // resetSubmitState hides the progress again as well, so a failure re-enables the confirm
        // button and clears the submitting flag.
        public void handleFailure(OrderEditorRequest request) {
            OrderEditorViewController.this.hideProgress();
            OrderEditorViewController.this.resetSubmitState();
        }

        public void handleResponse(OrderEditorRequest request, OrderEditorResponse response) {
            // The state is reset before the response is visited, so a shown error or a reload sees
            // a flag that is no longer submitting.
            OrderEditorViewController.this.resetSubmitState();
            response.accept(new OrderResponseHandler() {
                @Override
                public void onIssueDetails(OrderIssueDetailsTO result) {
                    // Issue details only trigger a presenter reload; validation details in a
                    // submit response are ignored.
                    OrderEditorViewController.this.presenter.reload();
                }

                @Override
                public void onError(ErrorTO error) {
                    OrderEditorViewController.this.showError(error);
                }

                @Override
                public void onValidationDetails(OrderValidationDetailsTO result) {
                }
            });
        }
    };

    @Override
    public void onIssueDetails(OrderIssueDetailsTO result) {
    }

    @Override
    public int getDialogType() {
        return 4;
    }

    @Override
    public View createView() {
        // The helper is created before super.createView, and getIndicationHelper returns null
        // until then.
        this.indicationHelper = new IndicationHelper(this.getContext(), this);
        this.indicationHelper.attach(this);
        View view = super.createView();

        this.progressView = view.findViewById(ViewIds.progress);

        // Registration lets this controller receive events posted on the bus, including the
        // validation error that selectOrderEntryType posts.
        this.getEventBus().register(this);

        confirmButton = view.findViewById(ViewIds.confirm_button);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));
        }

        return view;
    }

    /**
     * A true return consumes the event; false lets dispatchEvent also pass it to the base
     * controller, which is the case for closing a fragment and showing a dialog.
     */
    public final UIEventProcessor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean onCloseFragment(CloseFragmentEvent event) {
            dataHolder.setSubmitting(Boolean.FALSE);
            return false;
        }

        @Override
        public boolean onInvalidate(InvalidateEvent event) {
            OrderEditorViewController.this.getIndicationHelper().refresh();
            return true;
        }

        @Override
        public boolean onValidationError(OrderEditorValidationErrorEvent event) {
            // Errors that arrive during a submit are ignored. showError returns true on every
            // path, so each shown error, and the skipped code as well, reloads the presenter.
            if (!dataHolder.isSubmitting()) {
                if (dialog != null)
                    dialog.dismiss();
                if (OrderEditorViewController.this.showError(event.getError()))
                    presenter.reload();
            }
            return true;
        }

        @Override
        public boolean onExpirationSelected(ExpirationSelectorEvent event) {
            presenter.selectExpiration(event.getExchange());
            return true;
        }

        @Override
        public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
            onOrderTypeChanged(event.getOrderType());
            return true;
        }

        @Override
        public boolean onOrderTypeSelected(OrderTypeSelectorEvent event) {
            presenter.selectOrderType(event.getExchange());
            return true;
        }

        @Override
        public boolean onShowDialogFragment(ShowDialogFragmentEvent event) {
            presenter.showDialog(event.getFragment());
            return false;
        }
    };

    @Override
    public boolean dispatchEvent(AbstractUIEvent handler) {
        // The base dispatcher sees an event only when the processor returns false.
        return handler.process(eventProcessor) || super.dispatchEvent(handler);
    }

    public OrderEditorPanelViewHolder createPanelViewHolder(Context context, View parent, OrderEditorListener listener, OrderEditorLayoutProvider provider,
                                                            OrderEditorDataHolder dataHolder, AccountModelDataHolder accountDataHolder,
                                                            OrderEditorActionsViewHolder actionsHolder) {
        return new OrderEditorPanelViewHolder(context, parent, listener, provider, dataHolder, accountDataHolder, actionsHolder);
    }

    @Override
    public OrderEditorRequest createRequest() {
        // submitOrder builds its request from the order context, not from this method.
        return null;
    }

    public void confirmOrder() {
        OrderValidationDetailsTO details = this.validationDetails;
        if (details != null) {
            // The details are confirmed before the validity check, and the quantity is updated
            // only for a valid context. submitOrder then checks validity again.
            details.confirm();
            if (this.getOrderContext().isValid()) {
                this.getOrderContext().getQuantity().update();
                this.submitOrder();
            } else {
                this.sendValidationFailed();
            }
        }
    }

    public void onOrderTypeChanged(OrderEntryTypeTO type) {
        // A refresh is posted only when setOrderType returns true, so REFRESH_SIGNAL reaches
        // handleData after the current UI work has finished.
        if (this.dataHolder.getOrderContext().setOrderType(type)) {
            this.getView().post(() -> sendRefresh());
        }
    }

    public boolean showError(ErrorTO error) {

        String errorCode = error.getErrorCode();

        // A null code is mapped to the empty string because a switch on a null String throws a
        // NullPointerException.
        switch (errorCode == null ? "" : errorCode) {
            case "error_order_validation_code_1006":
                // no notification for this code
                return true;
            default:
                break;
        }

        // The same resolved message is passed both as the first argument and as the last one.
        this.notifier.error(ErrorMessages.getErrorMessage(this.getContext().getResources(), error), null, ErrorMessages.getErrorMessage(this.getContext().getResources(), error));
        return true;
    }

    @Override
    public void onStart() {
        // The key is first recorded here and compared in onResume to detect an action change while stopped.
        if (this.lastKey == null) {
            this.lastKey = this.buildKey();
        }
        super.onStart();
    }

    public final void showProgress() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is called after a request completes and on pause. It re-enables confirming and clears
     * the submitting flag.
     */
    public final void resetSubmitState() {
        this.hideProgress();
        confirmButton.setEnabled(true);
        this.dataHolder.setSubmitting(Boolean.FALSE);
    }

    @Override
    public void onOrderCancelled(Feed feed) {
        // Unlike feedListener, this runs handleData on the caller's thread without posting.
        OrderEditorViewController.this.handleData(feed.getData());
    }

    @Override
    public void onResume() {
        // The first resume takes the order context's feed and reloads the context. If there is
        // none, it requests a feed keyed like buildKey and stores it in the context. Later resumes
        // put the kept feed back into the context.
        if (this.feed == null) {
            this.feed = this.getOrderContext().getFeed();
            if (this.feed == null) {
                this.feed = this.getHost().getFeeds().getFeed(new FeedRequest(OrderEditorRequestProvider.INSTANCE, "oe_" + getAction().name()));
                this.getOrderContext().setFeed(this.feed);
            } else {
                this.getOrderContext().reload();
            }
        } else {
            this.getOrderContext().setFeed(this.feed);
        }
        super.onResume();
        this.updateView();
        // The presenter is reloaded only if the action differs from the one last recorded.
        if (!this.lastKey.equals(this.buildKey())) {
            this.lastKey = this.buildKey();
            this.presenter.reload();
        }
        HasFeeds feeds = this.getHost().getFeeds();
        if (feeds != null) {
            // The action's preferences provider chooses which feeds get the listener. onPause
            // removes it from the list the provider returns at that time.
            List<? extends Feed> list = getPreferencesProvider().getFeeds(getOrderContext(), feeds);
            for (Feed feed : list) {
                feed.addListener(feedListener);
            }
        }
        this.handleData(RESUME_SIGNAL);
    }

    @Override
    public void onPause() {
        if (this.dialog != null) {
            // dismissAllowingStateLoss lets the dialog close even when the host state may already
            // be saved.
            this.dialog.dismissAllowingStateLoss();
        }

        ((InputMethodManager) this.getHost().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // A submit that is still pending no longer keeps the progress visible or the button
        // disabled after the pause.
        this.resetSubmitState();

        super.onPause();

        HasFeeds feeds = this.getHost().getFeeds();
        if (feeds != null) {
            List<? extends Feed> list = getPreferencesProvider().getFeeds(getOrderContext(), feeds);
            for (Feed feed : list) {
                feed.removeListener(feedListener);
            }
        }
        this.handleData(STOP_SIGNAL);
        // Only the order context loses the feed; this.feed is kept for the next onResume.
        this.getOrderContext().setFeed(null);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // IndicationHelper.Provider
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int[] getIndicationIds() {
        // An empty array counts as unset, so the provider is asked again until it returns at least
        // one id.
        if (this.indicationIds == null || this.indicationIds.length == 0) {
            this.indicationIds = this.getPreferencesProvider().getIndicationIds();
        }
        return this.indicationIds;
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return this.indicationHelper;
    }
}
