/*
 * Binds the views of one search-result row. The inflate overloads inflate the layout and hand its
 * root to bind, which finds the two texts and two images by id in order. bind stops at the first
 * one absent and throws with its name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of res/layout/item_search_instrument.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class ItemSearchInstrumentBinding implements ViewBinding {
    /**
     * The row's root, taken by casting the view passed to bind; a root that is not a LinearLayout
     * throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView instrumentSymbol;
    public final TextView instrumentName;
    public final ImageView alreadyInList;
    public final ImageView checkboxInstrument;

    private ItemSearchInstrumentBinding(LinearLayout rootView, TextView instrumentSymbol, TextView instrumentName, ImageView alreadyInList, ImageView checkboxInstrument) {
        this.rootView = rootView;
        this.instrumentSymbol = instrumentSymbol;
        this.instrumentName = instrumentName;
        this.alreadyInList = alreadyInList;
        this.checkboxInstrument = checkboxInstrument;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static ItemSearchInstrumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchInstrumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate itself, so bind receives the row and not the
        // parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_search_instrument, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static ItemSearchInstrumentBinding bind(View rootView) {
        // Tracks the id being looked up, so the error path can name the view that was not found.
        int id;
        missingId: {
            id = R.id.instrumentSymbol;
            TextView instrumentSymbol = ViewBindings.findChildViewById(rootView, id);
            if (instrumentSymbol == null) {
                break missingId;
            }
            id = R.id.instrumentName;
            TextView instrumentName = ViewBindings.findChildViewById(rootView, id);
            if (instrumentName == null) {
                break missingId;
            }
            id = R.id.alreadyInList;
            ImageView alreadyInList = ViewBindings.findChildViewById(rootView, id);
            if (alreadyInList == null) {
                break missingId;
            }
            id = R.id.checkboxInstrument;
            ImageView checkboxInstrument = ViewBindings.findChildViewById(rootView, id);
            if (checkboxInstrument == null) {
                break missingId;
            }
            // Reached only when all four lookups returned a view.
            return new ItemSearchInstrumentBinding((LinearLayout) rootView, instrumentSymbol, instrumentName, alreadyInList, checkboxInstrument);
        }
        // Reports the missing view by its resource name, as NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
