/*
 * View binding for the item layout. inflate builds the layout, and bind looks up the title and
 * pips children, failing fast if either is missing; the binding then exposes both children with
 * the root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final PipsTextView pipsView;
    public final TextView titleView;
    /**
     * root and container refer to the same ConstraintLayout, because bind passes it for both.
     */
    public final ConstraintLayout root;

    public ItemBinding(ConstraintLayout root, TextView title, PipsTextView pips, ConstraintLayout container) {
        this.root = root;
        this.titleView = title;
        this.pipsView = pips;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflated without attaching, so the view is added to container only when attachToParent
        // is true.
        View root = inflater.inflate(Layouts.item, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View view) {
        // i holds the last ID looked up, so the failure message names whichever required child was
        // missing first.
        int i = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, i);
        if (title != null) {
            i = ViewIds.pips;
            PipsTextView pips = (PipsTextView) ViewBindings.findChildViewById(view, i);
            if (pips != null) {
                // The cast requires the bound view itself to be a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                return new ItemBinding(root, title, pips, root);
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
