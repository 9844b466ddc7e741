package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/instrument_details_tier_list.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 * Included by widget_instrument_details_fragment.xml as tierListRow.
 */
public final class InstrumentDetailsTierListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final RecyclerView recycler;

    private InstrumentDetailsTierListBinding(LinearLayout rootView, LinearLayout container, RecyclerView recycler) {
        this.rootView = rootView;
        this.container = container;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstrumentDetailsTierListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InstrumentDetailsTierListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instrument_details_tier_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static InstrumentDetailsTierListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            return new InstrumentDetailsTierListBinding((LinearLayout) rootView, (LinearLayout) rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
