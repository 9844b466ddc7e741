/*
 * Binds the views of the watchlist row layout to typed fields. inflate creates the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. All fields are final and
 * set once in the private constructor, so a binding only exists with every view present.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/watchlist_item.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * WatchlistAdapter reads dragHandle; the other views serve WatchlistViewHolder (selectButton holds the name).
 */
public final class WatchlistItemBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final ImageView dragHandle;
    public final TextView watchlistName;
    public final TextView instrumentCount;
    public final ImageView copyButton;
    public final ImageView activeMark;
    public final LinearLayout selectButton;

    private WatchlistItemBinding(LinearLayout rootView, ImageView dragHandle, TextView watchlistName, TextView instrumentCount, ImageView copyButton, ImageView activeMark, LinearLayout selectButton) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.watchlistName = watchlistName;
        this.instrumentCount = instrumentCount;
        this.copyButton = copyButton;
        this.activeMark = activeMark;
        this.selectButton = selectButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's layout parameters are not resolved against any
     * container and the view stays detached.
     */
    public static WatchlistItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatchlistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row's own root rather than parent,
        // which bind needs; attaching is then done by hand.
        View root = inflater.inflate(R.layout.watchlist_item, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static WatchlistItemBinding bind(View rootView) {
        // id holds the last id tried, so after a break out of the labeled block it names the
        // missing view.
        int id;
        missingId: {
            id = R.id.dragHandle;
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }
            id = R.id.watchlistName;
            TextView watchlistName = ViewBindings.findChildViewById(rootView, id);
            if (watchlistName == null) {
                break missingId;
            }
            id = R.id.instrumentCount;
            TextView instrumentCount = ViewBindings.findChildViewById(rootView, id);
            if (instrumentCount == null) {
                break missingId;
            }
            id = R.id.copyButton;
            ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }
            id = R.id.activeMark;
            ImageView activeMark = ViewBindings.findChildViewById(rootView, id);
            if (activeMark == null) {
                break missingId;
            }
            id = R.id.selectButton;
            LinearLayout selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new WatchlistItemBinding((LinearLayout) rootView, dragHandle, watchlistName, instrumentCount, copyButton, activeMark, selectButton);
        }
        // getResourceName gives the full package:type/entry name, and throws if the resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
