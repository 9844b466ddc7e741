/*
 * Binds the views of the close-position layout and keeps them as fields, so callers reach each one
 * without its own lookup. inflate builds the view tree and hands its root to bind. bind looks up
 * each required view by id in a fixed order and builds the binding only when every one is found.
 * The loading child is wrapped in its own LayoutLoadingBinding, and the root is cast to
 * FrameLayout, so the layout's root must be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.ActionBarsView;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseStatusView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;

/**
 * Binding of res/layout/position_close.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class PositionCloseBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot, as the ViewBinding interface expects.
     */
    private final FrameLayout rootView;
    public final DynamicContentBlocksView blocks;
    public final SelectorView currentSize;
    public final FrameEditTextWithInfo sizeInput;
    public final TextView sizeHint;
    public final TextView marginImpactValue;
    public final PositionCloseStatusView statusView;
    public final Button confirmButton;
    public final ActionBarsView actionBars;
    public final DefaultIndicationViewImpl defaultIndication;
    /**
     * A nested binding built from the view with id loading, not that view itself.
     */
    public final LayoutLoadingBinding loading;

    /**
     * Private: only bind calls it, and only after every lookup has found its view, so no field of
     * a built binding is null.
     */
    private PositionCloseBinding(FrameLayout rootView, DynamicContentBlocksView blocks, SelectorView currentSize, FrameEditTextWithInfo sizeInput, TextView sizeHint, TextView marginImpactValue, PositionCloseStatusView statusView, Button confirmButton, ActionBarsView actionBars, DefaultIndicationViewImpl defaultIndication, LayoutLoadingBinding loading) {
        this.rootView = rootView;
        this.blocks = blocks;
        this.currentSize = currentSize;
        this.sizeInput = sizeInput;
        this.sizeHint = sizeHint;
        this.marginImpactValue = marginImpactValue;
        this.statusView = statusView;
        this.confirmButton = confirmButton;
        this.actionBars = actionBars;
        this.defaultIndication = defaultIndication;
        this.loading = loading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters are not resolved against one and the view is
     * left unattached.
     */
    public static PositionCloseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PositionCloseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so the call returns the layout's
        // own root rather than the parent; the root is added by hand below. Passing true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.position_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static PositionCloseBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // A lookup that finds nothing breaks out of this labeled block and skips the constructor.
        // The lines after the block run only on a miss, since a full match returns inside it.
        missingId: {
            id = R.id.blocks;
            DynamicContentBlocksView blocks = ViewBindings.findChildViewById(rootView, id);
            if (blocks == null) {
                break missingId;
            }
            id = R.id.currentSize;
            SelectorView currentSize = ViewBindings.findChildViewById(rootView, id);
            if (currentSize == null) {
                break missingId;
            }
            id = R.id.sizeInput;
            FrameEditTextWithInfo sizeInput = ViewBindings.findChildViewById(rootView, id);
            if (sizeInput == null) {
                break missingId;
            }
            id = R.id.sizeHint;
            TextView sizeHint = ViewBindings.findChildViewById(rootView, id);
            if (sizeHint == null) {
                break missingId;
            }
            id = R.id.marginImpactValue;
            TextView marginImpactValue = ViewBindings.findChildViewById(rootView, id);
            if (marginImpactValue == null) {
                break missingId;
            }
            id = R.id.statusView;
            PositionCloseStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.actionBars;
            ActionBarsView actionBars = ViewBindings.findChildViewById(rootView, id);
            if (actionBars == null) {
                break missingId;
            }
            id = R.id.defaultIndication;
            DefaultIndicationViewImpl defaultIndication = ViewBindings.findChildViewById(rootView, id);
            if (defaultIndication == null) {
                break missingId;
            }
            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The loading view is wrapped only once all ten lookups have succeeded.
            LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingView);
            // Throws ClassCastException if the given root is not a FrameLayout.
            return new PositionCloseBinding((FrameLayout) rootView, blocks, currentSize, sizeInput, sizeHint, marginImpactValue, statusView, confirmButton, actionBars, defaultIndication, loading);
        }
        // Turns the numeric id into its full resource name, such as package:id/sizeHint, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
