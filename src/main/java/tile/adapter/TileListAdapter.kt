/*
 * Shows Tile objects in a RecyclerView, where each tile supplies its view holder factory, a view
 * type that is inflated as a layout, and an image URL. submitTiles records one factory per view
 * type and hands the list to an AsyncListDiffer; the differ's callback forwards range changes to
 * the adapter, and its list listener disposes tiles that leave the list. onCreateViewHolder
 * inflates the layout for a view type and asks the stored factory for a holder, so submitTiles
 * must run before holders are created. Binding loads the tile's image through a shared Glide
 * builder, which preloading also uses, and attach and detach report ids to the two constructor
 * callbacks.
 */
package tile.adapter

import com.brarelix.jalrovia.analytics.ParameterName
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.SpacerViewHolder
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import timber.log.Timber
import app.util.ErrorReporter
import app.util.disposeSafely

/**
 * This adapter creates its view holders only through the [TileViewHolderFactory] of each tile.
 */
class TileListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    requestManager: RequestManager,
    private val adapterOnViewAttachedToWindow: (String, String, Map<ParameterName, Any?>) -> Unit,
    private val adapterOnViewDetachedFromWindow: (String) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListPreloader.PreloadModelProvider<Tile> {

    /**
     * Maps a view type, which onCreateViewHolder uses as the layout resource id, to the first
     * factory seen for it in the latest submitTiles call. The map is cleared on every submit and
     * in destroyTiles.
     */
    private val factories: MutableMap<Int, TileViewHolderFactory> = mutableMapOf()
    /**
     * Diffs are computed off the main thread and applied through the callback below. Every other
     * method reads currentList, so positions always reflect the last applied list and not the last
     * submitted one.
     */
    private val differ: AsyncListDiffer<Tile> =
        AsyncListDiffer<Tile>(
            object : ListUpdateCallback {
                // Each callback forwards its diff range to the adapter unchanged, so RecyclerView
                // updates only the affected items.
                override fun onInserted(position: Int, count: Int) {
                    notifyItemRangeInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    // Removed tiles are disposed by the list listener registered in init
                    notifyItemRangeRemoved(position, count)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    notifyItemRangeChanged(position, count, payload)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    notifyItemMoved(fromPosition, toPosition)
                }
            },
            AsyncDifferConfig.Builder<Tile>(TileDiffCallback()).build()
        )

    /**
     * Built once and shared by bindTile and getPreloadRequestBuilder, so bound images and
     * preloaded images start from the same request.
     */
    private val glideRequests: RequestBuilder<Drawable> = requestManager.asDrawable()

    /**
     * Logs an event, then runs disposeSafely on each tile in the current list. The list itself is
     * not changed, so getItemCount stays the same.
     */
    private fun clearTiles() {
        ErrorReporter.trackEvent("TileListAdapter.clear()")
        differ.currentList.forEach { disposable ->
            disposeSafely(disposable)
        }
    }

    //region ListPreloader.PreloadModelProvider
    override fun getPreloadItems(position: Int): List<Tile> =
        differ.currentList.subList(position, position + 1)


    override fun getPreloadRequestBuilder(item: Tile): RequestBuilder<Drawable> = buildImageRequest(item)
    //endregion

    init {
        // The stable ids come from getItemId, which takes them from each tile's hashCode.
        setHasStableIds(true)
        // After each applied diff, tiles in the previous list that are not in the new one (by
        // equals) are disposed unless they already are. For example, going from [A, B, C] to [A,
        // C] disposes only B.
        differ.addListListener { previousList, currentList ->
            previousList.filterNot { it in currentList }.forEach { tile ->
                if (!tile.isDisposed) {
                    tile.dispose()
                }
            }
        }
    }

    /**
     * Disposes the not-yet-disposed tiles at positions positionStart through positionStart +
     * itemCount - 1, so (2, 3) covers positions 2, 3 and 4. The loop stops at the first position
     * outside the list: a negative start ends it at once, and an itemCount of zero or less does
     * nothing.
     */
    fun disposeRange(positionStart: Int, itemCount: Int) {
        val start = positionStart
        val end = positionStart + itemCount - 1

        for (i in start..end) {
            if (i < 0 || i >= differ.currentList.size) {
                break
            }
            if (!differ.currentList[i].isDisposed) {
                differ.currentList[i].dispose()
            }
        }
    }

    @MainThread
    fun submitTiles(newTiles: List<Tile>) {
        // Later factories with a viewType already in the map are ignored, so every tile sharing a
        // view type gets the first tile's factory.
        factories.clear()

        // Keep one factory per view type
        newTiles.map {
            it.viewHolderFactory
        }.forEach {
            if (!factories.containsKey(it.viewType)) {
                factories[it.viewType] = it
            }
        }

        // Copies into a new list instance, because AsyncListDiffer ignores a submit of the
        // instance it already holds, and later edits to the caller's list must not reach the
        // differ.
        val mutableList = mutableListOf<Tile>().apply {
            addAll(newTiles)
        }.toList()

        differ.submitList(mutableList)
    }

    /**
     * Disposes the tiles, forgets every factory, then calls onDestroyView on each tile. The list
     * is kept, so any holder created before the next submitTiles falls back to SpacerViewHolder.
     */
    fun destroyTiles() {
        clearTiles()
        factories.clear()
        differ.currentList.forEach { tile ->
            tile.onDestroyView()
        }
    }

    fun releaseTiles() {
        clearTiles()
    }

    fun resumeTiles() {;
        differ.currentList.forEach { tile ->
            tile.onResume()
        }
    }

    /**
     * Like releaseTiles, this only disposes the current tiles through clearTiles.
     */
    fun pauseTiles() {
        clearTiles()
    }

    /**
     * Returns the group identifier of the [Tile] at the given position.
     */
    fun getGroupIdentifierAt(position: Int): TileGroupIdentifier? = getTileAt(position)?.groupIdentifier

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Uses the tile's hashCode as the id, so a hashCode of -5 gives -5L, and tiles with equal
     * hashCodes share an id. An out-of-range position falls back to the position itself.
     */
    override fun getItemId(position: Int): Long = getTileAt(position)?.hashCode()?.toLong() ?: position.toLong()

    /**
     * Returns 0 for an out-of-range position.
     */
    override fun getItemViewType(position: Int): Int = getTileAt(position)?.viewHolderFactory?.viewType ?: 0

    /**
     * Binds the tile, and if the holder exposes a Glide image view, starts loading the tile's
     * image into it. An out-of-range position binds nothing.
     */
    fun bindTile(holder: TileViewHolder, position: Int) {
        getTileAt(position)?.let { tile ->
            holder.bind(tile)
            holder.glideImageView?.let {
                buildImageRequest(tile).into(it)
            }
        }
    }

    fun buildImageRequest(item: Tile): RequestBuilder<Drawable> = item.let {
        with(ImageUtil) { glideRequests.applyOptions(it.squareImageUrl) }
    }

    /**
     * Inflate the [ViewDataBinding] view of viewType. Then retrieve the respective
     * [TileViewHolderFactory] from the factories, based on the viewType and create the view holder
     * with the [ViewDataBinding] view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is passed as the layout resource id, so each factory's viewType must name an
        // inflatable data binding layout.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        binding.lifecycleOwner = lifecycleOwner

        val factory = factories[viewType]

        // A missing factory is logged and reported as a warning, and a SpacerViewHolder is
        // returned in its place.
        if (factory == null) {
            val message =
                "TileViewHolderFactory(resId = $viewType" +
                        ", ${binding.javaClass.simpleName}" +
                        ") is null. factories.size = ${factories.size}" +
                        ". This should be implemented correctly in the Tile"
            Timber.w(message)
            ErrorReporter.captureMessage(TileListAdapter::class.java.simpleName, Log.WARN, message)
            return SpacerViewHolder(binding)
        }

        // The cast requires each factory to return a TileViewHolder; onBindViewHolder and the
        // attach and detach overrides cast to it too.
        return factory.createViewHolder(binding) as TileViewHolder
    }

    /**
     * Calls the base implementation and the holder's hook, then reports the holder's stable id as
     * a string together with the tile's correlation id and params. Nothing is reported for a tile
     * without a correlation id, or when bindingAdapterPosition is out of range, such as -1.
     */
    fun onAttachTile(holder: TileViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
        getTileAt(holder.bindingAdapterPosition)?.let { tile ->
            tile.correlationId?.let {
                adapterOnViewAttachedToWindow.invoke(holder.itemId.toString(), it, tile.params)
            }
        }
    }
    /**
     * Detach always reports the holder's id, even for a tile that was not reported on attach.
     */
    fun onDetachTile(holder: TileViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
        adapterOnViewDetachedFromWindow.invoke(holder.itemId.toString())
    }

    @Suppress("kotlin:S6530", "kotlin:S1123")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTile(holder as TileViewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onAttachTile(holder as TileViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onDetachTile(holder as TileViewHolder)
    }

    /**
     * Bounds-checked lookup into the current list: any position outside 0 until itemCount gives
     * null, which the callers turn into their defaults.
     */
    private fun getTileAt(position: Int): Tile? =
        if (position in 0 until itemCount) {
            differ.currentList[position]
        } else {
            null
        }

    /**
     * Items count as the same when the tiles are equal (same kind and id), and their contents count
     * as the same when isContentEqual holds, which is asked only of tiles of one kind.
     */
    private class TileDiffCallback : DiffUtil.ItemCallback<Tile>() {
        /**
         * Identity uses Tile equals, the same test the list listener uses to choose which tiles to
         * dispose.
         */
        override fun areItemsTheSame(
            oldItem: Tile,
            newItem: Tile
        ): Boolean =
            isSameTile(oldItem, newItem)

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame already matched. A false result
         * sends a change notification, which makes the item bind again.
         */
        override fun areContentsTheSame(
            oldItem: Tile,
            newItem: Tile
        ): Boolean =
            hasSameContent(oldItem, newItem)


        fun hasSameContent(
            oldItem: Tile,
            newItem: Tile
        ): Boolean =
            oldItem.isContentEqual(newItem)

        fun isSameTile(
            oldItem: Tile,
            newItem: Tile
        ): Boolean =
            oldItem == newItem
    }
}
