/*
 * Binds the metric_pips layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up the label and metric value by id and wraps them with the root. bind throws rather
 * than return a partial binding, so label and metricValue are never null in a built instance.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * Binding of res/layout/metric_pips.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class MetricPipsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView label;
    public final PipsTextView metricValue;

    private MetricPipsBinding(LinearLayout rootView, TextView label, PipsTextView metricValue) {
        this.rootView = rootView;
        this.label = label;
        this.metricValue = metricValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MetricPipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetricPipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply the root's layout params. The root
        // is added afterwards, and attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.metric_pips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static MetricPipsBinding bind(View rootView) {
        int id;
        // The labeled block is left with break at the first failed lookup, and id then holds the
        // missing id, which the code after the block turns into its resource name.
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.metricValue;
            PipsTextView metricValue = ViewBindings.findChildViewById(rootView, id);
            if (metricValue == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException.
            return new MetricPipsBinding((LinearLayout) rootView, label, metricValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
