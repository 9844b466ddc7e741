package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfirmationItemBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationAdapter
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationItemViewHolder

/** The range selector's rows: one text row per value, the current one checked; a tap reports its value. */
class RangeSelectorAdapter(onRangeClicked: (RangeListItem.ListedRange) -> Unit) : ConfirmationAdapter(
    object : Function1<Any, Unit> {
        override fun invoke(item: Any) = onRangeClicked(item as RangeListItem.ListedRange)
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ConfirmationItemViewHolder(ConfirmationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
