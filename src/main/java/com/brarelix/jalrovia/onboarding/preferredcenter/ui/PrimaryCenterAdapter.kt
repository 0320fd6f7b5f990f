/*
 * Shows suggested centers as a single-choice list, highlighting the row whose index equals
 * selectedPosition with a selected background and a visible accessibilityDelegate view.
 * submitCenters resets the highlight to the first row and hands the list to ListAdapter, which
 * diffs it on a background thread. On a row tap, the old and new rows are notified so both rebind,
 * the index is stored, a focus accessibility event is sent and the item with its position goes to
 * the listener.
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
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem
import com.brarelix.jalrovia.design.utils.applyTextStyleOrGone
import com.brarelix.jalrovia.design.utils.setOnViewClickListener
import com.brarelix.jalrovia.onboarding.R
import app.onboarding.binding.PrimaryCenterItemBinding

/**
 * This class is responsible for creating and managing the behaviour of the primary center view holder.
 */
class PrimaryCenterAdapter(private val behaviour: OnCenterSelectedListener) :
    ListAdapter<SuggestCenterItem, PrimaryCenterAdapter.PrimaryCenterViewHolder>(DIFF_CALLBACK) {

    /**
     * Index of the highlighted row, shared by every view holder through the inner class; starting
     * at 0 marks the first row as selected before any tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrimaryCenterViewHolder {
        val binding = PrimaryCenterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PrimaryCenterViewHolder(binding)
    }

    fun submitCenters(selectedCenters: List<SuggestCenterItem>) {
        // Resetting before submitList makes each new list start with row 0 highlighted, so a
        // previous choice at row 3 does not carry over to a different list.
        selectedPosition = 0
        submitList(selectedCenters)
    }

    override fun onBindViewHolder(holder: PrimaryCenterViewHolder, position: Int) {
        // The adapter position is passed so the holder can compare it with selectedPosition and
        // capture it for its click handler.
        getItem(position)?.let { item ->
            holder.bind(item, position)
        }
    }

    interface OnCenterSelectedListener {
        fun onCenterSelected(item: SuggestCenterItem, position: Int)
    }

    inner class PrimaryCenterViewHolder(private val binding: PrimaryCenterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both branches set the indicator and the background, so a recycled view that was
         * highlighted for another row is cleared when it is not the selected one.
         */
        private fun updateSelection(position: Int, selectedPosition: Int) {
            if (position == selectedPosition) {
                binding.accessibilityDelegate.visibility = View.VISIBLE
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.selected_primary_center_item_bg
                )
            } else {
                binding.accessibilityDelegate.visibility = View.GONE
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    android.R.color.transparent
                )
            }
        }

        fun bind(suggestedCenterItem: SuggestCenterItem, position: Int) {
            binding.primaryCenterShoppingCentreName.text = suggestedCenterItem.centerName

            binding.stateLabelTextView.applyTextStyleOrGone(suggestedCenterItem.state)
            // The content description is set only when both stateType and its color resource id
            // are non-null.
            suggestedCenterItem.stateType?.stateShortColorResId?.let {
                binding.stateLabelTextView.contentDescription =
                    itemView.context.getString(it)
            }
            updateSelection(position, selectedPosition)

            itemView.setOnViewClickListener {
                // Example: with row 0 selected, tapping row 2 notifies rows 0 and 2 and stores 2,
                // so the rebind hides row 0's indicator and shows row 2's.
                notifyItemChanged(selectedPosition)
                notifyItemChanged(position)
                selectedPosition = position
                itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                // The listener gets the updated selectedPosition, which here equals the tapped
                // position.
                behaviour.onCenterSelected(suggestedCenterItem, selectedPosition)
            }
        }
    }

    companion object {
        /**
         * Items are matched by full equality, so a center whose fields change is treated as a
         * different item rather than as the same item with new contents.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SuggestCenterItem>() {
            override fun areItemsTheSame(
                oldItem: SuggestCenterItem,
                newItem: SuggestCenterItem
            ): Boolean = areContentsTheSame(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: SuggestCenterItem,
                newItem: SuggestCenterItem
            ): Boolean = oldItem == newItem
        }
    }
}
