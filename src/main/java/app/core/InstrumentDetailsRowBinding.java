package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/instrument_details_row.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Included by widget_instrument_details_fragment.xml, once per row.
 */
public final class InstrumentDetailsRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView label;
    public final TextView value;

    private InstrumentDetailsRowBinding(LinearLayout rootView, LinearLayout container, TextView label, TextView value) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstrumentDetailsRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InstrumentDetailsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instrument_details_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static InstrumentDetailsRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            return new InstrumentDetailsRowBinding((LinearLayout) rootView, (LinearLayout) rootView, label, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
