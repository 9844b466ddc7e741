/*
 * View holder for text rows in a confirmation list. Binding casts the item to
 * TextConfirmationItem, lets the base class set the checked state on the content view, then writes
 * the text and marks the text view selected when the item is checked. Also defines the row item
 * types: an abstract base for text rows and the concrete TextConfirmationItem holding a
 * CharSequence.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import org.jetbrains.annotations.NotNull;

import app.core.ConfirmationItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationItemViewHolder extends ConfirmationViewHolder {

    @NotNull
    public final ConfirmationItemBinding binding;

    public ConfirmationItemViewHolder(@NotNull ConfirmationItemBinding binding) {
        // The base constructor looks up the content view inside the binding's root, so the
        // inflated layout must contain it.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @Override
    public void bind(@NotNull ConfirmationViewHolder.ConfirmationItem item) {
        // Any other ConfirmationItem subtype fails this cast with a ClassCastException.
        bindTextItem((TextConfirmationItem) item);
    }

    public void bindTextItem(@NotNull TextConfirmationItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bind(item);
        ConfirmationItemBinding confirmationItemBinding = this.binding;
        confirmationItemBinding.text.setText(item.getText());
        confirmationItemBinding.text.setSelected(item.isChecked());
    }

    /** A row of a text selector: the selectors name the rows' base by this holder. */
    public abstract static class ConfirmationItem extends ConfirmationViewHolder.ConfirmationItem {
        public ConfirmationItem(boolean checked) {
            super(checked);
        }
    }

    public static class TextConfirmationItem extends ConfirmationItem {

        @NotNull
        public final CharSequence text;

        public TextConfirmationItem(@NotNull CharSequence value, boolean checked) {
            super(checked);
            Intrinsics.checkNotNullParameter(value, "value");
            this.text = value;
        }

        @NotNull
        public final CharSequence getText() {
            return this.text;
        }
    }
}
