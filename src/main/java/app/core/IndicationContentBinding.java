package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/indication_content.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Bound to the root of default_indication_layout.xml or to the view that holds it, so the root is typed View.
 */
public final class IndicationContentBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar indicator;
    public final TextView indicationText;

    private IndicationContentBinding(View rootView, ProgressBar indicator, TextView indicationText) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.indicationText = indicationText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IndicationContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndicationContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.indication_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static IndicationContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.indicator;
            ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.indicationText;
            TextView indicationText = ViewBindings.findChildViewById(rootView, id);
            if (indicationText == null) {
                break missingId;
            }
            return new IndicationContentBinding(rootView, indicator, indicationText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
