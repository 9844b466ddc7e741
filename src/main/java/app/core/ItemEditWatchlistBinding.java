/*
 * Holds typed references to the views of one watchlist-edit row. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order, then
 * either builds the binding or throws, naming the first id it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/item_edit_watchlist.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * EditWatchlistAdapter reads container; the other views serve EditWatchlistViewHolder.
 */
public final class ItemEditWatchlistBinding implements ViewBinding {
    /**
     * The row's root. bind casts the view it is given to FrameLayout, so a root of another type
     * fails with ClassCastException.
     */
    private final FrameLayout rootView;
    public final LinearLayout container;
    public final CheckBox checkbox;
    public final TextView symbol;
    public final TextView description;
    public final ImageView dragHandle;

    private ItemEditWatchlistBinding(FrameLayout rootView, LinearLayout container, CheckBox checkbox, TextView symbol, TextView description, ImageView dragHandle) {
        this.rootView = rootView;
        this.container = container;
        this.checkbox = checkbox;
        this.symbol = symbol;
        this.description = description;
        this.dragHandle = dragHandle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static ItemEditWatchlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEditWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root by hand afterwards. This way
        // bind gets the row's own root and not the parent. If attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_edit_watchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ItemEditWatchlistBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it is the id of the missing
        // view.
        int id;
        // Each failed lookup breaks out to the error path below; reaching the return means all
        // five views were found.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.symbol;
            TextView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.dragHandle;
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }
            // The root is cast only after every lookup has succeeded.
            return new ItemEditWatchlistBinding((FrameLayout) rootView, container, checkbox, symbol, description, dragHandle);
        }
        // getResourceName turns the failing id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
