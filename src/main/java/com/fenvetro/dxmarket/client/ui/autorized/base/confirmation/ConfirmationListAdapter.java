/*
 * Concrete confirmation adapter that inflates a ConfirmationItemBinding for each row and wraps it
 * in a ConfirmationItemViewHolder, so all rows share one text layout whatever the view type.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import app.core.ConfirmationItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationListAdapter extends ConfirmationAdapter {

    public ConfirmationListAdapter(@NotNull Function1 function1) {
        super(function1);
        Intrinsics.checkNotNullParameter(function1, "onItemSelected");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public ConfirmationItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Attaching is left false because RecyclerView adds the row itself; the parent is still
        // passed so layout params resolve against it.
        ConfirmationItemBinding binding = ConfirmationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ConfirmationItemViewHolder(binding);
    }
}
