/*
 * Shows a list of RegionItem rows, each displaying its state's full name resource, and reports a
 * tapped row to the OnRegionSelectedListener passed in. Each holder inflates its binding once in
 * onCreateViewHolder. bind runs on every rebind and sets the click listener again each time, so
 * the listener captures the item currently shown. New lists arrive through ListAdapter's
 * submitList and are diffed with DIFF_CALLBACK.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.binding.StateItemBinding
import app.ui.helpers.setDebouncedClickListener
import com.brarelix.jalrovia.centerselection.ui.RegionItem

class RegionAdapter(
    private val behaviour: OnRegionSelectedListener
) : ListAdapter<RegionItem, RegionAdapter.RegionViewHolder>(DIFF_CALLBACK) {

    inner class RegionViewHolder(
        private val binding: StateItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(regionItem: RegionItem) {
            binding.stateTextView.text = binding.root.context.getString(regionItem.state.fullNameRes)
            itemView.setDebouncedClickListener {
                // The focus event is sent before the listener runs, so accessibility services see
                // the tapped row as focused before the selection is handled.
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                behaviour.onRegionSelected(regionItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StateItemBinding.inflate(inflater, parent, false)
        return RegionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RegionItem>() {
            // Identity is full equality, so an item whose fields change is treated as a removal
            // plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: RegionItem, newItem: RegionItem): Boolean = isSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: RegionItem, newItem: RegionItem): Boolean = isEqualItem(oldItem, newItem)
            private fun isEqualItem(oldItem: RegionItem, newItem: RegionItem): Boolean = oldItem == newItem
            private fun isSame(oldItem: RegionItem, newItem: RegionItem): Boolean = isEqualItem(oldItem, newItem)
        }
    }

    interface OnRegionSelectedListener {
        fun onRegionSelected(regionItem: RegionItem)
    }
}
