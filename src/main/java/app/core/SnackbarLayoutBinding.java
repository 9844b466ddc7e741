/*
 * Inflates the snackbar layout and looks up its message text, action button container and action
 * button by id, keeping them in fields so callers skip repeated lookups. Both inflate overloads
 * end in bind, which fails at once with the resource name of the first view it cannot find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/snackbar_layout.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class SnackbarLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageText;
    public final FrameLayout actionButtonContainer;
    public final TextView actionButton;

    private SnackbarLayoutBinding(LinearLayout rootView, TextView messageText, FrameLayout actionButtonContainer, TextView actionButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.actionButtonContainer = actionButtonContainer;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SnackbarLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout parameters written on the XML root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    public static SnackbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added afterwards, because inflating with attach true
        // returns the parent rather than the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static SnackbarLayoutBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup break to one shared error path; id keeps the
        // last id tried, so the message names the view that was missing.
        missingId: {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.actionButtonContainer;
            FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonContainer == null) {
                break missingId;
            }
            id = R.id.actionButton;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast holds only when the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return new SnackbarLayoutBinding((LinearLayout) rootView, messageText, actionButtonContainer, actionButton);
        }
        // getResourceName gives the full package:type/entry name, e.g. one ending in
        // id/actionButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
