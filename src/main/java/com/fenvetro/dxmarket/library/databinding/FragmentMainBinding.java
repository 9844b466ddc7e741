/*
 * Gives typed access to the main screen's root LinearLayout and four things inside it: an included
 * toolbar wrapped in its own binding, a fragment host container, a ComposeView and a bottom
 * navigation bar. inflate creates the layout and passes its root to bind. bind looks the children
 * up in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of res/layout/fragment_main.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class FragmentMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * This field is not looked up. bind passes the same root object for both rootView and
     * background, so this field and getRoot refer to one view.
     */
    public final LinearLayout background;
    /**
     * Built from the included layout's view rather than stored as a plain view, so its own fields
     * give access to the toolbar's children.
     */
    public final AToolbarBinding toolbarInclude;
    public final FragmentContainerView navHostContainer;
    public final ComposeView composeView;
    public final BottomNavigationView bottomNavigationView;

    private FragmentMainBinding(LinearLayout rootView, LinearLayout background, AToolbarBinding toolbarInclude, FragmentContainerView navHostContainer, ComposeView composeView, BottomNavigationView bottomNavigationView) {
        this.rootView = rootView;
        this.background = background;
        this.toolbarInclude = toolbarInclude;
        this.navHostContainer = navHostContainer;
        this.composeView = composeView;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root. parent only supplies
        // layout parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static FragmentMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbarInclude;
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) {
                break missingId;
            }
            // The nested binding is built from the view found under toolbarInclude. This happens
            // before id moves on to navHostContainer, so it runs ahead of the remaining three
            // lookups.
            AToolbarBinding toolbarInclude = AToolbarBinding.bind(toolbarIncludeView);
            id = R.id.navHostContainer;
            FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHostContainer == null) {
                break missingId;
            }
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            // Both casts require a LinearLayout root. A root of another type passes every lookup
            // and then throws a ClassCastException here.
            return new FragmentMainBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbarInclude, navHostContainer, composeView, bottomNavigationView);
        }
        // Reached only through a break, with id holding the failed lookup. For example, if only
        // the navigation bar is absent, the id is bottomNavigationView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
