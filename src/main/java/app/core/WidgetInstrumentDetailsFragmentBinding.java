/*
 * Holds typed references to every view that the instrument-details widget layout must contain, so
 * callers reach them without looking each one up again. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds each required view by id in a fixed order and wraps each
 * row container in its own row binding. The first id it cannot find stops the lookup and is thrown
 * as a NullPointerException carrying that id's resource name. Instances come only from bind, so
 * every field is non-null once a binding exists.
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
 * Binding of res/layout/widget_instrument_details_fragment.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class WidgetInstrumentDetailsFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the layout's root to LinearLayout, so
     * the layout's top element has to be one.
     */
    private final LinearLayout rootView;
    public final LinearLayout header;
    public final TextView title;
    public final ImageView expandCollapseBtn;
    public final LinearLayout body;
    /**
     * Each row field wraps an included row container found by id, bound through
     * InstrumentDetailsRowBinding.bind, so a row's own children are reached through that binding.
     */
    public final InstrumentDetailsRowBinding typeRow;
    public final InstrumentDetailsRowBinding assetTypeRow;
    public final InstrumentDetailsRowBinding textValueRow;
    public final InstrumentDetailsRowBinding stepValueRow;
    public final InstrumentDetailsRowBinding unitValueRow;
    public final InstrumentDetailsRowBinding rangeRow;
    public final InstrumentDetailsRowBinding marginValueRow;
    public final InstrumentDetailsRowBinding singleTierRow;
    /**
     * The tier list is the only row bound with InstrumentDetailsTierListBinding instead of the
     * shared row binding.
     */
    public final InstrumentDetailsTierListBinding tierListRow;

    /**
     * Private, so the only way in is bind, which calls it only after every lookup has succeeded.
     */
    private WidgetInstrumentDetailsFragmentBinding(LinearLayout rootView, LinearLayout header, TextView title, ImageView expandCollapseBtn, LinearLayout body, InstrumentDetailsRowBinding typeRow, InstrumentDetailsRowBinding assetTypeRow, InstrumentDetailsRowBinding textValueRow, InstrumentDetailsRowBinding stepValueRow, InstrumentDetailsRowBinding unitValueRow, InstrumentDetailsRowBinding rangeRow, InstrumentDetailsRowBinding marginValueRow, InstrumentDetailsRowBinding singleTierRow, InstrumentDetailsTierListBinding tierListRow) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.expandCollapseBtn = expandCollapseBtn;
        this.body = body;
        this.typeRow = typeRow;
        this.assetTypeRow = assetTypeRow;
        this.textValueRow = textValueRow;
        this.stepValueRow = stepValueRow;
        this.unitValueRow = unitValueRow;
        this.rangeRow = rangeRow;
        this.marginValueRow = marginValueRow;
        this.singleTierRow = singleTierRow;
        this.tierListRow = tierListRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the root to a container itself.
     */
    public static WidgetInstrumentDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetInstrumentDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the root gets layout params from the
        // parent without being added. The explicit addView below does the attaching, which means
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_instrument_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view fails only once the root is already
        // in the parent.
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static WidgetInstrumentDetailsFragmentBinding bind(View rootView) {
        // Holds the id being looked up at each step, so after a break the code below knows which
        // view was missing.
        int id;
        // Every failed lookup breaks out of this labelled block, so control only gets past it when
        // a view is missing; the success path returns from inside.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.expandCollapseBtn;
            ImageView expandCollapseBtn = ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseBtn == null) {
                break missingId;
            }
            id = R.id.body;
            LinearLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.typeRow;
            // Row containers are looked up as plain Views, because their row binding, not this
            // class, knows their inner types.
            View typeRowView = ViewBindings.findChildViewById(rootView, id);
            if (typeRowView == null) {
                break missingId;
            }
            // The nested bind runs straight after its container is found, so a child missing
            // inside a row fails there before later rows are looked up.
            InstrumentDetailsRowBinding typeRow = InstrumentDetailsRowBinding.bind(typeRowView);
            id = R.id.assetTypeRow;
            View assetTypeRowView = ViewBindings.findChildViewById(rootView, id);
            if (assetTypeRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding assetTypeRow = InstrumentDetailsRowBinding.bind(assetTypeRowView);
            id = R.id.textValueRow;
            View textValueRowView = ViewBindings.findChildViewById(rootView, id);
            if (textValueRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding textValueRow = InstrumentDetailsRowBinding.bind(textValueRowView);
            id = R.id.stepValueRow;
            View stepValueRowView = ViewBindings.findChildViewById(rootView, id);
            if (stepValueRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding stepValueRow = InstrumentDetailsRowBinding.bind(stepValueRowView);
            id = R.id.unitValueRow;
            View unitValueRowView = ViewBindings.findChildViewById(rootView, id);
            if (unitValueRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding unitValueRow = InstrumentDetailsRowBinding.bind(unitValueRowView);
            id = R.id.rangeRow;
            View rangeRowView = ViewBindings.findChildViewById(rootView, id);
            if (rangeRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding rangeRow = InstrumentDetailsRowBinding.bind(rangeRowView);
            id = R.id.marginValueRow;
            View marginValueRowView = ViewBindings.findChildViewById(rootView, id);
            if (marginValueRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding marginValueRow = InstrumentDetailsRowBinding.bind(marginValueRowView);
            id = R.id.singleTierRow;
            View singleTierRowView = ViewBindings.findChildViewById(rootView, id);
            if (singleTierRowView == null) {
                break missingId;
            }
            InstrumentDetailsRowBinding singleTierRow = InstrumentDetailsRowBinding.bind(singleTierRowView);
            id = R.id.tierListRow;
            View tierListRowView = ViewBindings.findChildViewById(rootView, id);
            if (tierListRowView == null) {
                break missingId;
            }
            InstrumentDetailsTierListBinding tierListRow = InstrumentDetailsTierListBinding.bind(tierListRowView);
            // Reached only when all thirteen lookups found a view.
            return new WidgetInstrumentDetailsFragmentBinding((LinearLayout) rootView, header, title, expandCollapseBtn, body, typeRow, assetTypeRow, textValueRow, stepValueRow, unitValueRow, rangeRow, marginValueRow, singleTierRow, tierListRow);
        }
        // getResourceName gives the full name (package, type and entry), which identifies which
        // layout id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is what the view-binding convention throws for a required view
        // that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
