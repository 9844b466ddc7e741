package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import app.core.ConfirmationItemBinding;
import kotlin.jvm.functions.Function1;
import app.core.sk1;

/**
 * Single-layout adapter. Every row uses the confirmation item binding.
 */
public final class ConfirmationListAdapter extends ConfirmationAdapter {

    public ConfirmationListAdapter(@NotNull Function1 function1) {
        super(function1);
        sk1.g(function1, "onItemSelected");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public ConfirmationItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        sk1.g(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        ConfirmationItemBinding binding = ConfirmationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        sk1.f(binding, "inflate(...)");
        return new ConfirmationItemViewHolder(binding);
    }
}
