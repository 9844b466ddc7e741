/*
 * Base RecyclerView adapter for a selectable list of confirmation items. It keeps its own item
 * list, replaced wholesale by updateItems, and binds each row through a ConfirmationViewHolder; a
 * click on a row passes that row's item to onItemSelected. Subclasses supply the view holders.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfirmationAdapter extends RecyclerView.Adapter {

    @NotNull
    public final Function1 onItemSelected;

    @NotNull
    public final ArrayList items;

    public ConfirmationAdapter(@NotNull Function1 onItemSelected) {
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");
        this.onItemSelected = onItemSelected;
        this.items = new ArrayList();
    }

    public static final void onItemClicked(ConfirmationAdapter confirmationAdapter, int position, View it) {
        Intrinsics.checkNotNullParameter(confirmationAdapter, "this$0");
        Function1 function1 = confirmationAdapter.onItemSelected;
        // The position is the one captured when the row was last bound.
        Object obj = confirmationAdapter.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        function1.invoke(obj);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder is cast, so subclasses must create ConfirmationViewHolder instances or a
        // ClassCastException follows.
        bindItem((ConfirmationViewHolder) viewHolder, i);
    }

    public void bindItem(@NotNull ConfirmationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        holder.bind((ConfirmationViewHolder.ConfirmationItem) obj);
        holder.itemView.setOnClickListener(view -> {
            ConfirmationAdapter.onItemClicked(this, position, view);
        });
    }

    public final void updateItems(@NotNull List newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        this.items.clear();
        this.items.addAll(newData);
        // notifyDataSetChanged rebinds every visible row, which also gives each row a click
        // listener with its new position.
        notifyDataSetChanged();
    }
}
