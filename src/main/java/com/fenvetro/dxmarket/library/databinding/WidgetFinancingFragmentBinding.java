/*
 * Binds the financing widget layout: a LinearLayout root with a header, an expand/collapse image,
 * a ConstraintLayout body, a RecyclerView and two ConstraintLayout Group views. inflate hands the
 * inflated root to bind. bind finds the six children in a fixed order and throws with the resource
 * name of the first id it cannot find.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/widget_financing_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class WidgetFinancingFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout header;
    public final ImageView expandCollapseBtn;
    public final ConstraintLayout body;
    public final RecyclerView recyclerView;
    /**
     * Group is a View subclass, so these are found by id like any other child. bind only requires
     * them to exist, whatever views they reference.
     */
    public final Group groupHorizontal;
    public final Group groupVertical;

    private WidgetFinancingFragmentBinding(LinearLayout rootView, LinearLayout header, ImageView expandCollapseBtn, ConstraintLayout body, RecyclerView recyclerView, Group groupHorizontal, Group groupVertical) {
        this.rootView = rootView;
        this.header = header;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.recyclerView = recyclerView;
        this.groupHorizontal = groupHorizontal;
        this.groupVertical = groupVertical;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetFinancingFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetFinancingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_financing_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static WidgetFinancingFragmentBinding bind(View rootView) {
        int id;
        // The lookup order is header, expandCollapseBtn, body, recyclerView, groupHorizontal,
        // groupVertical. For example, a layout lacking only groupVertical passes five lookups and
        // then throws, naming groupVertical.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.expandCollapseBtn;
            ImageView expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseBtn == null) {
                break missingId;
            }
            id = R.id.body;
            // The generic lookup casts on assignment, so a view with the body id that is not a
            // ConstraintLayout throws a ClassCastException here.
            ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.groupHorizontal;
            Group groupHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (groupHorizontal == null) {
                break missingId;
            }
            id = R.id.groupVertical;
            Group groupVertical = ViewBindings.findChildViewById(rootView, id);
            if (groupVertical == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root. Any other root type throws a
            // ClassCastException after all six children were found.
            return new WidgetFinancingFragmentBinding((LinearLayout) rootView, header, expandCollapseBtn, body, recyclerView, groupHorizontal, groupVertical);
        }
        // Reached only through a break. getResourceName turns the failed id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
