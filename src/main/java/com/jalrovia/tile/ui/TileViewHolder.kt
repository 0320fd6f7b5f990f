/*
 * Binds one tile to a data-binding layout and turns a click anywhere on the row into a tile
 * action. Each bind call stores a fresh click lambda for the tile, then pushes the bound item into
 * the layout variable. onClick runs the lambda from the last bind. Subclasses can replace both the
 * click action and the bound object.
 */
package com.jalrovia.tile.ui

import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.design.utils.DimensionUtils
import com.jalrovia.tile.model.BaseTile
import com.jalrovia.tile.model.TileAction

/**
 * View holder of a [RecyclerView.ViewHolder] for most basic tile type.
 *
 * Responds to clicks by triggering a [TileAction.NavigateOnClick]
 * action with the tile info.
 */
open class TileViewHolder<T : BaseTile>(private val binding: ViewDataBinding, private val viewBindingVarResId: Int) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    open val glideImageView: AppCompatImageView? = null

    /**
     * Stays null until the first bind, so a click on an unbound holder does nothing. Each bind
     * replaces it, so a recycled holder acts on its current tile.
     */
    private var onTileClick: (() -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
        // The elevation helper runs only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val resources = itemView.context.resources
            DimensionUtils.applyAlphaElevation(
                    itemView,
                    DimensionUtils.resolveFloat(resources, R.dimen.tile_elevation_alpha)
            )
        }
    }

    fun bind(tile: T) {
        onTileClick = onTileClickLambda(tile)
        binding.setVariable(viewBindingVarResId, bindingItem(tile))
        // Applies the binding now instead of on the next frame, so a recycled row never shows the
        // previous tile's data.
        binding.executePendingBindings()
    }

    override fun onClick(v: View?) {
        onTileClick?.invoke()
    }

    /**
     * The navigation destination is read when the user clicks, not when the tile is bound.
     */
    protected open fun onTileClickLambda(tile: T): () -> Unit = {
        tile.sendTileAction(TileAction.NavigateOnClick(tile.toString(), tile.getNavDestination()))
    }

    protected open fun bindingItem(tile: T): Any {
        return tile
    }
}
