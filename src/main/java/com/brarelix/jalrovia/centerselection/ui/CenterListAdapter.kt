/*
 * Feeds a RecyclerView of centre-selection rows. Callers pass a flat item list to submitItems,
 * which can splice in section header rows before ListAdapter diffs it. getItemViewType maps each
 * row's runtime class to an integer, onCreateViewHolder turns that integer into a holder, and
 * onBindViewHolder matches holder and item types to fill the holder. The mutable
 * selectedCenterSlug and showDetails are read only while binding, so rows already bound are not
 * changed by them. Click lambdas go into holders when they are created, and a null country or
 * opening hours callback leaves those rows without listeners.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import centerselection.binding.ListItemCenterSelectionBinding
import centerselection.binding.ListItemOpeningHoursBinding
import com.brarelix.jalrovia.design.list.Labeled
import com.brarelix.jalrovia.design.list.ListItemViewHolder
import app.databinding2.HeaderItemBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setTextOrHide
import app.util.localizeHyphen

class CenterListAdapter(
    private val onCenterClick: (CenterListItem2) -> Unit,
    private val onRegionClick: (RegionItem) -> Unit,
    private val onCountryClick: ((CountryItem) -> Unit)?,
    private val onOpeningHoursClick: ((String) -> Unit)?
) : ListAdapter<CenterListItem2, ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Both checks use the items' own equals, so an edited item counts as a removal plus an
         * insertion rather than a content change; SuggestCenterItem compares all its fields.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CenterListItem2>() {

            override fun areItemsTheSame(oldItem: CenterListItem2, newItem: CenterListItem2): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CenterListItem2, newItem: CenterListItem2): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Empty means nothing is selected. Nz centre clicks always overwrite this, but suggested
     * centre clicks overwrite it only when it is already non-empty.
     */
    private var selectedCenterSlug: String = ""
    /**
     * When false, suggested centre rows hide both distance and subtitle.
     */
    private var showDetails: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These integers must match getItemViewType. Type 3 (any unmatched item) has no branch of
        // its own and falls into else, giving a CenterViewHolder.
        return when (viewType) {
            1 -> {
                val binding = ListItemOpeningHoursBinding.inflate(inflater, parent, false)
                OpeningHoursViewHolder(binding, onOpeningHoursClick)
            }
            2 -> {
                val binding = ListItemCenterSelectionBinding.inflate(inflater, parent, false)
                RegionViewHolder(binding, onRegionClick)
            }
            4 -> {
                val binding = HeaderItemBinding.inflate(inflater, parent, false)
                ListItemViewHolder(binding)
            }
            5 -> {
                val binding = ListItemCenterSelectionBinding.inflate(inflater, parent, false)
                CountryViewHolder(binding, onCountryClick)
            }
            else -> {
                val binding = ListItemCenterSelectionBinding.inflate(inflater, parent, false)
                CenterViewHolder(binding, onCenterClick)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything unmatched gets 3; onBindViewHolder fills that holder only for SuggestCenterItem
        // or NzCenterItem.
        return when (getItem(position)) {
            is OpeningHoursItem -> 1
            is CountryItem -> 5
            is RegionItem -> 2
            is Labeled -> 4
            else -> 3
        }
    }

    fun submitItems(
        context: Context,
        items: List<CenterListItem2>?,
        showHeaders: Boolean
    ) {
        // A null list goes straight to submitList(null), which empties the list. The context is
        // used only to resolve header strings.
        val result = items?.let { insertHeaders(it, context, showHeaders) }
        super.submitList(result)
    }

    /**
     * Only stores the slug; rows already bound keep their check icon until they are bound again.
     */
    fun updateSelectedCenterSlug(selectedCenterSlug: String) {
        this.selectedCenterSlug = selectedCenterSlug
    }

    fun setShowDetails(showDetails: Boolean) {
        this.showDetails = showDetails
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Each branch re-checks the item's type, so a holder paired with an item of an unexpected
        // type is left unchanged instead of throwing.
        when (holder) {
            is OpeningHoursViewHolder -> {
                if (item is OpeningHoursItem) holder.bindOpeningHours(item)
            }
            is CenterViewHolder -> {
                if (item is SuggestCenterItem) holder.bindSuggestCenter(item)
                if (item is NzCenterItem) holder.bindNzCenter(item)
            }
            is RegionViewHolder -> {
                if (item is RegionItem) holder.bindRegion(item)
            }
            is CountryViewHolder -> {
                if (item is CountryItem) holder.bindCountry(item)
            }
            is ListItemViewHolder -> {
                if (item is Labeled) holder.bind(item)
            }
        }
    }

    // Inserts a section header before each run of items of the same type,
    // and a "selected center" header before a center followed by its opening hours.
    private fun insertHeaders(
        items: List<CenterListItem2>,
        context: Context,
        showHeaders: Boolean
    ): List<CenterListItem2> {
        // With headers off or an empty input, the same list instance is returned unchanged.
        if (!showHeaders || items.isEmpty()) return items
        val list: MutableList<CenterListItem2> = mutableListOf()

        for ((i, item) in items.withIndex()) {
            val previous = items.getOrNull(i - 1)
            val next = items.getOrNull(i + 1)
            // Example: [Suggest A, OpeningHours, Suggest B, Suggest C, Region X] gives a
            // selected-center header before A and none before OpeningHours (unlisted type). B,
            // whose previous item has a different class, gets the suggested header, C gets none,
            // and X gets the regions header.
            val headerId: Int? = when {
                item is SuggestCenterItem && next is OpeningHoursItem -> R.string.selected_center_header
                // Compares exact runtime classes, and previous is null for the first item, so the
                // first item always gets a header if its type is listed.
                previous?.javaClass != item.javaClass -> when (item) {
                    is RegionItem -> R.string.regions_header
                    is NzCenterItem -> R.string.centers_header
                    is SuggestCenterItem -> R.string.suggested_centers_header
                    is CountryItem -> R.string.country_header
                    else -> null
                }
                else -> null
            }
            // A header is a CenterListItem holding the resolved string, added just before the item
            // it introduces.
            headerId?.let { list.add(CenterListItem(context.getString(it))) }
            list.add(item)
        }

        return list
    }

    inner class OpeningHoursViewHolder(
        private val binding: ListItemOpeningHoursBinding,
        private val onOpeningHoursClick: ((String) -> Unit)?
    ) : ViewHolder(binding.root) {

        fun bindOpeningHours(openingHours: OpeningHoursItem) {
            binding.title.setText(openingHours.status)
            // The spoken description is the status passed through localizeHyphen, so it can differ
            // from the visible title.
            binding.title.contentDescription =
                localizeHyphen(binding.title.context, openingHours.status)
            binding.description.setText(openingHours.disclaimer)
            // The callback is fixed for the whole adapter, so either every opening hours row opens
            // its url or none does.
            onOpeningHoursClick?.let {
                itemView.setDebouncedClickListener { onOpeningHoursClick(openingHours.url) }
            }
        }
    }

    inner class CenterViewHolder(
        private val binding: ListItemCenterSelectionBinding,
        private val onCenterClick: (CenterListItem2) -> Unit
    ) : ViewHolder(binding.root) {

        /**
         * Nz centre rows never show the check icon or a subtitle, and distance is shown only when
         * present.
         */
        fun bindNzCenter(center: NzCenterItem) {
            binding.itemTitle.text = center.title
            binding.itemExtra.setTextOrHide(center.distance)
            binding.iconSelected.isVisible = false
            binding.itemSubtitle.isVisible = false
            // The slug is recorded before the callback runs, so the callback already sees the new
            // selection.
            itemView.setDebouncedClickListener {
                selectedCenterSlug = center.slug
                onCenterClick(center)
            }
        }

        fun bindSuggestCenter(center: SuggestCenterItem) {
            // The check icon shows only when this slug equals the stored selection.
            if (center.slug == selectedCenterSlug) {
                binding.iconSelected.isVisible = true
            } else {
                binding.iconSelected.isVisible = false
            }

            binding.itemTitle.text = center.title
            if (showDetails) {
                binding.itemExtra.setTextOrHide(center.distance)
                binding.itemSubtitle.setTextOrHide(center.subtitle)
            } else {
                binding.itemExtra.isVisible = false
                binding.itemSubtitle.isVisible = false
            }
            // The else branch clears the listener because a recycled holder may still carry one
            // from a clickable row.
            if (center.isClickable)
                itemView.setDebouncedClickListener {
                    // The first click on a suggested centre, made while nothing is stored, leaves
                    // the selection empty.
                    if (selectedCenterSlug.isNotEmpty())
                        selectedCenterSlug = center.slug
                    onCenterClick(center)
                }
            else
                itemView.setOnClickListener(null)
        }

        /**
         * Runs once per holder; the bind methods never touch the action icon, so it stays hidden
         * for centre rows.
         */
        init {
            binding.iconAction.isVisible = false
        }
    }

    inner class CountryViewHolder(
        private val binding: ListItemCenterSelectionBinding,
        private val onCountryClick: ((CountryItem) -> Unit)?
    ) : ViewHolder(binding.root) {

        fun bindCountry(country: CountryItem) {
            // The row shows the country value's string form.
            binding.itemTitle.setText(country.country.toString())
            onCountryClick?.let { action ->
                itemView.setDebouncedClickListener {
                    action(country)
                }
            }
        }

        /**
         * Set once at creation; bindCountry changes only the title and the listener.
         */
        init {
            binding.iconAction.isVisible = true
            binding.itemSubtitle.isVisible = false
            binding.itemExtra.isVisible = false
        }
    }

    inner class RegionViewHolder(
        private val binding: ListItemCenterSelectionBinding,
        private val onRegionClick: (RegionItem) -> Unit
    ) : ViewHolder(binding.root) {

        fun bindRegion(region: RegionItem) {
            // The title comes from the region state's string resource.
            binding.itemTitle.text = binding.itemTitle.context.getString(region.state.fullNameRes)
            itemView.setDebouncedClickListener {
                onRegionClick(region)
            }
        }

        init {
            binding.iconAction.isVisible = true
            binding.itemSubtitle.isVisible = false
            binding.itemExtra.isVisible = false
        }
    }
}
