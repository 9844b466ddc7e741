/*
 * Base view holder for confirmation rows: it finds the row's content view once at construction
 * and, on bind, sets that view's checked state from the item. Subclasses extend bind to draw their
 * own data.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.core.CheckedViews;
import app.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfirmationViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public final View contentView;

    public ConfirmationViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // The row layout must contain a view with the ViewIds.content id, or the null check right
        // after throws.
        View findViewById = itemView.findViewById(ViewIds.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.contentView = findViewById;
    }

    public void bind(@NotNull ConfirmationItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        CheckedViews.setChecked(this.contentView, item.isChecked());
    }

    public static abstract class ConfirmationItem {

        public final boolean checked;

        public ConfirmationItem(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return this.checked;
        }
    }
}
