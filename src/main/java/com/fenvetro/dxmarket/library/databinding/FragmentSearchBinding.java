/*
 * Binds the search screen layout: a FrameLayout root holding a results container, a RecyclerView,
 * a no-results text and a loading ProgressBar. inflate creates the layout and passes its root to
 * bind. bind finds the four children in order, stops at the first lookup that returns null and
 * throws with that id's resource name.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/fragment_search.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class FragmentSearchBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Found under the root by its own id, so it is a separate view from rootView even though both
     * are FrameLayouts.
     */
    public final FrameLayout resultsView;
    public final RecyclerView recyclerView;
    public final TextView noResultsView;
    public final ProgressBar loadingView;

    private FragmentSearchBinding(FrameLayout rootView, FrameLayout resultsView, RecyclerView recyclerView, TextView noResultsView, ProgressBar loadingView) {
        this.rootView = rootView;
        this.resultsView = resultsView;
        this.recyclerView = recyclerView;
        this.noResultsView = noResultsView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout root. parent only supplies layout
        // parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static FragmentSearchBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order is resultsView, recyclerView, noResultsView, loadingView. When
            // several are absent, the message names the earliest one; for example, recyclerView
            // when both it and loadingView are absent.
            id = R.id.resultsView;
            FrameLayout resultsView = ViewBindings.findChildViewById(rootView, id);
            if (resultsView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.noResultsView;
            // A view with this id that is not a TextView fails the generic lookup's assignment
            // with a ClassCastException, not the missing-view message.
            TextView noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Only the root is cast, so it must be a FrameLayout; the four children are already
            // typed by their lookups.
            return new FragmentSearchBinding((FrameLayout) rootView, resultsView, recyclerView, noResultsView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
