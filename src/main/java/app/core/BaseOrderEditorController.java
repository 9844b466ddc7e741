package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Base of the order editor's controller: builds the editor's view and its view holders, hands
 * every piece of data to the holders, and lets the holders' events reach it through its event
 * bus. The host gives it the server's feeds and the editor's per-action preferences.
 */
public abstract class BaseOrderEditorController extends ViewController
        implements OrderEditorListener, OrderEditorListener2, UIEventReceiver, ResumableController {

    private final EventPerformer eventBus = new EventPerformer();
    private final ControllerHost host;
    private BaseViewHolder<?>[] holders = new BaseViewHolder<?>[0];
    private DialogFragment lastDialog;

    public BaseOrderEditorController(Context context) {
        super(context);
        this.host = new ControllerHost(context);
    }

    public abstract Feed getFeed();

    public abstract int getTitleRes();

    public abstract BaseViewHolder[] createViewHolders(View view);

    public abstract int getDialogType();

    public abstract OrderEditorRequest createRequest();

    public ControllerHost getHost() {
        return host;
    }

    public EventPerformer getEventBus() {
        return eventBus;
    }

    @Override
    public HasFeeds feeds() {
        return host.getFeeds();
    }

    @Override
    public EventPerformer dispatcher() {
        return eventBus;
    }

    /** Every holder gets the data; each picks out what it shows. */
    public void handleData(Object data) {
        for (BaseViewHolder<?> holder : holders) {
            holder.handleData(data);
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        return createView();
    }

    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_editor, null);
        holders = createViewHolders(view);
        return view;
    }

    /** Shows the feed's latest data again. */
    public void updateView() {
        Feed feed = getFeed();
        if (feed != null && feed.getData() != null) {
            handleData(feed.getData());
        }
    }

    /**
     * The holders see the event first; an editor dialog the screen is asked to show is remembered
     * (not the expiration's date and time pickers, which stay while the server's answers come).
     */
    public boolean dispatchEvent(AbstractUIEvent event) {
        if (event instanceof ShowDialogFragmentEvent && ((ShowDialogFragmentEvent) event).getFragment() instanceof EditorDialogFragment) {
            lastDialog = ((ShowDialogFragmentEvent) event).getFragment();
        }
        for (BaseViewHolder<?> holder : holders) {
            if (holder.onEvent(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onEvent(UiEvent event) {
        return event instanceof AbstractUIEvent && dispatchEvent((AbstractUIEvent) event);
    }

    /** Dismisses the dialog shown last, if it still shows. */
    public void dismissDialog() {
        if (lastDialog != null && lastDialog.isAdded()) {
            lastDialog.dismissAllowingStateLoss();
        }
        lastDialog = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onOrderFailed(Feed feed, ErrorTO error) {
    }

    @Override
    public void onOrderSubmitted(Feed feed) {
    }

    @Override
    public void onOrderAccepted(Feed feed) {
    }

    @Override
    public void onOrderCancelled(Feed feed) {
    }
}
