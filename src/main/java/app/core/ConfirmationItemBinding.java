/*
 * Holds the views of one confirmation row and builds them from the layout, attaching them to a
 * parent only if asked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout confirmation_item: a row (id content) holding its text. */
public final class ConfirmationItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    public ConfirmationItemBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ConfirmationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the row itself. With attaching,
        // inflate would return the parent and the LinearLayout cast would fail. The parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.confirmation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConfirmationItemBinding((LinearLayout) root, root.findViewById(R.id.text));
    }
}
