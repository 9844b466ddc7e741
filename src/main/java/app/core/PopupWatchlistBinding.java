/*
 * Holds typed references to the three option texts of the watchlist popup layout. inflate builds
 * the tree from popup_watchlist and hands its root to bind. bind looks up the rename, duplicate
 * and delete views in that order and names the first one missing in a NullPointerException. The
 * root must be a LinearLayout, or the cast in bind throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/popup_watchlist.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class PopupWatchlistBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView renameButton;
    public final TextView duplicateButton;
    public final TextView deleteButton;

    private PopupWatchlistBinding(LinearLayout rootView, TextView renameButton, TextView duplicateButton, TextView deleteButton) {
        this.rootView = rootView;
        this.renameButton = renameButton;
        this.duplicateButton = duplicateButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupWatchlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind always receives the layout's own root; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.popup_watchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static PopupWatchlistBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out to the error below. The constructor runs only once all
        // three views are found.
        missingId: {
            id = R.id.renameButton;
            TextView renameButton = ViewBindings.findChildViewById(rootView, id);
            if (renameButton == null) {
                break missingId;
            }
            id = R.id.duplicateButton;
            TextView duplicateButton = ViewBindings.findChildViewById(rootView, id);
            if (duplicateButton == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            return new PopupWatchlistBinding((LinearLayout) rootView, renameButton, duplicateButton, deleteButton);
        }
        // If deleteButton is missing, id still holds R.id.deleteButton, and the message ends with
        // its "package:id/deleteButton" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
