/*
 * Binds the selected-account toolbar layout: a label, the account value and two badge texts, all
 * of them TextViews. inflate creates the layout and passes its root to bind. bind looks each child
 * up in order and either returns the binding or throws, naming the first absent id. The root is
 * kept as a View without a cast.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/toolbar_selected_account.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Inflated into SelectedAccountToolbarView and bound to it, so the root is typed View.
 */
public final class ToolbarSelectedAccountBinding implements ViewBinding {
    private final View rootView;
    /**
     * All four fields are TextViews. A view with the right id that is a TextView subclass still
     * binds, while a non-TextView fails with a ClassCastException at its assignment in bind.
     */
    public final TextView toolbarLabelText;
    public final TextView accountValue;
    public final TextView accountTypeBadge;
    public final TextView accountCashMarginBadge;

    private ToolbarSelectedAccountBinding(View rootView, TextView toolbarLabelText, TextView accountValue, TextView accountTypeBadge, TextView accountCashMarginBadge) {
        this.rootView = rootView;
        this.toolbarLabelText = toolbarLabelText;
        this.accountValue = accountValue;
        this.accountTypeBadge = accountTypeBadge;
        this.accountCashMarginBadge = accountCashMarginBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarSelectedAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarSelectedAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, reaches bind. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.toolbar_selected_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ToolbarSelectedAccountBinding bind(View rootView) {
        int id;
        // The order is label, value, type badge, then cash-margin badge. For example, if both
        // badges are absent, the message names accountTypeBadge, because the break happens before
        // accountCashMarginBadge is looked up.
        missingId: {
            id = R.id.toolbarLabelText;
            TextView toolbarLabelText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLabelText == null) {
                break missingId;
            }
            id = R.id.accountValue;
            TextView accountValue = ViewBindings.findChildViewById(rootView, id);
            if (accountValue == null) {
                break missingId;
            }
            id = R.id.accountTypeBadge;
            TextView accountTypeBadge = ViewBindings.findChildViewById(rootView, id);
            if (accountTypeBadge == null) {
                break missingId;
            }
            id = R.id.accountCashMarginBadge;
            TextView accountCashMarginBadge = ViewBindings.findChildViewById(rootView, id);
            if (accountCashMarginBadge == null) {
                break missingId;
            }
            // No cast is applied to rootView, so any View type is accepted as the root once all
            // four children are found.
            return new ToolbarSelectedAccountBinding(rootView, toolbarLabelText, accountValue, accountTypeBadge, accountCashMarginBadge);
        }
        // Reached only through a break, so id holds the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
