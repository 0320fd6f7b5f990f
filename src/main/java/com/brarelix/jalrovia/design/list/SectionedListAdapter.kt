/*
 * Holds a read-only snapshot of rows, binds each one to a holder the subclass inflates, and
 * answers section questions by comparing neighbouring rows. setItems diffs the old snapshot
 * against the new list with each row's isSameItem and isContentSame, swaps in the snapshot, then
 * dispatches the changes, so section answers follow the latest rows.
 */
package com.brarelix.jalrovia.design.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows fall into sections: a new section starts where [areItemsInDifferentSection]
 * says two neighbours differ. Decorations read the sections ([isFirstInSection],
 * [isLastInSection]). [setItems] updates the rows through DiffUtil.
 */
abstract class SectionedListAdapter : RecyclerView.Adapter<SectionedListAdapter.BaseViewHolder>() {

    interface ListItem {
        /** Identifies the row across updates; by default its class. */
        val itemId: Any
            get() = javaClass

        fun isSameItem(other: ListItem): Boolean = other.itemId == itemId

        fun isContentSame(other: ListItem): Boolean = this == other
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListItem)
    }

    var items: List<ListItem> = emptyList()
        private set

    protected abstract fun areItemsInDifferentSection(item: ListItem, other: ListItem): Boolean

    protected abstract fun inflateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder

    fun setItems(newItems: List<ListItem>) {
        val oldItems = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].isSameItem(newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                oldItems[oldPosition].isContentSame(newItems[newPosition])
        })
        // Copied and stored before dispatching, so callbacks during dispatch read the new rows and
        // later changes to the caller's list do not reach the adapter.
        items = newItems.toList()
        diff.dispatchUpdatesTo(this)
    }

    fun isFirstInSection(position: Int): Boolean =
        position == 0 || (position in items.indices && areItemsInDifferentSection(items[position - 1], items[position]))

    fun isLastInSection(position: Int): Boolean =
        position == items.lastIndex ||
            (position in items.indices && areItemsInDifferentSection(items[position], items[position + 1]))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
