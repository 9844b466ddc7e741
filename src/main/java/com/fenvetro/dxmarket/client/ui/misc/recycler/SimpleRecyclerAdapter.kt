/*
 * A base RecyclerView adapter that inflates one view binding per row and lets an AsyncListDiffer
 * work out list changes. Subclasses say when two items are the same entry and when their contents
 * match, and they fill each binding. Callers push new lists through submitItems. The item count
 * and row binding both read the differ's current list, so they always agree with the last list the
 * differ applied.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class SimpleRecyclerAdapter<T : Any, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Lazy, so the differ is built on first use rather than while this base constructor runs.
     */
    private val differ: AsyncListDiffer<T> by lazy {
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = this@SimpleRecyclerAdapter
                .isItemSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = this@SimpleRecyclerAdapter
                .isContentSame(oldItem, newItem)
        })
    }

    override fun getItemCount(): Int = differ.currentList.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates BindingHolder instances, each
        // wrapping a binding made by inflate.
        bindItem(differ.currentList[position], (holder as BindingHolder).binding as B)
    }

    /**
     * The binding is inflated with attachToParent false, because RecyclerView adds the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater
            .from(parent.context)
            .let { inflate(it, parent, false) }
            .let { BindingHolder(it) }

    fun submitItems(items: List<T>) {
        differ.submitList(items)
    }

    /**
     * Defaults to equals, so a row is rebound only when its old and new items are not equal.
     */
    open fun isContentSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    abstract fun isItemSame(oldItem: T, newItem: T): Boolean

    abstract fun bindItem(item: T, binding: B)

    private class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
