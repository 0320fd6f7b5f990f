/*
 * Serves as the base for tiles built from one today entry: at construction it derives image and
 * video URLs for the given size, exposes the entry's params and click URL, and keeps one view
 * holder factory. Subclasses supply title, placeholder, correlation id and subtitle. Identity
 * comes from the item id, and content equality adds title, click URL, label and image URL. A click
 * in the view holder first reports the correlation id and params, then sends a navigate action
 * with the tile's destination and click URL.
 */
package com.brarelix.jalrovia.velronor

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.brarelix.jalrovia.design.utils.ImageSizeUtil
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import databinding.TailoredTodayBinding
import today.TodayItem

abstract class TodayEntryTile(
    private val item: TodayItem.TodayEntryItem,
    imageSize: Int,
    private val todayTileOnClick: (correlationId: String, params: Map<String, Any>) -> Unit
) : BaseTile() {

    /**
     * Computed once for the size passed at construction, so a later size change needs a new tile.
     */
    private val squareImageUrl: String? = (item.subtitle() ?: item.imageUrl())?.let {
        ImageUtil.toImageUrl(it, ImageUtil.ImageType.SQUARE_HERO_IMAGE, imageSize)
    }
    private val videoUrl: String? = item.videoUrl()?.let { ImageSizeUtil.resize(it, imageSize) }
    open val isVisible = true
    private val itemNavDestination: String? = item.navDestination()
    /**
     * Missing params become an empty map, so click handlers always receive a map.
     */
    override val params: Map<String, Any> = item.params() ?: emptyMap()
    val itemClickUrl: String? = item.clickUrl()
    private val viewHolderFactory = TileViewHolderFactory(
        R.layout.tailored_today_tile_item,
        { binding -> TailoredTodayTileViewHolder(binding as TailoredTodayBinding, todayTileOnClick) }
    )

    abstract fun getTitle(): String
    abstract fun getPlaceholder(): Drawable
    abstract override fun getCorrelationId(): String
    abstract fun getSubtitle(): String

    override fun getSquareImageUrl(): String? {
        return squareImageUrl
    }

    override fun getVideoUrl(): String? {
        return videoUrl
    }

    fun getTitleVisibility(): Int {
        // GONE rather than INVISIBLE, so an empty title takes no space in the layout.
        return if (getTitle().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Checks the raw item subtitle, not getSubtitle(), so a subclass's own subtitle text does not
     * change the result.
     */
    fun isSubtitleMissing(): Boolean {
        return item.subtitle() == null
    }

    override fun getViewHolderFactory(): TileViewHolderFactory {
        return viewHolderFactory
    }

    override fun isContentEqual(other: Any?): Boolean {
        // All four fields must match and the tiles must also be equal by id and class.
        val otherItem = other as TodayEntryTile
        return item.title() == otherItem.item.title() &&
            item.clickUrl() == otherItem.item.clickUrl() &&
            item.label() == otherItem.item.label() &&
            item.imageUrl() == otherItem.item.imageUrl() &&
            equals(other)
    }

    /**
     * The exact runtime class must match, so a restaurant tile and a content tile with the same
     * item id are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TodayEntryTile
        return item.id() == other.item.id()
    }

    /**
     * Hashes the same id that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return item.id().hashCode()
    }

    /**
     * Binds the shared tailored today layout, showing images in the hero image view.
     */
    class TailoredTodayTileViewHolder(
        binding: TailoredTodayBinding,
        val todayTileOnClick: (correlationId: String, params: Map<String, Any>) -> Unit
    ) : TileViewHolder(binding, FeaturedCollectionRegistry.tileRegistry) {

        private val heroImage: AppCompatImageView = binding.heroImage

        override fun getGlideImageView(): AppCompatImageView = heroImage

        override fun onTileClickLambda(tile: Tile): () -> Unit {
            return createClickLambda(tile as TodayEntryTile)
        }

        /**
         * Reporting runs before the navigate action, so the analytics callback fires even if
         * navigation then leaves the screen.
         */
        protected fun createClickLambda(tile: TodayEntryTile): () -> Unit {
            return {
                todayTileOnClick(tile.getCorrelationId(), tile.params)
                tile.sendTileAction(TileAction.NavigateOnClick(tile.toString(), tile.navDestination, tile.clickUrl))
            }
        }
    }
}
