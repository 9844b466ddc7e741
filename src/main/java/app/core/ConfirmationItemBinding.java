package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/confirmation_item.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class ConfirmationItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout content;
    public final TextView text;

    private ConfirmationItemBinding(LinearLayout rootView, LinearLayout content, TextView text) {
        this.rootView = rootView;
        this.content = content;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirmation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ConfirmationItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new ConfirmationItemBinding((LinearLayout) rootView, (LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
