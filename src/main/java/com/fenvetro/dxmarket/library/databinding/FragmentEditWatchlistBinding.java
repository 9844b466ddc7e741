/*
 * Holds typed references to the edit-watchlist layout's root FrameLayout and to the list, hint
 * container and button inside it. inflate creates the layout and hands its root to bind. bind can
 * also be called on a root that is already inflated; it resolves the three children in order and
 * throws, naming the first id it cannot find.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/fragment_edit_watchlist.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class FragmentEditWatchlistBinding implements ViewBinding {
    /**
     * Private, and read only through getRoot, which returns it as a FrameLayout.
     */
    private final FrameLayout rootView;
    public final RecyclerView editWatchlistList;
    public final LinearLayout addSymbolsHintContainer;
    public final Button button;

    private FragmentEditWatchlistBinding(FrameLayout rootView, RecyclerView editWatchlistList, LinearLayout addSymbolsHintContainer, Button button) {
        this.rootView = rootView;
        this.editWatchlistList = editWatchlistList;
        this.addSymbolsHintContainer = addSymbolsHintContainer;
        this.button = button;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentEditWatchlistBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters have no parent to be resolved
        // against, so the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    public static FragmentEditWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout root rather than the
        // parent, and bind receives that root. If attachToParent is true, parent must be non-null,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_edit_watchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static FragmentEditWatchlistBinding bind(View rootView) {
        int id;
        // id is set just before each lookup, so a break leaves it holding the id that failed. For
        // example, if the list is found but the hint container is not, the message names
        // addSymbolsHintContainer, and the button is never searched for.
        missingId: {
            id = R.id.editWatchlistList;
            // The lookup is generic and casts on assignment. A view with this id that is not a
            // RecyclerView therefore throws a ClassCastException here instead of the missing-view
            // message.
            RecyclerView editWatchlistList = ViewBindings.findChildViewById(rootView, id);
            if (editWatchlistList == null) {
                break missingId;
            }
            id = R.id.addSymbolsHintContainer;
            LinearLayout addSymbolsHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (addSymbolsHintContainer == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast requires the root to be a FrameLayout. A root of another type throws a
            // ClassCastException here, after all three children were found.
            return new FragmentEditWatchlistBinding((FrameLayout) rootView, editWatchlistList, addSymbolsHintContainer, button);
        }
        // This line is reached only through a break. The local can share the label's name because
        // Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
