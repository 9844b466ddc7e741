/*
 * Gives typed access to the order metric layout's root and its two text views. The inflate methods
 * build the view tree and pass it to bind, which looks up both views by id and creates the binding
 * only once both are found, so a binding never holds a null view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/order_metric.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class OrderMetricBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView metricTitle;
    public final TextView metricValue;

    private OrderMetricBinding(LinearLayout rootView, TextView metricTitle, TextView metricValue) {
        this.rootView = rootView;
        this.metricTitle = metricTitle;
        this.metricValue = metricValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderMetricBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderMetricBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout's own root is returned, not the parent;
        // it is added by hand when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.order_metric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static OrderMetricBinding bind(View rootView) {
        int id;
        // The first missing view breaks out with its id still in id, which the error below names.
        missingId: {
            id = R.id.metricTitle;
            TextView metricTitle = ViewBindings.findChildViewById(rootView, id);
            if (metricTitle == null) {
                break missingId;
            }
            id = R.id.metricValue;
            TextView metricValue = ViewBindings.findChildViewById(rootView, id);
            if (metricValue == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws.
            return new OrderMetricBinding((LinearLayout) rootView, metricTitle, metricValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
