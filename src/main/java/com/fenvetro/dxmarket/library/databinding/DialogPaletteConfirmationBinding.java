/*
 * Holds the views of the palette confirmation dialog layout: a message text and a close button
 * under a LinearLayout root. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and then go through bind.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetro.dxmarket.library.R;

/**
 * Binding of res/layout/dialog_palette_confirmation.xml, written by hand in the shape that the view-binding generator
 * gives (the generator is not part of this build).
 */
public final class DialogPaletteConfirmationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView message;
    public final Button closeButton;

    private DialogPaletteConfirmationBinding(LinearLayout rootView, TextView message, Button closeButton) {
        this.rootView = rootView;
        this.message = message;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPaletteConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the layout's own root, which bind needs, and attaching
     * happens afterwards. attachToParent true therefore needs a non-null parent.
     */
    public static DialogPaletteConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_palette_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view with an id among the descendants of rootView; a missing one is reported by name.
     */
    public static DialogPaletteConfirmationBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break, id names the view that was
        // missing. For example, with message found and closeButton absent, the error names
        // closeButton's resource.
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws.
            return new DialogPaletteConfirmationBinding((LinearLayout) rootView, message, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
