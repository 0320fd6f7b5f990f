/*
 * Wraps one content item as a tile in the Today list. Subclasses supply the label, title,
 * placeholder and correlation id. The base class derives the image and video sources and the
 * analytics params from the item. Identity rests only on the item id, and content equality also
 * compares a few display fields. The view holder factory builds a TodayTileViewHolder that carries
 * the click callback, so a click first reports the tile's correlation id and params, then sends a
 * navigation action.
 */
package app.velronor.today

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.databinding.ActionCardBinding
import app.offer.VelroNorItem2
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import com.brarelix.jalrovia.velronor.R

abstract class TodayEntryTile(
    private val item: VelroNorItem2.ContentItem,
    width: Int,
    private val todayTileOnClick: (correlationId: String?, params: Map<ParameterName, Any?>?) -> Unit
) : Tile() {

    abstract override val correlationId: String?

    abstract val label: String

    abstract val title: String

    abstract val placeholder: Drawable?

    /**
     * heroImageSquareUrl takes precedence over heroImageUrl. The value is null when both are null.
     */
    override val squareImageUrl =
        (item.heroImageSquareUrl ?: item.heroImageUrl)?.let { ImageUtil.buildUrl(it, ImageUtil.ImageType.SQUARE_HERO_IMAGE, width) }

    /**
     * The hero cinematograph is used as the video source.
     */
    override val videoUrl: String? = item.heroImageCinematographUrl

    open val flagged: Boolean = true

    /**
     * The item's analytics attributes (keyed by parameter name); other keys are dropped.
     */
    override val params: Map<ParameterName, Any?> = item.attributes.orEmpty()
        .mapNotNull { (key, value) -> (key as? ParameterName)?.let { it to value } }
        .toMap()

    /**
     * Hides the title view when the subclass supplies an empty title.
     */
    val titleVisibility: Int
        get() = if (title.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * True only when both heroImageSquareUrl and heroImageUrl are null.
     */
    val hasNoImage: Boolean
        get() = item.heroImageSquareUrl == null && item.heroImageUrl == null

    override fun isContentEqual(other: Any?): Boolean {
        // Callers must pass a TodayEntryTile; any other type makes this cast throw a
        // ClassCastException.
        other as TodayEntryTile
        // Ends with equals, so tiles with identical text and images are still not content-equal
        // when their item ids or concrete classes differ.
        return placeholder == other.placeholder &&
            item.title == other.item.title &&
            item.description == other.item.description &&
            item.heroImageUrl == other.item.heroImageUrl && equals(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means two different subclasses holding the same item id are never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as TodayEntryTile

        if (item.id != other.item.id) return false

        return true
    }

    /**
     * Hashes only the item id, which matches equals, because equals compares nothing else once the
     * classes match.
     */
    override fun hashCode(): Int = item.id.hashCode()

    /**
     * Taken from item.title when the tile is constructed, unlike the abstract title, which each
     * subclass defines.
     */
    val subtitle: String? = item.title

    /**
     * The binding is cast to ActionCardBinding, so the layout in the factory below must produce
     * that binding type.
     */
    private fun createViewHolder(viewDataBinding: ViewDataBinding): TodayTileViewHolder =
        TodayTileViewHolder(
            viewDataBinding as ActionCardBinding,
            todayTileOnClick
        )

    override val viewHolderFactory: TileViewHolderFactory =
        TileViewHolderFactory(
            R.layout.tailored_today_tile_item,
            ::createViewHolder
        )

    class TodayTileViewHolder(
        binding: ActionCardBinding,
        private val todayTileOnClick: (correlationId: String?, params: Map<ParameterName, Any?>?) -> Unit
    ) : TileViewHolder(binding, BindingIds.item) {

        private val heroImage: AppCompatImageView = binding.heroImage

        override val glideImageView: AppCompatImageView? = heroImage

        // Assumes the holder only binds TodayEntryTile instances; any other tile would fail the
        // cast.
        override fun onTileClickLambda(tile: Tile): () -> Unit = createClickHandler(tile as TodayEntryTile)

        protected fun createClickHandler(tile: TodayEntryTile): () -> Unit {
            fun handleTileClick() {
                // The analytics callback runs before the navigation action, so tracking happens
                // even if handling the action navigates away.
                todayTileOnClick(tile.correlationId, tile.params)
                // Uses the tile's toString() as the tile id in the action.
                tile.sendTileAction(
                    TileAction.NavigateOnClick(
                        tileId = tile.toString(),
                        navDestination = tile.navDestination,
                        clickUrl = tile.clickUrl
                    )
                )
            }
            return ::handleTileClick
        }
    }
}
