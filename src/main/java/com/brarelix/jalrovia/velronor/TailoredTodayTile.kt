/*
 * Wraps a TailoredTodayItem as a tile that exposes the item's destination, image URL and
 * correlation ID, and builds a view holder whose click first reports the correlation ID through
 * the supplied callback and then sends a navigation action. Identity (equals and hashCode) rests
 * on the item's id alone, while isContentEqual also compares label, destination, subtitle and
 * image URL. Subclasses supply the label, image URL and fallback drawable.
 */
package com.brarelix.jalrovia.velronor

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.brarelix.jalrovia.velronor.databinding.TailoredTodayTileBinding
import com.brarelix.jalrovia.velronor.model.TailoredTodayItem
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.ui.TileViewHolder
import com.jalrovia.tile.ui.TileViewHolderFactory

abstract class TailoredTodayTile(
    private val item: TailoredTodayItem,
    private val todayTileOnClick: (String) -> Unit
) :
    BaseTile() {

    fun getNavigationDestination(): String {
        return item.navigationDestination
    }

    override fun getGlideImageUrl(): String {
        return item.imageUrl
    }

    abstract fun getLabel(): String

    override fun getCorrelationId(): String {
        return item.correlationId
    }

    /**
     * The factory is built once per tile and passes the tile's click callback into every holder it
     * creates. The binding cast relies on this layout producing a TailoredTodayTileBinding.
     */
    private val viewHolderFactory: TileViewHolderFactory<TailoredTodayTile, TailoredTodayTileViewHolder> =
        TileViewHolderFactory(
            layout = R.layout.tailored_today_tile_item,
            viewHolderCreator = { binding ->
                TailoredTodayTileViewHolder(
                    binding as TailoredTodayTileBinding, todayTileOnClick
                )
            }
        )

    override fun getViewHolderFactory() = viewHolderFactory

    /**
     * Expects other to be a TailoredTodayTile. For example, the same id with a changed subtitle
     * returns false here while equals still returns true.
     */
    override fun isContentEqual(other: Any?): Boolean {
        return item.label == (other as TailoredTodayTile).item.label &&
                item.navigationDestination == other.item.navigationDestination &&
                item.subtitle == other.item.subtitle &&
                item.imageUrl == other.item.imageUrl &&
                this.equals(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes tiles of two different subclasses unequal even when
        // their ids match.
        if (javaClass != other?.javaClass) return false
        other as TailoredTodayTile
        return item.id == other.item.id
    }

    override fun hashCode(): Int {
        return item.id.hashCode()
    }

    class TailoredTodayTileViewHolder(
        binding: TailoredTodayTileBinding,
        val todayTileOnClick: (String) -> Unit
    ) : TileViewHolder<TailoredTodayTile>(binding, TileFormats.DEFAULT) {

        override val glideImageView: AppCompatImageView = binding.tileImage

        /**
         * The correlation callback runs before the navigation action is sent.
         */
        override fun onTileClickLambda(tile: TailoredTodayTile): () -> Unit = {
            todayTileOnClick(tile.getCorrelationId())
            tile.sendTileAction(
                TileAction.NavigateOnClick(
                    tile.toString(),
                    tile.navDestination,
                )
            )
        }
    }

    /**
     * Depends on the subclass's getImageUrl, not item.imageUrl, so an empty URL there hides the
     * tile.
     */
    fun getTileVisibility(): Int =
        if (getImageUrl().isNotEmpty()) View.VISIBLE else View.GONE

    abstract fun getImageUrl(): String
    abstract fun getFallbackDrawable(): Drawable

    /**
     * Subclasses that do not override these get GONE and an empty accessibility label.
     */
    open fun getHiddenVisibility(): Int = View.GONE

    open fun getAccessibilityLabel(context: Context): String = ""
}
