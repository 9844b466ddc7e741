package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/toolbar_edit_watchlist_name.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Bound to the toolbar view that inflates it (or its child), so the root is typed View.
 */
public final class ToolbarEditWatchlistNameBinding implements ViewBinding {
    private final View rootView;
    public final EditText editText;
    public final ImageButton editButton;
    public final ImageView validationIndicator;

    private ToolbarEditWatchlistNameBinding(View rootView, EditText editText, ImageButton editButton, ImageView validationIndicator) {
        this.rootView = rootView;
        this.editText = editText;
        this.editButton = editButton;
        this.validationIndicator = validationIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarEditWatchlistNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarEditWatchlistNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_edit_watchlist_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ToolbarEditWatchlistNameBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.editButton;
            ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.validationIndicator;
            ImageView validationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (validationIndicator == null) {
                break missingId;
            }
            return new ToolbarEditWatchlistNameBinding(rootView, editText, editButton, validationIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
