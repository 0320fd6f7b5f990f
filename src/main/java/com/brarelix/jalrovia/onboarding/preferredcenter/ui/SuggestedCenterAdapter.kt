/*
 * Lists suggested centers as single-choice rows and tracks the selected row by adapter position in
 * selectedPosition. It starts at 0, so the first row is shown as selected. bind fills the title,
 * subtitle and state description, then draws the selected or unselected look through
 * updateSelectionState. A click asks RecyclerView to rebind the old and the new selected row,
 * stores the new position and passes the item and its position to OnCenterSelectedListener.
 * submitSelectedCenters resets the selection to the first row before handing over a new list.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.binding.PrimaryCenterItemBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setTextOrHide
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.onboarding.R

class SuggestedCenterAdapter(
    private val behaviour: OnCenterSelectedListener
) : ListAdapter<SuggestCenterItem, SuggestedCenterAdapter.SuggestedCenterViewHolder>(DIFF_CALLBACK) {

    /**
     * All holders share this value, and each bind compares its own position against it, so only
     * the row at this position is drawn as selected.
     */
    private var selectedPosition = 0

    inner class SuggestedCenterViewHolder(
        private val binding: PrimaryCenterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(suggestedCenterItem: SuggestCenterItem, position: Int) {
            binding.centerTextView.text = suggestedCenterItem.title
            binding.stateLabelTextView.setTextOrHide(suggestedCenterItem.subtitle)
            suggestedCenterItem.state?.let {
                binding.stateLabelTextView.contentDescription = binding.root.context.getString(it.fullNameRes)
            }

            updateSelectionState(position, selectedPosition)

            itemView.setDebouncedClickListener {
                // The old row is notified before selectedPosition changes. For example, moving
                // from 0 to 3 notifies rows 0 and 3. Their rebinds run at the next layout, when
                // selectedPosition is already 3, so row 0 is drawn unselected and row 3 selected.
                notifyItemChanged(selectedPosition)
                notifyItemChanged(position)
                selectedPosition = position
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                behaviour.onCenterSelected(suggestedCenterItem, selectedPosition)
            }
        }

        private fun updateSelectionState(position: Int, selectedPosition: Int) {
            if (position == selectedPosition) {
                binding.selectedImageView.visibility = View.VISIBLE
                // The selected row gets the highlight drawable and a visible selectedImageView.
                // Every other row gets a transparent background, and its image is set to GONE, so
                // it also takes no layout space.
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.selected_primary_center_item_bg
                )
            } else {
                binding.selectedImageView.visibility = View.GONE
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    android.R.color.transparent
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedCenterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrimaryCenterItemBinding.inflate(inflater, parent, false)
        return SuggestedCenterViewHolder(binding)
    }

    fun submitSelectedCenters(selectedCenters: List<SuggestCenterItem>) {
        // The reset happens before submitList so that the first row of the new list is drawn as
        // selected.
        selectedPosition = 0
        this.submitList(selectedCenters)
    }

    override fun onBindViewHolder(holder: SuggestedCenterViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, position) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SuggestCenterItem>() {
            override fun areItemsTheSame(oldItem: SuggestCenterItem, newItem: SuggestCenterItem): Boolean = isSame(oldItem, newItem)
            override fun areContentsTheSame(oldItem: SuggestCenterItem, newItem: SuggestCenterItem): Boolean = isEqualItem(oldItem, newItem)
            private fun isEqualItem(oldItem: SuggestCenterItem, newItem: SuggestCenterItem): Boolean = oldItem == newItem
            private fun isSame(oldItem: SuggestCenterItem, newItem: SuggestCenterItem): Boolean = isEqualItem(oldItem, newItem)
        }
    }

    interface OnCenterSelectedListener {
        fun onCenterSelected(item: SuggestCenterItem, adapterPosition: Int)
    }
}
