/*
 * Shows a mixed list of header, store, clickable and section rows in a RecyclerView and loads
 * store logos with Glide, preloading ahead of scrolling. getItemViewType maps each item's runtime
 * type to a view-type constant, onCreateViewHolder inflates a layout for that constant, and
 * onBindViewHolder checks the holder and item types again before binding. DiffUtil decides row
 * identity through ListItem.isSameItem. When a tracker is given, store rows start an impression as
 * they attach and flush it as they detach.
 */
package com.brarelix.jalrovia.stores.ui

import app.analytics.ImpressionReporter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import stores.binding.CategoryItemBinding
import stores.binding.EmptySearchResultBinding
import stores.binding.StoreItemBinding
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.list.Labeled
import com.brarelix.jalrovia.design.list.ListItemViewHolder
import com.brarelix.jalrovia.stores.R
import app.databinding2.HeaderItemBinding
import app.ui.helpers.setDebouncedClickListener
import com.brarelix.jalrovia.design.utils.ImageUtil.applyOptions
import app.tracking.toPath
import kotlin.collections.emptyList

/**
 * requestBuilder is the shared Glide base request that requestBuilderFor derives each logo request
 * from. A null analyticsTracker turns impression tracking off.
 */
class StoresAdapter(
    private val requestBuilder: RequestBuilder<Drawable>,
    private val analyticsTracker: ImpressionReporter? = null,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback),
    ListPreloader.PreloadModelProvider<ListItem> {

    /**
     * Preloads only the item at position, and only when another item follows it. For example, with
     * 5 items, position 3 gives one item and position 4 gives none.
     */
    override fun getPreloadItems(position: Int): List<ListItem> {
        return if (itemCount > position + 1) currentList.subList(position, position + 1) else emptyList()
    }

    /**
     * Uses the same builder as binding, so preloading and binding build the same request.
     */
    override fun getPreloadRequestBuilder(item: ListItem): RequestBuilder<*> {
        return requestBuilderFor(item)
    }

    fun requestBuilderFor(item: ListItem): RequestBuilder<Drawable> =
        when (item) {
            is StoreHoursItem -> {
                // A store row with no logo url loads the placeholder drawable itself, so the logo
                // view is never left without an image request.
                requestBuilder.applyOptions(item.logoUrl)
            }
            else -> requestBuilder
        }

    /**
     * Out-of-range positions return the default type instead of throwing, which
     * hasAdjacentActionItem relies on when it looks one past the end. The branches are checked in
     * order, so an item that is Labeled counts as an action row even if it also matches a later
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= itemCount) return ITEM_VIEW_TYPE_DEFAULT
        return when (getItem(position)) {
            is Labeled -> ITEM_VIEW_TYPE_ACTION
            is StoreHoursItem -> ITEM_VIEW_TYPE_STORE
            is ClickableItem -> ITEM_VIEW_TYPE_CLICKABLE
            is StoreSectionHeader -> ITEM_VIEW_TYPE_SPACER
            else -> ITEM_VIEW_TYPE_DEFAULT
        }
    }

    /**
     * True if this row or the next one is a header row. On the last row, position + 1 is out of
     * range, so only the row itself decides.
     */
    fun hasAdjacentActionItem(position: Int): Boolean {
        return getItemViewType(position) == ITEM_VIEW_TYPE_ACTION ||
            getItemViewType(position + 1) == ITEM_VIEW_TYPE_ACTION
    }

    /**
     * Binds only when the holder and item types agree. Any other pair, such as a default-type item
     * on a SpacerViewHolder, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is ListItemViewHolder && item is Labeled -> holder.bind(item)
            holder is StoreViewHolder && item is StoreHoursItem -> holder.bind(item)
            holder is ActionViewHolder && item is ClickableItem -> holder.bind(item)
            holder is SpacerViewHolder && item is StoreSectionHeader -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The default and spacer types both get a SpacerViewHolder, but only the spacer type fills
        // the parent's height below.
        val holder = when (viewType) {
            ITEM_VIEW_TYPE_ACTION -> ListItemViewHolder(HeaderItemBinding.inflate(inflater))
            ITEM_VIEW_TYPE_STORE -> StoreViewHolder(StoreItemBinding.inflate(inflater))
            ITEM_VIEW_TYPE_CLICKABLE -> ActionViewHolder(CategoryItemBinding.inflate(inflater))
            else -> SpacerViewHolder(EmptySearchResultBinding.inflate(inflater))
        }
        // Layout params are set here because the bindings are inflated without a parent, so their
        // roots have none.
        holder.itemView.layoutParams = if (viewType == ITEM_VIEW_TYPE_SPACER) {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Impressions start only for store rows that have a correlation id, keyed by the store id.
        analyticsTracker?.let { tracker ->
            if (holder.bindingAdapterPosition < 0) return@let
            val item = getItem(holder.bindingAdapterPosition)
            (item as? StoreHoursItem)?.let { storeItem ->
                storeItem.correlationId?.let {
                    tracker.startImpression(storeItem.id, it, ScreenName.STORES.toPath())
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Flushes every store row by id, including rows that never started an impression because
        // they had no correlation id.
        analyticsTracker?.let { tracker ->
            if (holder.bindingAdapterPosition >= 0) {
                val item = getItem(holder.bindingAdapterPosition)
                (item as? StoreHoursItem)?.let {
                    tracker.flush(it.id)
                }
            }
        }
    }

    /**
     * Binds a category row: the item becomes the binding's view model, and a tap calls the item's
     * onClick, doing nothing when it is null.
     */
    inner class ActionViewHolder(
        private val binding: CategoryItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ClickableItem) {
            binding.setViewModel(item)
            binding.root.setDebouncedClickListener { item.onClick?.let { it() } }
        }
    }

    inner class StoreViewHolder(
        private val binding: StoreItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreHoursItem) {
            binding.setViewModel(item)
            // Glide replaces any earlier request on this recycled image view, so a previous row's
            // logo cannot load into it.
            requestBuilderFor(item).into(binding.logoImage)
            binding.root.setDebouncedClickListener { item.onClick?.let { it() } }

            // The title view is shown only when address has non-blank text.
            if (!item.address.isNullOrBlank()) {
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    inner class SpacerViewHolder(
        private val binding: EmptySearchResultBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StoreSectionHeader) {
            binding.setViewModel(item)
        }
    }

    companion object {
        /**
         * The view-type ids only need to be distinct; getItemViewType and onCreateViewHolder must
         * use the same ones.
         */
        const val ITEM_VIEW_TYPE_DEFAULT = 0
        const val ITEM_VIEW_TYPE_ACTION = 10
        const val ITEM_VIEW_TYPE_STORE = 11
        const val ITEM_VIEW_TYPE_CLICKABLE = 12

        const val ITEM_VIEW_TYPE_SPACER = 20

        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(
                oldItem: ListItem,
                newItem: ListItem,
            ): Boolean {
                // Identity is class plus title, and for ClickableItem also the highlighted flag.
                // For example, toggling highlight on a row with an unchanged title makes it a
                // different item, so the row is removed and reinserted instead of rebound in
                // place.
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(
                oldItem: ListItem,
                newItem: ListItem,
            ): Boolean {
                // Contents use equality, so a change in any field rebinds the row.
                return oldItem == newItem
            }
        }

        const val spanCount = 8
    }
}
