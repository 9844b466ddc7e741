/*
 * Binds a layout's child views to typed fields: bind looks up each required child by id in a fixed
 * order, stops at the first missing one and throws, and otherwise builds the binding, whose
 * getRoot returns the top-level ConstraintLayout.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ContentBinding implements ViewBinding {

    public final ImageButton button;
    public final CardView card;
    /**
     * Holds the same object as root, because bind passes the top-level view for both constructor
     * arguments.
     */
    public final ConstraintLayout container;
    public final FloatingActionButton fab;
    public final LinearLayout layout;
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order differs from field declaration order: root, button, layout, title, fab,
     * container, subtitle, card, list. Keep bind's constructor call in step with it.
     */
    public ContentBinding(ConstraintLayout constraintLayout, ImageButton imageButton, LinearLayout linearLayout, TextView textView, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout2, TextView textView2, CardView cardView, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.button = imageButton;
        this.layout = linearLayout;
        this.title = textView;
        this.fab = floatingActionButton;
        this.container = constraintLayout2;
        this.subtitle = textView2;
        this.card = cardView;
        this.list = recyclerView;
    }

    /**
     * Looks up button, layout, title, fab, subtitle, card and list in that order. The variable i
     * always ends up holding the id of the first lookup that returned null, and that id feeds the
     * error message; if title and card are both absent, the lookups stop at title and the message
     * names its resource.
     */
    public static ContentBinding bind(View view) {
        int i = ViewIds.button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            int i2 = ViewIds.layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i2);
            if (linearLayout != null) {
                int i3 = ViewIds.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i3);
                if (textView != null) {
                    int i4 = ViewIds.fab;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i4);
                    if (floatingActionButton != null) {
                        // The root is cast rather than looked up, so a top-level view that is not
                        // a ConstraintLayout fails here with a ClassCastException instead of the
                        // missing-view error.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        int i5 = ViewIds.subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i5);
                        if (textView2 != null) {
                            int i6 = ViewIds.card;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i6);
                            if (cardView != null) {
                                int i7 = ViewIds.list;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i7);
                                if (recyclerView != null) {
                                    return new ContentBinding(constraintLayout, imageButton, linearLayout, textView, floatingActionButton, constraintLayout, textView2, cardView, recyclerView);
                                }
                                i = i7;
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
