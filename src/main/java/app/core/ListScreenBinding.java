/*
 * View binding for a list screen whose root is a ConstraintLayout holding an add button and a
 * recycler view. bind looks up both children by ID. If either is absent, it throws a
 * NullPointerException that names the resource of the first child it failed to find.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final FloatingActionButton addButton;

    public final RecyclerView recyclerView;

    public ListScreenBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            FloatingActionButton addButton,
            RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    public static ListScreenBinding bind(View view) {
        // The given view itself becomes the root, so it must be a ConstraintLayout. It fills both
        // layout fields.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        // id is kept in a variable and updated before each lookup, so the error path reports the
        // ID of whichever lookup failed.
        int id = ViewIds.add_button;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
        if (addButton != null) {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new ListScreenBinding(contentLayout, contentLayout, addButton, recyclerView);
            }
        }

        // Reached only when a lookup returned null. If the add button is missing, the recycler
        // view is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
