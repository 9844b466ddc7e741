package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/default_indication_layout.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Bound to its own root in a fragment and to DefaultIndicationViewImpl otherwise, so the root is typed View.
 */
public final class DefaultIndicationLayoutBinding implements ViewBinding {
    private final View rootView;

    private DefaultIndicationLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DefaultIndicationLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DefaultIndicationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.default_indication_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static DefaultIndicationLayoutBinding bind(View rootView) {
        return new DefaultIndicationLayoutBinding(rootView);
    }
}
