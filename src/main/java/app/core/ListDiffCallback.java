/*
 * DiffUtil callback for two lists: items count as the same when their DiffItem keys match, and
 * contents when the whole elements are equal.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final List newData;
    public final List oldData;

    public ListDiffCallback(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "oldData");
        Intrinsics.checkNotNullParameter(list2, "newData");
        this.oldData = list;
        this.newData = list2;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int i, int i2) {
        // Compares whole elements with equals; DiffUtil asks this only for pairs that
        // areItemsTheSame already matched.
        return Intrinsics.areEqual(this.oldData.get(i), this.newData.get(i2));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int i, int i2) {
        // Every element of both lists must be a DiffItem or the cast throws; areEqual handles null
        // keys.
        return Intrinsics.areEqual(((DiffItem) this.oldData.get(i)).getKey(), ((DiffItem) this.newData.get(i2)).getKey());
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newData.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldData.size();
    }
}
