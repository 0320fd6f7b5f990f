/*
 * Shows a mixed list of headers, stores, categories and banners in a RecyclerView. Each item's
 * class picks a numeric view type, and that type picks the holder and its layout params. Store
 * rows load their image through requestBuilderFor. Glide's preloader calls the same method, so
 * preloaded requests match the requests made at bind time. When an ImpressionTracker is given,
 * store rows are added to it as their views attach to the window and removed as they detach. List
 * diffs rely on each item's isSameAs.
 */
package com.brarelix.jalrovia.stores.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.impression.ImpressionTracker
import com.brarelix.jalrovia.design.list.HeaderItem
import com.brarelix.jalrovia.design.list.HeaderViewHolder
import com.brarelix.jalrovia.design.utils.ViewClickUtils
import com.brarelix.jalrovia.stores.R
import imageoptions.ImageRequestOptions
import listbinding.ListHeaderBinding
import storebinding.BannerItemBinding
import storebinding.CategoryItemBinding
import storebinding.StoreItemBinding
import tracking.fromName

/**
 * requestBuilder is the base for every image request. impressionTracker is optional; when it is
 * null, the attach and detach hooks track nothing.
 */
class StoresAndCategoriesAdapter(private val requestBuilder: RequestBuilder<*>, private val impressionTracker: ImpressionTracker? = null) :
    ListAdapter<AdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), ListPreloader.PreloadModelProvider<AdapterItem> {

    /**
     * Returns at most one item to preload: the item at position itself, and only when another item
     * follows it. With 5 items, position 3 yields item 3, while position 4 yields an empty list.
     */
    override fun getPreloadItems(position: Int): List<AdapterItem> =
        if (itemCount > position + 1) {
            currentList.subList(position, position + 1)
        } else {
            emptyList()
        }

    /**
     * Preloading and binding both go through requestBuilderFor, so the request preloaded for an
     * item is built the same way as the one StoreItemViewHolder issues.
     */
    override fun getPreloadRequestBuilder(item: AdapterItem): RequestBuilder<*> {
        return requestBuilderFor(item)
    }

    /**
     * Items other than StoreItem get the constructor's requestBuilder unchanged. A StoreItem gets
     * a request built from its imageUrl, or from the placeholder drawable when imageUrl is null.
     * Both use DiskCacheStrategy.e and then have ImageRequestOptions applied through a.
     */
    fun requestBuilderFor(item: AdapterItem): RequestBuilder<*> {
        var builder = requestBuilder
        when (item) {
            is StoreItem -> {
                // Only a real image URL gets the placeholder while loading
                val storeReq = if (item.imageUrl != null)
                    requestBuilder.c1(item.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.e)
                        .i0(R.drawable.image_placeholder)
                else
                    requestBuilder.a1(R.drawable.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.e)
                builder = storeReq
                    .a(ImageRequestOptions().build())
            }
        }
        return builder
    }

    /**
     * Maps item classes to the view type codes 10, 11, 12 and 20. A position outside the list, or
     * an item of another class, yields 0, and onCreateViewHolder treats 0 like a banner.
     */
    override fun getItemViewType(position: Int): Int {

        var viewType = 0

        if (position in 0 until itemCount) {

            return when (getItem(position)) {

                is HeaderItem -> 10

                is StoreItem -> 11
                is CategoryItem -> 12
                is BannerItem -> 20
                else -> viewType
            }
        }

        return viewType
    }

    /**
     * Positions past the end report type 0, so the last item counts as header-adjacent only if it
     * is itself a header.
     */
    fun isHeaderAdjacent(position: Int): Boolean {
        return getItemViewType(position) == 10
                || getItemViewType(position + 1) == 10
    }

    /**
     * Each branch binds only when the holder type and the item type agree. A mismatched pair, such
     * as an unrecognised item placed in a FullWidthViewHolder, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                if (item is HeaderItem) {
                    holder.bind(item)
                }
            }
            is StoreItemViewHolder -> {
                if (item is StoreItem) {
                    holder.bindItem(item)
                }
            }
            is CategoryItemViewHolder -> {
                if (item is CategoryItem) {
                    holder.bindItem(item)
                }
            }
            is FullWidthViewHolder -> {
                if (item is BannerItem) {
                    holder.bindItem(item)
                }
            }
        }
    }

    /**
     * Bindings are inflated without a parent view, so their layout params are set here. Banners
     * (type 20) fill the parent in both directions, while every other holder fills the width and
     * wraps its height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            10 -> HeaderViewHolder(ListHeaderBinding.inflate(inflater))
            11 -> StoreItemViewHolder(StoreItemBinding.inflate(inflater))
            12 -> CategoryItemViewHolder(CategoryItemBinding.inflate(inflater))
            else -> FullWidthViewHolder(BannerItemBinding.inflate(inflater))
        }

        val layoutParams = if (viewType == 20) {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        holder.itemView.layoutParams = layoutParams

        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // bindingAdapterPosition is negative when the holder has no adapter position, and the
        // lookup is skipped then. Impressions are recorded only for StoreItems that carry a
        // trackingId, under the STORES screen name.
        if (impressionTracker != null && holder.bindingAdapterPosition >= 0) {
            val item = getItem(holder.bindingAdapterPosition)

            if (item is StoreItem)
                item.trackingId?.let { impressionTracker.trackImpression(item.id, it, ScreenName.STORES.fromName()) }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Removal is keyed only by item id, so a StoreItem without a trackingId still triggers
        // removeImpression.
        if (impressionTracker != null && holder.bindingAdapterPosition >= 0) {
            val item = getItem(holder.bindingAdapterPosition)

            if (item is StoreItem)
                impressionTracker.removeImpression(item.id)
        }
    }

    inner class StoreItemViewHolder(private val binding: StoreItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: StoreItem) {

            binding.setItem(item)

            // Builds the same request used for preloading and passes the image view to X0.
            requestBuilderFor(item).X0(binding.image)

            // The listener invokes the bound item's onClick; when onClick is null, a tap does
            // nothing.
            ViewClickUtils.setClickListener(binding.root) { item.onClick?.invoke() }

            // A null or blank badgeText hides the badge with GONE, so the badge takes no layout
            // space.
            if (!item.badgeText.isNullOrBlank()) {
                binding.badge.visibility = View.VISIBLE
            } else {
                binding.badge.visibility = View.GONE
            }
        }
    }

    inner class CategoryItemViewHolder(private val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: CategoryItem) {

            binding.setItem(item)

            ViewClickUtils.setClickListener(binding.root) { item.onClick?.invoke() }
        }
    }

    inner class FullWidthViewHolder(private val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: BannerItem) {

            binding.setItem(item)

        }
    }

    companion object {
        /**
         * Both callbacks rely on isSameAs, so identity and content are judged by the same check.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AdapterItem> = object : DiffUtil.ItemCallback<AdapterItem>() {
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
                return oldItem.isSameAs(newItem)
            }
        }
    }
}
