package com.brarelix.jalrovia.velronor.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.centerselection.CenterPresenceManager
import app.databinding.ListItemOccurrencesBinding
import app.databinding2.HeaderItemBinding
import app.util.DateTimeUtils.RelativeZone
import app.util.isBeforeNow
import app.util.isAfterNow
import app.util.isSameAsNow
import com.brarelix.jalrovia.design.list.Labeled
import com.brarelix.jalrovia.design.list.ListItemViewHolder
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.model.Occurrence

/**
 * Component to power a list of Occurrences
 */
class VelroNorAdapter(
    private val context: Context,
    private val centerPresenceManager: CenterPresenceManager,
) : ListAdapter<VelroNorListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Convert loaded occurrences into list items used for rendering
     */
    private fun buildListItems(
        list: List<Occurrence>,
        context: Context,
    ): List<VelroNorListItem> {
        // We need to add section headers to the list based on whether they are in the future or not
        val relativeTo = centerPresenceManager.selectedCenter?.timeZone
            ?.let { RelativeZone.NamedZone(it) }
            ?: RelativeZone.DeviceZone
        // An empty list yields no items, not even a header. Input order is kept as given, so
        // headers depend on how the caller ordered it.
        return mutableListOf<VelroNorListItem>().apply {
            list.forEachIndexed { index, occurrence ->
                // Put a header in the first index (start of the list)
                if (index == 0) {
                    // The first item always gets this header, whatever its end date.
                    add(VelroNorListItem.SectionHeaderItem(
                        text = context.getString(R.string.upcoming)
                    ))
                    // Otherwise, check to see if there is a transition from future to past
                    // and if so, add a header.
                } else {
                    // Checked for each adjacent pair, so every qualifying transition adds another
                    // header. A null endAt on either item never adds one.
                    val previousOccurrence = list[index - 1]
                    val occurrenceEndAt = occurrence.endAt // Get the End Date of the Current Occurrence from the List
                    val previousOccurrenceEndAt = previousOccurrence.endAt // Get the End Date of the Previous Occurrence from the List

                    // Show Header with 'Past' Label at the transition between the two end dates
                    if (
                        (occurrenceEndAt != null &&
                        occurrenceEndAt.isBeforeNow(relativeTo)
                        && ((previousOccurrenceEndAt != null && previousOccurrenceEndAt.isAfterNow(relativeTo))
                        || (previousOccurrenceEndAt != null && previousOccurrenceEndAt.isSameAsNow(relativeTo))))
                    ) {
                        add(VelroNorListItem.SectionHeaderItem(
                            text = context.getString(R.string.past)
                        ))
                    }
                }

                // Add the occurrence
                add(VelroNorListItem.OccurrenceDetails(occurrence))
            }
        }
    }
    
    /**
     * Header strings come from the context passed here. Occurrence rows use the context given to
     * the constructor.
     */
    fun submitOccurrences(
        context: Context,
        items: List<Occurrence>,
    ) {
        val list = buildListItems(
            list = items,
            context = context,
        )
        submitList(list)
    }
    
    /**
     * Must agree with onCreateViewHolder, where only 1 builds a header holder and any other type
     * builds an occurrence holder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is Labeled -> 1
            is VelroNorListItem.OccurrenceDetails -> 2
            else -> 0
        }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder and item that do not match leave the row unbound rather than throwing.
        when {
            holder is ListItemViewHolder && item is Labeled -> holder.bind(item)
            holder is OccurrenceViewHolder
                    && item is VelroNorListItem.OccurrenceDetails ->
                holder.bind(item.occurrence)
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The bindings are inflated without a parent, so the root gets no layout params. These are
        // set below to fill the row width.
        val layoutInflater = LayoutInflater.from(parent.context)
        val vh = when (viewType) {
            1 -> ListItemViewHolder(HeaderItemBinding.inflate(layoutInflater))
            else -> OccurrenceViewHolder(
                binding = ListItemOccurrencesBinding.inflate(layoutInflater),
                context = context,
                centerPresenceManager = centerPresenceManager,
            )
        }
        vh.itemView.layoutParams = RecyclerView.LayoutParams(
            /* width = */ MATCH_PARENT,
            /* height = */ WRAP_CONTENT,
        )
        return vh
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VelroNorListItem>() {
            // Identity falls back to full equality, so an item whose content changed is diffed as
            // a removal plus an insertion rather than an update.
            override fun areItemsTheSame(
                oldItem: VelroNorListItem,
                newItem: VelroNorListItem
            ): Boolean = areContentsTheSame(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: VelroNorListItem,
                newItem: VelroNorListItem,
            ): Boolean = oldItem == newItem
        }
    }
}
