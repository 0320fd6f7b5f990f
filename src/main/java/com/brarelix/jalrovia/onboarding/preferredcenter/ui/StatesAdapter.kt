/*
 * Lists regions by their state names and passes the tapped region to an OnRegionSelectedListener.
 * Unlike a single-choice list, it keeps no selection state, so every bind only sets the text and
 * the click handler. Items come from ListAdapter's submitList, with diffing based on RegionItem
 * equality.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.centerselection.ui.RegionItem
import com.brarelix.jalrovia.design.utils.setOnViewClickListener
import app.onboarding.binding.StateItemBinding

/**
 * This class is responsible for creating and managing the behaviour of the state view holder.
 */
class StatesAdapter(private val behaviour: OnRegionSelectedListener) :
    ListAdapter<RegionItem, StatesAdapter.StateViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val binding = StateItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    interface OnRegionSelectedListener {
        fun onRegionSelected(regionItem: RegionItem)
    }

    inner class StateViewHolder(private val binding: StateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(regionItem: RegionItem) {
            binding.root.apply {
                // The label comes from the region's string resource id rather than from text held
                // in the item.
                binding.stateName.text = itemView.context.getString(regionItem.region.stateNameResId)
                setOnViewClickListener {
                    // The focus accessibility event is sent before the listener runs, so it fires
                    // even if the listener then changes the screen.
                    itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    behaviour.onRegionSelected(regionItem)
                }
            }
        }
    }

    companion object {
        /**
         * Identity equals equality here, so any field change in a RegionItem makes DiffUtil remove
         * and insert it instead of updating it in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RegionItem>() {
            override fun areItemsTheSame(
                oldItem: RegionItem,
                newItem: RegionItem
            ): Boolean = areContentsTheSame(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: RegionItem,
                newItem: RegionItem
            ): Boolean = oldItem == newItem
        }
    }
}
