/*
 * Binds the watchlist screen: a CoordinatorLayout root with a card, a subtitle, the watchlist
 * RecyclerView, a hint container with a button, and a floating add-instrument button. inflate
 * hands the inflated root to bind, which resolves the six children one at a time in field order.
 * The first lookup that returns null ends the search, and the thrown NullPointerException names
 * that id. The fields are final, so they never change once the binding is built.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of res/layout/fragment_watchlist.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class FragmentWatchlistBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind does not search for it; it only casts it.
     */
    private final CoordinatorLayout rootView;
    public final CardView card;
    public final TextView subtitle;
    public final RecyclerView watchlistView;
    public final LinearLayout addInstrumentHintContainer;
    /**
     * Looked up from the root, not from addInstrumentHintContainer, so any descendant with this id
     * matches, wherever it sits in the tree.
     */
    public final Button button;
    public final FloatingActionButton fabAddInstrument;

    private FragmentWatchlistBinding(CoordinatorLayout rootView, CardView card, TextView subtitle, RecyclerView watchlistView, LinearLayout addInstrumentHintContainer, Button button, FloatingActionButton fabAddInstrument) {
        this.rootView = rootView;
        this.card = card;
        this.subtitle = subtitle;
        this.watchlistView = watchlistView;
        this.addInstrumentHintContainer = addInstrumentHintContainer;
        this.button = button;
        this.fabAddInstrument = fabAddInstrument;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_watchlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static FragmentWatchlistBinding bind(View rootView) {
        int id;
        // Because id is reassigned just before each lookup, a break leaves it pointing at the one
        // that failed. For example, with card and subtitle present but watchlistView absent, the
        // remaining three lookups are skipped and the message names watchlistView.
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.watchlistView;
            RecyclerView watchlistView = ViewBindings.findChildViewById(rootView, id);
            if (watchlistView == null) {
                break missingId;
            }
            id = R.id.addInstrumentHintContainer;
            LinearLayout addInstrumentHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (addInstrumentHintContainer == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.fabAddInstrument;
            // The generic lookup casts on assignment. A view with this id that is not a
            // FloatingActionButton throws a ClassCastException here.
            FloatingActionButton fabAddInstrument = ViewBindings.findChildViewById(rootView, id);
            if (fabAddInstrument == null) {
                break missingId;
            }
            // The cast requires a CoordinatorLayout root and throws a ClassCastException
            // otherwise, after all six children were found.
            return new FragmentWatchlistBinding((CoordinatorLayout) rootView, card, subtitle, watchlistView, addInstrumentHintContainer, button, fabAddInstrument);
        }
        // Resources.getResourceName turns the numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
