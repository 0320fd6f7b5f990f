/*
 * Binds a Tile to a data-binding layout and routes item clicks to a per-tile action. bind() stores
 * the lambda from onTileClickLambda and pushes bindingItem(tile) into the binding variable, so
 * subclasses can override either hook to change what a click does or what the layout receives. The
 * shared onClick does nothing until bind has run.
 */
package com.brarelix.jalrovia.tile.ui

import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.getFloatResource
import app.ui.helpers.setOutlineShadowAlpha
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction

/**
 * A tile view holder class.
 */
open class TileViewHolder(
    private val binding: ViewDataBinding,
    private val viewBindingVarResId: Int
): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Null until the first bind, so an early click is ignored; each bind replaces it, so a
     * recycled holder acts on its current tile.
     */
    private var onTileClick: (() -> Unit)? = null

    open val glideImageView: AppCompatImageView? = null

    open val shouldHaveHorizontalMargins: Boolean = true

    protected open fun onTileClickLambda(tile: Tile): (() -> Unit) {
        return { navigateOnClick(tile) }
    }

    private fun navigateOnClick(tile: Tile) {
        // Builds the action from the tile's string form, destination and click URL, then hands it
        // back to the tile itself to dispatch.
        val action = TileAction.NavigateOnClick(
            tile.toString(),
            tile.navDestination,
            tile.clickUrl
        )
        tile.sendTileAction(action)
    }

    init {
        itemView.setOnClickListener(this)
        // The shadow alpha is only set on API 28 and above; older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val resources = itemView.context.resources
            val elevationAlpha = resources.getFloatResource(R.dimen.tile_elevation_alpha)
            itemView.setOutlineShadowAlpha(elevationAlpha)
        }
    }

    fun bind(tile: Tile) {
        onTileClick = onTileClickLambda(tile)
        binding.setVariable(viewBindingVarResId, bindingItem(tile))
        // Applies the new variable now rather than on the next frame, so a recycled view does not
        // briefly show the previous tile.
        binding.executePendingBindings()
    }

    protected open fun bindingItem(tile: Tile): Any {
        return tile
    }

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

    override fun onClick(view: View?) {
        onTileClick?.invoke()
    }
}
