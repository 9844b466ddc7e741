/*
 * Binds the private-watchlists layout: a CoordinatorLayout root holding a RecyclerView and a
 * floating add button. The root is exposed both through getRoot and as the content field. inflate
 * hands the new root to bind, which throws with the resource name of the first child it cannot
 * find.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of res/layout/fragment_private_watchlists.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class FragmentPrivateWatchlistsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The same object as rootView; bind fills both from the one root it is given.
     */
    public final CoordinatorLayout content;
    public final RecyclerView recyclerView;
    public final FloatingActionButton addButton;

    private FragmentPrivateWatchlistsBinding(CoordinatorLayout rootView, CoordinatorLayout content, RecyclerView recyclerView, FloatingActionButton addButton) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPrivateWatchlistsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPrivateWatchlistsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is the layout root. It is
        // added to parent only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_private_watchlists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static FragmentPrivateWatchlistsBinding bind(View rootView) {
        int id;
        // Only recyclerView and addButton are searched for; content is taken directly from
        // rootView, not looked up.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // The CoordinatorLayout casts throw a ClassCastException for a root of any other type,
            // even when both children were found.
            return new FragmentPrivateWatchlistsBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, recyclerView, addButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
