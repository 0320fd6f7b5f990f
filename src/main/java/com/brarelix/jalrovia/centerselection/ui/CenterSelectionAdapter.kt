/*
 * Shows a mixed list of center, suggested-center, opening-hours, region and country rows in a
 * RecyclerView, with optional section headers between them. Callers pass raw items to
 * submitCenterList, which inserts header rows and hands the result to ListAdapter for diffing.
 * getItemViewType maps each item to a numeric view type, onCreateViewHolder creates the matching
 * holder, and onBindViewHolder sends the item to that holder's bind method. The selected slug and
 * the details flag are adapter state that the inner holders read at bind time, and center click
 * handlers also write the slug.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.common.util.AccessibilityUtils
import com.brarelix.jalrovia.design.list.ListHeader
import com.brarelix.jalrovia.design.list.ListHeaderViewHolder
import com.brarelix.jalrovia.design.utils.ViewClickUtils
import com.brarelix.jalrovia.design.utils.setTextOrHide
import databinding.CenterItemBinding
import databinding.OpeningHoursItemBinding
import designbinding.ListHeaderBinding

/**
 * The two nullable callbacks are fixed for the adapter's lifetime, so either every opening-hours
 * row (or every country row) gets a click listener or none does.
 */
class CenterSelectionAdapter(
    private val onCenterClick: (ListItem) -> Unit,
    private val onRegionClick: (RegionItem) -> Unit,
    private val onCountryClick: ((CountryItem) -> Unit)?,
    private val onOpeningHoursClick: ((String) -> Unit)?,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Compared against a suggested item's slug when it binds, to decide whether the selected
     * marker is shown.
     */
    private var selectedCenterSlug: String = ""
    private var showDetails: Boolean = true

    /**
     * A null list reaches submitList as null, which clears the adapter; otherwise headers are
     * added first, so positions include header rows.
     */
    fun submitCenterList(context: Context, list: List<ListItem>?, showHeaders: Boolean) {
        submitList(list?.let { buildListWithHeaders(it, context, showHeaders) })
    }

    /**
     * Nothing is rebound here, so the new selection appears only on rows bound afterwards.
     */
    fun selectCenter(centerSlug: String) {
        selectedCenterSlug = centerSlug
    }

    /**
     * Like selectCenter, this changes no visible row until that row is bound again.
     */
    fun setShowDetails(showDetails: Boolean) {
        this.showDetails = showDetails
    }

    /**
     * A header goes before the first item of each run of items that share an exact class. Example:
     * [Suggest A, OpeningHours, Suggest B, Suggest C, Region R1, Region R2] gives selected-center
     * header, A, OpeningHours, suggested header, B, C, regions header, R1, R2.
     */
    private fun buildListWithHeaders(items: List<ListItem>, context: Context, showHeaders: Boolean): List<ListItem> {
        if (!showHeaders || items.isEmpty()) return items
        val result = mutableListOf<ListItem>()
        items.forEachIndexed { index, item ->
            val previous = items.getOrNull(index - 1)
            val next = items.getOrNull(index + 1)
            val header = when {
                // This check runs before the previous-item test, so a suggested center followed by
                // opening hours gets its own header even inside a run of suggested centers.
                item is SuggestCenterItem && next is OpeningHoursItem -> R.string.selected_center_header
                // Compares runtime classes exactly, so two subclasses of the same parent still
                // count as different runs.
                previous?.javaClass == item.javaClass -> null
                item is RegionItem -> R.string.regions_header
                item is NzCenterItem -> R.string.centers_header
                item is SuggestCenterItem -> R.string.suggested_centers_header
                item is CountryItem -> R.string.country_header
                else -> null
            }
            header?.let {
                result.add(HeaderItem(context.getString(header)))
            }
            result.add(item)
        }
        return result
    }

    /**
     * The numbers link items to holders in onCreateViewHolder; anything unmatched, including both
     * center kinds, falls to type 3.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is OpeningHoursItem -> 1
            item is RegionItem -> 2
            item is CountryItem -> 5
            item is ListHeader -> 4
            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Region and country rows reuse the center layout and change only which child views are
        // visible.
        return when (viewType) {
            1 -> OpeningHoursItemViewHolder(OpeningHoursItemBinding.inflate(inflater, parent, false), onOpeningHoursClick)
            2 -> RegionItemViewHolder(CenterItemBinding.inflate(inflater, parent, false), onRegionClick)
            4 -> ListHeaderViewHolder(ListHeaderBinding.inflate(inflater, parent, false))
            5 -> CountryItemViewHolder(CenterItemBinding.inflate(inflater, parent, false),onCountryClick)

           else -> CenterItemViewHolder(CenterItemBinding.inflate(inflater, parent, false), onCenterClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // If holder and item kinds do not match, nothing is bound and the recycled view keeps its
        // old content.
        when {
            // Header item
            holder is ListHeaderViewHolder && item is ListHeader -> holder.bind(item)
            // Opening hours item
            holder is OpeningHoursItemViewHolder && item is OpeningHoursItem -> holder.bindOpeningHours(item)
            // NZ Centers and suggested centers
            holder is CenterItemViewHolder && item is SuggestCenterItem -> holder.bindSuggestedCenter(item)
            holder is CenterItemViewHolder && item is NzCenterItem -> holder.bindNzCenter(item)
            // Region
            holder is RegionItemViewHolder && item is RegionItem -> holder.bindRegion(item)

             // Country
            holder is CountryItemViewHolder && item is CountryItem -> holder.bindCountry(item)
        }
    }

    inner class OpeningHoursItemViewHolder(private val binding: OpeningHoursItemBinding, private val onOpeningHoursClick: ((String) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        fun bindOpeningHours(item: OpeningHoursItem) {
            binding.run {
                itemTitle.text = item.text
                itemTitle.contentDescription = AccessibilityUtils.buildContentDescription(itemTitle.context, item.text)
                itemHours.text = item.hours
                // When there is no callback, no listener is set and the row stays inert.
                onOpeningHoursClick?.let { action ->
                    ViewClickUtils.setOnClick(itemView) {
                        action.invoke(item.value)
                    }
                }
            }
        }
    }

    inner class CenterItemViewHolder(
        private val binding: CenterItemBinding,
        private val onCenterClick: (ListItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder, since no center bind shows the arrow again.
            binding.itemArrow.visibility = View.GONE
        }

        fun bindNzCenter(item: NzCenterItem) {
            binding.run {
                // Both views are hidden on every bind because a recycled holder may last have
                // shown a suggested item with them visible.
                itemSelected.visibility = View.GONE
                itemSubtitle.visibility = View.GONE
                itemTitle.text = item.title
                itemExtra.setTextOrHide(item.extra)
                ViewClickUtils.setOnClick(itemView) {
                    // Unlike a suggested click, this records the slug even when none was selected
                    // before.
                    selectedCenterSlug = item.slug
                    onCenterClick.invoke(item)
                }
            }
        }

        fun bindSuggestedCenter(item: SuggestCenterItem) {
            binding.run {
                // Both branches set visibility, because a recycled holder may still show the
                // marker from an earlier item.
                if (item.slug == selectedCenterSlug) {
                    itemSelected.visibility = View.VISIBLE
                } else {
                    itemSelected.visibility = View.GONE
                }

                itemTitle.text = item.title

                // When details are off, extra and subtitle are hidden.
                if (showDetails) {
                    itemExtra.setTextOrHide(item.extra)
                    itemSubtitle.setTextOrHide(item.subtitle)
                } else {
                    itemExtra.visibility = View.GONE
                    itemSubtitle.visibility = View.GONE
                }

                // Non-clickable items have any previous listener removed.
                if (item.isClickable) {
                    ViewClickUtils.setOnClick(itemView) {
                        // An empty slug stays empty, so clicking a suggested center only moves a
                        // selection that already exists.
                        if (selectedCenterSlug.isNotEmpty()) {
                            selectedCenterSlug = item.slug
                        }
                        onCenterClick.invoke(item)
                    }
                } else {
                    // Required because a holder recycled from a clickable item would otherwise
                    // keep that item's listener.
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                }
            }
        }
    }

    inner class RegionItemViewHolder(
        private val binding: CenterItemBinding,
        private val onRegionClick: (RegionItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Layout visibility is fixed at creation, because bindRegion only sets the title and the
         * click.
         */
        init {
            binding.itemArrow.visibility = View.VISIBLE
            binding.itemSubtitle.visibility = View.GONE
            binding.itemExtra.visibility = View.GONE
        }

        fun bindRegion(
            item: RegionItem) {
            binding.run {
                // The title comes from a string resource on the region, resolved with the view's
                // context.
                itemTitle.text = itemTitle.context.getString(item.region.labelRes)
                ViewClickUtils.setOnClick(itemView) {
                    onRegionClick.invoke(item)
                }
            }
        }
    }
    inner class CountryItemViewHolder(
        private val binding: CenterItemBinding,
        private val onCountryClick: ((CountryItem) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemArrow.visibility = View.VISIBLE
            binding.itemSubtitle.visibility = View.GONE
            binding.itemExtra.visibility = View.GONE
        }

        fun bindCountry(
            item: CountryItem) {
            binding.run {
                // The title is the country value's toString result as it stands.
                itemTitle.text = item.country.toString()
                // With no callback, no listener is set, so country rows are not clickable.
                onCountryClick?.let {

                    ViewClickUtils.setOnClick(itemView) { onCountryClick.invoke(item) }

                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            // Identity and content both use equality, so DiffUtil sees any changed item as a
            // removal plus an insertion rather than an update in place.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = sameItem(oldItem, newItem)
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = sameContent(oldItem, newItem)

            fun sameItem(oldItem: ListItem, newItem: ListItem) = sameContent(oldItem, newItem)
            // Suppresses the lint check that flags == comparisons inside a DiffUtil callback.
            @SuppressLint("DiffUtilEquals")
            fun sameContent(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}
