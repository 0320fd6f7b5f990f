/*
 * Binds a CinemaValidationTile through the BR.item variable and supplies its click handler. A
 * click logs, sends Loading with the tile's string, and requests validation with the TILE context.
 * onValidateNowClick uses TILE_CTA instead.
 */
package com.brarelix.jalrovia.parking.today.cinema.ui

import androidx.databinding.ViewDataBinding
import com.brarelix.jalrovia.analytics.AnalyticsTileContext
import com.brarelix.jalrovia.parking.ui.BR
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import timber.log.Timber

class CinemaValidationTileViewHolder(binding: ViewDataBinding) : TileViewHolder(binding, BR.item) {
    /**
     * The cast throws ClassCastException if this holder is ever given a different tile type.
     */
    override fun onTileClickLambda(tile: Tile): () -> Unit = onTileClickLambda(tile as CinemaValidationTile)

    protected fun onTileClickLambda(tile: CinemaValidationTile): () -> Unit = {
        Timber.d("Apply Cinema Validation")
        tile.sendTileAction(TileAction.Loading(tile.toString(), true))
        tile.requestCinemaValidation(AnalyticsTileContext.TILE)
    }
}
